/* Stand-in for CoFH Core's SecurityHelper: owner and access lines from an item's tag. */
package cofh.core.util.helpers;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextFormatting;

public class SecurityHelper {

    /** Access modes by their stored index. */
    public static final String[] ACCESS = {"public", "private"};

    public static void addOwnerInformation(ItemStack stack, List<String> tooltip) {
        NBTTagCompound tag = stack.func_77978_p();
        String owner = tag == null || tag.func_74779_i("Owner").isEmpty() ? StringHelper.localize("info.cofh.none") : tag.func_74779_i("Owner");
        tooltip.add(StringHelper.localize("info.cofh.owner") + ": " + TextFormatting.YELLOW + owner + TextFormatting.RESET);
    }

    public static void addAccessInformation(ItemStack stack, List<String> tooltip) {
        // Only two modes here, so indexes above 1 show as private; CoFH Core also has friends and
        // team modes.
        int access = stack.func_77978_p() == null ? 0 : stack.func_77978_p().func_74771_c("Access");
        tooltip.add(StringHelper.localize("info.cofh.access") + ": " + TextFormatting.YELLOW
                + StringHelper.localize("info.cofh.access." + ACCESS[Math.max(0, Math.min(access, 1))]) + TextFormatting.RESET);
    }
}
