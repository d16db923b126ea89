/* Stand-in for CoFH Core's ItemMulti: one item whose metadata values are named variants with a rarity each. */
package cofh.core.item;

import cofh.core.util.helpers.ItemHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemMulti extends Item {

    protected final String modName;
    protected String name;
    private final Map<Integer, String> variants = new TreeMap<>();
    private final Map<Integer, EnumRarity> rarities = new HashMap<>();

    public ItemMulti(String modName) {
        this.modName = modName;
        func_77627_a(true);
    }

    /** Stand-in only: names this item modName:name and registers it (used by the Thermal items). */
    protected void register(String name) {
        func_77655_b(name);
        setRegistryName(modName, name);
        ForgeRegistries.ITEMS.register(this);
    }

    @Override
    public Item func_77655_b(String name) {
        this.name = name;
        return super.func_77655_b(name);
    }

    public ItemStack addItem(int meta, String name, EnumRarity rarity) {
        variants.put(meta, name);
        rarities.put(meta, rarity);
        return new ItemStack(this, 1, meta);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        String variant = variants.get(ItemHelper.getItemDamage(stack));
        return variant == null ? super.func_77667_c(stack) : "item." + modName + "." + name + "." + variant;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        EnumRarity rarity = rarities.get(ItemHelper.getItemDamage(stack));
        return rarity == null ? EnumRarity.COMMON : rarity;
    }

    @SideOnly(Side.CLIENT)
    public void registerModels() {
        for (Map.Entry<Integer, String> e : variants.entrySet()) {
            ModelLoader.setCustomModelResourceLocation(this, e.getKey(), new ModelResourceLocation(getRegistryName(), "type=" + e.getValue()));
        }
    }
}
