/* Stand-in for CoFH's ISlotValidator: decides what a validated slot accepts. */
package cofh.core.gui.slot;

import net.minecraft.item.ItemStack;

public interface ISlotValidator {
    boolean isItemValid(ItemStack stack);
}
