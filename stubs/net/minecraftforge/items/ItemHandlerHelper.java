/* Stand-in for Forge's ItemHandlerHelper: stack helpers. */
package net.minecraftforge.items;

import java.util.Objects;
import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
    /** Same item, metadata and NBT tag (both non-empty). */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b() || a.func_77973_b() != b.func_77973_b()
                || a.func_77960_j() != b.func_77960_j()) { return false; }
        return Objects.equals(a.func_77978_p(), b.func_77978_p());
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0) { return ItemStack.field_190927_a; }
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }

    /** Inserts into each slot in turn; returns the remainder. */
    public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
        if (dest == null || stack.func_190926_b()) { return stack; }
        for (int i = 0; i < dest.getSlots() && !stack.func_190926_b(); i++) {
            stack = dest.insertItem(i, stack, simulate);
        }
        return stack;
    }
}
