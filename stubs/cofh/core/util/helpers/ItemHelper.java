/* Stand-in for CoFH Core's ItemHelper: the item damage of a stack. */
package cofh.core.util.helpers;

import net.minecraft.item.ItemStack;

public final class ItemHelper {

    private ItemHelper() {
    }

    public static int getItemDamage(ItemStack stack) {
        return stack.func_77960_j();
    }
}
