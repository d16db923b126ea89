/* Stand-in for Minecraft's CreativeTabs: a named tab. */
package net.minecraft.creativetab;

public abstract class CreativeTabs {

    public CreativeTabs(String label) {
    }
}
