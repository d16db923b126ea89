/*
 * Defines one augment item whose four variants differ only by item damage. The constructor calls
 * addAugment for each variant, which records an id and an augment type under that damage in the
 * entries map and keeps the returned stack in a static field. getAugmentIdentifier and
 * getAugmentType look the damage up in that map, and the tooltip builds its lang keys from the
 * identifier.
 */
package dlx.thermalharvest.item;

import cofh.api.item.IAugmentItem;
import cofh.core.item.ItemMulti;
import cofh.core.util.helpers.ItemHelper;
import cofh.core.util.helpers.StringHelper;
import cofh.thermalexpansion.ThermalExpansion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemHarvesterAugment extends ItemMulti implements IAugmentItem {

    public static final String ID_RANGE = "harvesterRange";
    public static final String ID_IRRIGATION = "harvesterIrrigation";
    public static final String ID_RECYCLER = "harvesterRecycler";
    public static final String ID_CATALYST = "harvesterCatalyst";

    public static ItemStack augmentRange = ItemStack.field_190927_a;
    public static ItemStack augmentIrrigation = ItemStack.field_190927_a;
    public static ItemStack augmentRecycler = ItemStack.field_190927_a;
    public static ItemStack augmentCatalyst = ItemStack.field_190927_a;

    private final Map<Integer, Entry> entries = new HashMap<>();

    public ItemHarvesterAugment() {
        super("thermalharvest");

        this.func_77655_b("augment");
        this.func_77637_a(ThermalExpansion.tabUtils);
        this.setRegistryName("thermalharvest", "augment");

        // The static stacks are reassigned here, so they hold the registered variants only after
        // this constructor has run.
        augmentRange = addAugment(0, ID_RANGE, AugmentType.BASIC, EnumRarity.UNCOMMON);
        augmentIrrigation = addAugment(1, ID_IRRIGATION, AugmentType.ADVANCED, EnumRarity.UNCOMMON);
        augmentRecycler = addAugment(2, ID_RECYCLER, AugmentType.BASIC, EnumRarity.UNCOMMON);
        augmentCatalyst = addAugment(3, ID_CATALYST, AugmentType.ADVANCED, EnumRarity.RARE);
    }

    private ItemStack addAugment(int meta, String id, AugmentType type, EnumRarity rarity) {
        // Recording the entry before addItem keeps the lookups in step with each registered
        // variant; a repeated meta replaces the earlier entry.
        entries.put(meta, new Entry(id, type));
        return addItem(meta, id, rarity);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        // Prefixes the inherited name with the localized generic augment label and a colon.
        return StringHelper.localize("info.thermalexpansion.augment.0") + ": " + super.func_77653_i(stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        String id = getAugmentIdentifier(stack);
        if (id.isEmpty()) {
            return;
        }
        // For meta 2 this gives info.thermalharvest.augment.harvesterRecycler., so lines are read
        // from keys ending in .0, .1 and so on.
        String prefix = "info.thermalharvest.augment." + id + ".";

        addLines(tooltip, prefix, "");
        if (StringHelper.displayShiftForDetail && !StringHelper.isShiftKeyDown()) {
            tooltip.add(StringHelper.shiftForDetails());
        }
        // Groups a, b and c appear only while shift is held, each with its own colour prefix.
        if (!StringHelper.isShiftKeyDown()) {
            return;
        }
        addLines(tooltip, prefix + "a.", "\u00a7a");
        addLines(tooltip, prefix + "b.", "\u00a74");
        addLines(tooltip, prefix + "c.", "\u00a7e");
    }

    /** Append every consecutively numbered lang line, colour-coded. */
    private static void addLines(List<String> tooltip, String prefix, String color) {
        // Stops at the first index that cannot be localized, so a gap in the numbering hides all
        // later lines and a missing .0 key adds nothing.
        for (int i = 0; StringHelper.canLocalize(prefix + i); ++i) {
            tooltip.add(color + StringHelper.localize(prefix + i));
        }
    }

    @Override
    public AugmentType getAugmentType(ItemStack augment) {
        Entry e = entries.get(ItemHelper.getItemDamage(augment));
        // Damage values with no entry report CREATIVE rather than null.
        return e == null ? AugmentType.CREATIVE : e.type;
    }

    @Override
    public String getAugmentIdentifier(ItemStack augment) {
        Entry e = entries.get(ItemHelper.getItemDamage(augment));
        // An empty id makes the tooltip builder return before adding anything.
        return e == null ? "" : e.id;
    }

    private static final class Entry {

        final String id;
        final AugmentType type;

        Entry(String id, AugmentType type) {
            this.id = id;
            this.type = type;
        }
    }
}
