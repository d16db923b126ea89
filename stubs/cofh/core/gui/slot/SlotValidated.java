/* Stand-in for CoFH's SlotValidated: a slot that accepts what its validator accepts. */
package cofh.core.gui.slot;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotValidated extends Slot {
    private final ISlotValidator validator;

    public SlotValidated(ISlotValidator validator, IInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.validator = validator;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return validator.isItemValid(stack);
    }
}
