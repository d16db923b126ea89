/* Stand-in for CoFH Core's AugmentHelper: recognizes augment and upgrade items. */
package cofh.core.util.helpers;

import cofh.api.item.IAugmentItem;
import cofh.api.item.IUpgradeItem;

import net.minecraft.item.ItemStack;

public class AugmentHelper {

    public static boolean isAugmentItem(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof IAugmentItem;
    }

    public static boolean isUpgradeItem(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof IUpgradeItem;
    }

    /** The augment's identifier, "" for anything that is not an augment. */
    public static String getAugmentIdentifier(ItemStack stack) {
        return isAugmentItem(stack) ? ((IAugmentItem) stack.func_77973_b()).getAugmentIdentifier(stack) : "";
    }
}
