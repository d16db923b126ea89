/*
 * Base proxy whose lifecycle hooks do nothing; ProxyClient overrides preInit to register
 * client-only handlers.
 */
package dlx.thermalharvest.proxy;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Proxy {

    public void preInit(FMLPreInitializationEvent event) {}
    public void init(FMLInitializationEvent event) {}
}
