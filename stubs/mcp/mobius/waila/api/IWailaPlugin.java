/* Stand-in for Hwyla's IWailaPlugin: a plugin registers its providers with the registrar. */
package mcp.mobius.waila.api;

public interface IWailaPlugin {
    void register(IWailaRegistrar registrar);
}
