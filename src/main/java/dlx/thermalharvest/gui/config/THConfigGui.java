/*
 * Builds the in-game config screen from every category of ThermalHarvest.CONFIG and applies the
 * edits made in it. The constructor gives GuiConfig one ConfigElement per category. The nested
 * Events handler only acts once it is registered on an event bus. It saves the Configuration, then
 * picks one of three reload paths: values came from a remote server, no server instance exists, or
 * a server is running.
 */
package dlx.thermalharvest.gui.config;

import dlx.thermalharvest.ThermalHarvest;
import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.network.ConfigSync;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class THConfigGui extends GuiConfig {

    /**
     * elements() is evaluated on every construction, so each new screen shows whatever categories
     * CONFIG holds at that moment.
     */
    public THConfigGui(GuiScreen parent) {
        super(parent,
                elements(),
                "thermalharvest",
                false, false,
                I18n.func_135052_a("config.thermalharvest.title"),
                "config/cofh/thermalharvest.cfg");
    }

    private static List<IConfigElement> elements() {
        // Entries follow the order of getCategoryNames(); a config with no categories gives an
        // empty list and an empty screen.
        List<IConfigElement> list = new ArrayList<>();
        for (String name : ThermalHarvest.CONFIG.getCategoryNames()) {
            list.add(new ConfigElement(ThermalHarvest.CONFIG.getCategory(name)));
        }
        return list;
    }

    /**
     * Applies changes made in the game. Saves to disk, reloads the values (resyncing clients when a
     * server is running), then fires the listeners.
     */
    public static final class Events {

        @SubscribeEvent
        public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
            // Config changes of every mod reach this handler, so foreign mod ids are ignored
            // before anything is written.
            if (!"thermalharvest".equals(event.getModID())) {
                return;
            }
            // Saving comes before every branch, so the file holds the GUI edits even on the remote
            // path, which returns without a full load.
            ThermalHarvest.CONFIG.save();

            if (ConfigSync.remoteValues) {
                // Values come from a remote server; only local values apply
                THConfig.loadClient(ThermalHarvest.CONFIG);
                return;
            }
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            // Without a server instance, loading and firing both happen directly on the calling
            // thread.
            if (server == null) {
                THConfig.load(ThermalHarvest.CONFIG);
                THConfig.fireChanged();
                return;
            }

            // Reload on the server thread, re-sync clients, and then fire the listeners on the client
            server.func_152344_a(() -> {
                // Loading first means sendToAll and the listeners fired afterwards both see the
                // new static values, not the previous ones.
                THConfig.load(ThermalHarvest.CONFIG);
                ConfigSync.sendToAll();

                Minecraft mc = Minecraft.func_71410_x();
                mc.func_152344_a(THConfig::fireChanged);
            });
        }
    }
}
