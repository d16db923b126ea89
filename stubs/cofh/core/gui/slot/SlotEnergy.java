/* Stand-in for CoFH's SlotEnergy: accepts only items that hold or handle energy. */
package cofh.core.gui.slot;

import cofh.core.util.helpers.EnergyHelper;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotEnergy extends Slot {
    public SlotEnergy(IInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return EnergyHelper.isEnergyContainerItem(stack) || EnergyHelper.isEnergyHandler(stack);
    }
}
