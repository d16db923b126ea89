/* Stand-in for Minecraft's MinecraftServer: one thread, so scheduled tasks run right away. */
package net.minecraft.server;

import net.minecraft.util.IThreadListener;

public class MinecraftServer implements IThreadListener {
    @Override public void func_152344_a(Runnable task) { task.run(); }
}
