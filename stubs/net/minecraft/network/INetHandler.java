/* Stand-in for Minecraft's INetHandler: one end of a network connection. */
package net.minecraft.network;

public interface INetHandler {
}
