/* Stand-in for Minecraft's Slot: one inventory slot at a screen position. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c;
    private final int field_75225_a; // index in the inventory
    public int field_75222_d; // number in the container
    public int field_75223_e, field_75221_f; // x, y

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.field_75225_a = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public boolean func_75214_a(ItemStack stack) { return field_75224_c.func_94041_b(field_75225_a, stack); }
    public void func_75215_d(ItemStack stack) { field_75224_c.func_70299_a(field_75225_a, stack); }
}
