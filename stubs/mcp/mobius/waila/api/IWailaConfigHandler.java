/* Stand-in for Hwyla's IWailaConfigHandler: the player's on/off options by key. */
package mcp.mobius.waila.api;

public interface IWailaConfigHandler {
    boolean getConfig(String key, boolean defvalue);
}
