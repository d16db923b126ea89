/* Stand-in for CoFH's SlotRemoveOnly: items can be taken out, never put in. */
package cofh.core.gui.slot;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotRemoveOnly extends Slot {
    public SlotRemoveOnly(IInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }
}
