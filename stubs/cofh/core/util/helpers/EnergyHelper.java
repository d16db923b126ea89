/* Stand-in for CoFH Core's EnergyHelper: energy items and the Energy key of item tags. */
package cofh.core.util.helpers;

import cofh.redstoneflux.api.IEnergyContainerItem;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EnergyHelper {

    public static boolean isEnergyContainerItem(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof IEnergyContainerItem;
    }

    /** Forge Energy items; item stacks carry no capabilities here, so RF container items are the handlers. */
    public static boolean isEnergyHandler(ItemStack stack) {
        return isEnergyContainerItem(stack);
    }

    public static ItemStack setDefaultEnergyTag(ItemStack stack, int energy) {
        if (stack.func_77978_p() == null) {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74768_a("Energy", energy);
        return stack;
    }
}
