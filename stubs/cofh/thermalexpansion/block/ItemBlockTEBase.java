/* Stand-in for Thermal Expansion's machine item base: level (metadata) and machine state in the stack's tag. */
package cofh.thermalexpansion.block;

import cofh.api.tileentity.IRedstoneControl;
import cofh.core.block.BlockCore;
import cofh.core.util.helpers.EnergyHelper;
import cofh.core.util.helpers.ReconfigurableHelper;
import cofh.core.util.helpers.RedstoneControlHelper;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockTEBase extends ItemBlock {

    public ItemBlockTEBase(BlockCore block) {
        super(block);
        func_77627_a(true);
    }

    /** Gives a new machine stack its default tag for the level. */
    public ItemStack setDefaultTag(ItemStack stack, int level) {
        ReconfigurableHelper.setFacing(stack, 3);
        RedstoneControlHelper.setControl(stack, IRedstoneControl.ControlMode.DISABLED);
        EnergyHelper.setDefaultEnergyTag(stack, 0);
        stack.func_77978_p().func_74774_a("Level", (byte) level);
        stack.func_77964_b(level);
        return stack;
    }

    public int getLevel(ItemStack stack) {
        return stack.func_77978_p() == null ? 0 : stack.func_77978_p().func_74771_c("Level");
    }

    public boolean isCreative(ItemStack stack) {
        return stack.func_77978_p() != null && stack.func_77978_p().func_74771_c("Creative") != 0;
    }
}
