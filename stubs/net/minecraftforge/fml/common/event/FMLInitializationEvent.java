/* Stand-in for FML's init lifecycle event. */
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
