/*
 * Bootstraps the mod through Forge's lifecycle events. Pre-init records whether IC2 is present,
 * loads the config file and passes it to THConfig, registers the GUI handler and config sync, then
 * hands off to the side-specific proxy. Init only forwards to the proxy. Post-init reuses the
 * static CONFIG created in pre-init, so it depends on pre-init having run first.
 */
package dlx.thermalharvest;

import cofh.core.gui.GuiHandler;

import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.network.ConfigSync;
import dlx.thermalharvest.proxy.Proxy;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mod entry point.
 */
@Mod(modid = ThermalHarvest.MOD_ID, name = ThermalHarvest.MOD_NAME, version = ThermalHarvest.VERSION,
        dependencies = ThermalHarvest.DEPENDENCIES, guiFactory = "dlx.thermalharvest.gui.config.THGuiFactory")
public class ThermalHarvest {

    public static final String MOD_ID = "thermalharvest";
    public static final String MOD_NAME = "Thermal Harvester";
    public static final String VERSION = "1.1.0";
    public static final String DEPENDENCIES = "required-after:codechickenlib;required-after:cofhcore;"
            + "required-after:thermalfoundation;required-after:thermalexpansion;after:ic2;after:waila;after:forestry;after:jei";

    public static final Logger LOG = LogManager.getLogger(MOD_ID);

    /**
     * Forge fills this with the loaded mod object, which pre-init passes to the GUI handler
     * registration.
     */
    @Mod.Instance(MOD_ID)
    public static ThermalHarvest instance;

    /**
     * Forge injects ProxyClient on the client and Proxy on a dedicated server, so proxy calls run
     * side-specific setup.
     */
    @SidedProxy(clientSide = "dlx.thermalharvest.proxy.ProxyClient", serverSide = "dlx.thermalharvest.proxy.Proxy")
    public static Proxy proxy;

    public static Configuration CONFIG;

    public static boolean ic2Loaded;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {

        ic2Loaded = Loader.isModLoaded("ic2");

        CONFIG = new Configuration(new File(event.getModConfigurationDirectory(), "cofh/thermalharvest.cfg"));
        // The file is read from disk here, before THConfig.load, so the values THConfig reads come
        // from the saved file.
        CONFIG.load();

        THConfig.load(CONFIG);

        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
        ConfigSync.init();

        MinecraftForge.EVENT_BUS.register(ConfigSync.INSTANCE);

        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {

        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {

        // The file is written only when something changed after loading, so an unchanged file is
        // not rewritten on every start.
        if (CONFIG.hasChanged()) {
            CONFIG.save();
        }
    }

}
