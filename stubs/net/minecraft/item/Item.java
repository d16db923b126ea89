/* Stand-in for Minecraft's Item: registry name, unlocalized name, stack limit, subtypes, tooltip. */
package net.minecraft.item;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item implements IForgeRegistryEntry<Item> {
    static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<Block, Item>();
    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    private CreativeTabs tab;
    private String unlocalizedName;
    private ResourceLocation registryName;

    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item == null ? Items.field_190931_a : item;
    }

    public final Item setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }
    public final Item setRegistryName(String domain, String path) { return setRegistryName(new ResourceLocation(domain, path)); }

    public final Item setRegistryName(ResourceLocation name) {
        registryName = name;
        return this;
    }

    @Override public final ResourceLocation getRegistryName() { return registryName; }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_77658_a() { return "item." + unlocalizedName; }
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }

    /** Display name: the unlocalized name + ".name" through the lang files. */
    public String func_77653_i(ItemStack stack) { return I18n.func_74838_a(func_77667_c(stack) + ".name").trim(); }

    public int getItemStackLimit(ItemStack stack) { return field_77777_bU; }

    public Item func_77627_a(boolean subtypes) {
        field_77787_bX = subtypes;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    /**
     * Always common here; Minecraft's version gives rare for an enchanted stack.
     */
    public EnumRarity func_77613_e(ItemStack stack) { return EnumRarity.COMMON; }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
    }

    @Override public String toString() { return "Item{" + registryName + "}"; }
}
