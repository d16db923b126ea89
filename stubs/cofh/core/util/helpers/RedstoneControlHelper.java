/* Stand-in for CoFH Core's RedstoneControlHelper: the redstone mode kept in an item's tag. */
package cofh.core.util.helpers;

import cofh.api.tileentity.IRedstoneControl.ControlMode;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextFormatting;

public class RedstoneControlHelper {

    public static ItemStack setControl(ItemStack stack, ControlMode control) {
        if (stack.func_77978_p() == null) {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74774_a("RSControl", (byte) control.ordinal());
        return stack;
    }

    /** "Redstone Control: <mode>" from the stack's tag (no tag: disabled). */
    public static void addRSControlInformation(ItemStack stack, List<String> tooltip) {
        int mode = stack.func_77978_p() == null ? 0 : stack.func_77978_p().func_74771_c("RSControl");
        String name = ControlMode.values()[Math.max(0, Math.min(mode, 2))].name().toLowerCase();
        tooltip.add(StringHelper.localize("info.cofh.redstoneControl") + ": " + TextFormatting.YELLOW
                + StringHelper.localize("info.cofh." + name) + TextFormatting.RESET);
    }
}
