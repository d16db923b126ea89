/*
 * Client-only proxy that, during preInit, registers the texture, zone renderer and config GUI
 * handlers on the Forge event bus, along with itself. The disconnect and model-registration
 * handlers below fire only because of that self-registration.
 */
package dlx.thermalharvest.proxy;

import dlx.thermalharvest.ThermalHarvest;
import dlx.thermalharvest.gui.config.THConfigGui;
import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.init.THContent;
import dlx.thermalharvest.init.THTextures;
import dlx.thermalharvest.network.ConfigSync;
import dlx.thermalharvest.render.ZoneRenderer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ProxyClient extends Proxy {

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
        MinecraftForge.EVENT_BUS.register(THTextures.INSTANCE);
        MinecraftForge.EVENT_BUS.register(ZoneRenderer.INSTANCE);

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new THConfigGui.Events());
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        // Drop the server-pushed values (see ConfigSync) once we're off that server. Skip the
        // reload for integrated (LAN) sessions — nothing was synced, nothing to undo.
        if (!ConfigSync.remoteValues) return;
        // The reset is handed to func_152344_a on the Minecraft instance rather than run inside
        // the event call. The flag is cleared and the config is reloaded from
        // ThermalHarvest.CONFIG before fireChanged, so listeners see the local fertilizer values.
        Minecraft.func_71410_x().func_152344_a(() -> {
            ConfigSync.remoteValues = false;
            THConfig.load(ThermalHarvest.CONFIG);
            THConfig.fireChanged();
        });
    }

    @SubscribeEvent
    public void registerModels(ModelRegistryEvent event) {
        // The harvester block and the augment item must both already exist in THContent when this
        // event fires.
        THContent.blockHarvester.registerModels();
        THContent.itemAugment.registerModels();
    }
}
