/* Stand-in for FML's FMLCommonHandler: the running server and the thread for a connection. */
package net.minecraftforge.fml.common;

import net.minecraft.client.Minecraft;
import net.minecraft.network.INetHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** Null until the host sets one (and on a client of a remote server). */
    public MinecraftServer getMinecraftServerInstance() { return server; }

    /** Host call. */
    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }

    /** The server for a server-side connection, else the client. */
    public IThreadListener getWorldThread(INetHandler handler) {
        boolean serverSide = handler instanceof SimpleNetworkWrapper.NetHandler
                && ((SimpleNetworkWrapper.NetHandler) handler).side == Side.SERVER;
        return serverSide ? server : Minecraft.func_71410_x();
    }
}
