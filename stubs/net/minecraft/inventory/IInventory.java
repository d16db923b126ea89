/* Stand-in for Minecraft's IInventory: numbered item slots (defaults derived from get/set). */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();

    ItemStack func_70301_a(int slot);

    void func_70299_a(int slot, ItemStack stack);

    /** Takes up to count items out of the slot. */
    default ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = func_70301_a(slot);
        if (stack.func_190926_b() || count <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack taken = stack.func_77946_l();
        taken.func_190920_e(Math.min(count, stack.func_190916_E()));
        stack.func_190918_g(taken.func_190916_E());
        func_70299_a(slot, stack.func_190926_b() ? ItemStack.field_190927_a : stack);
        func_70296_d();
        return taken;
    }

    default int func_70297_j_() { return 64; }
    default void func_70296_d() { }
    default boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
