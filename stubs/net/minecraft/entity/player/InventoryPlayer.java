/* Stand-in for Minecraft's InventoryPlayer: 36 main slots, 0..8 the hotbar. */
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Main slots only; Minecraft's also counts armour and off hand, 41 slots.
 */
public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final EntityPlayer field_70458_d;
    public int field_70461_c;

    public InventoryPlayer(EntityPlayer player) { this.field_70458_d = player; }

    public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); }
    @Override public int func_70302_i_() { return field_70462_a.size(); }
    @Override public ItemStack func_70301_a(int i) { return field_70462_a.get(i); }
    @Override public void func_70299_a(int i, ItemStack stack) { field_70462_a.set(i, stack); }
}
