/* Stand-in for Minecraft's ItemDye: 16 dyes by metadata; 15 is bone meal. */
package net.minecraft.item;

public class ItemDye extends Item {
    private static final String[] NAMES = {"black", "red", "green", "brown", "blue", "purple", "cyan", "silver",
            "gray", "pink", "lime", "yellow", "lightBlue", "magenta", "orange", "white"};

    public ItemDye() { func_77627_a(true); }

    @Override public String func_77667_c(ItemStack stack) { return func_77658_a() + "." + NAMES[stack.func_77960_j() & 15]; }
}
