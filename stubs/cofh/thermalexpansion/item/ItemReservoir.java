/* Stand-in for Thermal Expansion's reservoir item (thermalexpansion:reservoir), registered on first use. */
package cofh.thermalexpansion.item;

import cofh.core.item.ItemMulti;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

public class ItemReservoir extends ItemMulti {

    private static final ItemReservoir ITEM = new ItemReservoir();
    public static ItemStack reservoirBasic = ITEM.addItem(0, "basic", EnumRarity.COMMON);

    private ItemReservoir() {
        super("thermalexpansion");
        register("reservoir");
    }
}
