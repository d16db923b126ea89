/* Stand-in for FML's Side: the physical/logical side. */
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
