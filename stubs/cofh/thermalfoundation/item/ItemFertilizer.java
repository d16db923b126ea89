/* Stand-in for Thermal Foundation's fertilizer item (thermalfoundation:fertilizer, metas 0..2), registered on first use. */
package cofh.thermalfoundation.item;

import cofh.core.item.ItemMulti;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

public class ItemFertilizer extends ItemMulti {

    private static final ItemFertilizer ITEM = new ItemFertilizer();
    public static ItemStack fertilizerBasic = ITEM.addItem(0, "basic", EnumRarity.COMMON);
    public static ItemStack fertilizerRich = ITEM.addItem(1, "rich", EnumRarity.UNCOMMON);
    public static ItemStack fertilizerFlux = ITEM.addItem(2, "flux", EnumRarity.RARE);

    private ItemFertilizer() {
        super("thermalfoundation");
        register("fertilizer");
    }
}
