/* Stand-in for FML's network connection events. */
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {
    /** Posted on the client when it leaves a server. */
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
