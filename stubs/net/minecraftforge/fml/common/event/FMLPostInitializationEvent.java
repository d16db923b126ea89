/* Stand-in for FML's post-init lifecycle event. */
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
