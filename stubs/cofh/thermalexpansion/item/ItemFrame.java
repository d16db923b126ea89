/* Stand-in for Thermal Expansion's frame item (thermalexpansion:frame), registered on first use. */
package cofh.thermalexpansion.item;

import cofh.core.item.ItemMulti;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

public class ItemFrame extends ItemMulti {

    private static final ItemFrame ITEM = new ItemFrame();
    public static ItemStack frameMachine = ITEM.addItem(0, "machine", EnumRarity.COMMON);

    private ItemFrame() {
        super("thermalexpansion");
        register("frame");
    }
}
