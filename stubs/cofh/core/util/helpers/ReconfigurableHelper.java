/* Stand-in for CoFH Core's ReconfigurableHelper: facing and side settings kept in an item's tag. */
package cofh.core.util.helpers;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ReconfigurableHelper {

    public static ItemStack setFacing(ItemStack stack, int facing) {
        if (stack.func_77978_p() == null) {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74774_a("Facing", (byte) facing);
        return stack;
    }

    public static ItemStack setSideCache(ItemStack stack, byte[] sides) {
        if (stack.func_77978_p() == null) {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74773_a("SideCache", sides.clone());
        return stack;
    }
}
