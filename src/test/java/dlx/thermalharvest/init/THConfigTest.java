/*
 * Checks how THConfig reads its file at start-up and how the Forge config screen saves, reloads
 * and notifies listeners. start() writes a config file into a temporary directory, boots the mod
 * with Example.start and registers a listener that counts runs in fired. Tests run in name order
 * and share cfg, fired and THConfig's static state, so later tests see earlier edits. open()
 * builds the mod's config screen from its annotated gui factory, edit() sets one property, and
 * close() clears the screen, which is when the save and reload happen.
 */
package dlx.thermalharvest.init;

import static org.junit.Assert.*;

import dlx.thermalharvest.ThermalHarvest;
import dlx.thermalharvest.network.ConfigSync;
import example.Example;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 14: start-up reads the config file as the user edited it; the in-game config screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class THConfigTest {

    static File cfg;
    /**
     * sentWith holds energyPerCheck as it was when the spy network's broadcast ran.
     */
    static int fired, sentWith;

    @BeforeClass
    public static void start() throws Exception {
        File dir = Files.createTempDirectory("thcfg").toFile();
        cfg = new File(dir, "config/cofh/thermalharvest.cfg");
        cfg.getParentFile().mkdirs();
        // The values are out of range or malformed on purpose. Below, EnergyPerCheck 0 reads as 1,
        // 5000 as 1000, opacity 0.9 as 0.6, and fertilizer 10,0 as multiplier 8 and units 1. The
        // three "a" entries are dropped, and Area and BasePower are removed from the file.
        write("Area {\n I:Radius=3\n}\nEnergy {\n I:BasePower=9\n I:EnergyPerCheck=0\n I:EnergyPerHarvest=5000\n}\n"
                + "Harvesting {\n S:Blacklist <\n minecraft:wheat\n >\n}\nClient {\n D:ZoneHighlightOpacity=0.9\n}\n"
                + "Fertilizer {\n S:Fertilizers <\n thermalfoundation:fertilizer=10,0\n a:b:c=2,3\n a=2,3\n a:b\n >\n}\n");
        Example.start(dir);
        THConfig.addListener(() -> fired++);
    }

    static void write(String text) throws Exception {
        Files.write(cfg.toPath(), text.getBytes("UTF-8"));
    }

    static String text() throws Exception {
        return new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
    }

    static GuiConfig open() throws Exception {
        String factory = ThermalHarvest.class.getAnnotation(Mod.class).guiFactory();
        // The factory class name comes from the guiFactory of ThermalHarvest's @Mod annotation and
        // is created by reflection.
        GuiScreen screen = ((IModGuiFactory) Class.forName(factory).newInstance()).createConfigGui(null);
        Minecraft.func_71410_x().func_147108_a(screen);
        return (GuiConfig) screen;
    }

    static void edit(GuiConfig gui, String category, String name, Object value) {
        for (IConfigElement c : gui.configElements) {
            for (IConfigElement p : c.getChildElements()) {
                // Array values go to the Object[] overload that list properties such as Blacklist
                // need. A category or name that matches nothing leaves the screen unchanged.
                if (c.getName().equals(category) && p.getName().equals(name) && value instanceof Object[]) {
                    p.set((Object[]) value);
                } else if (c.getName().equals(category) && p.getName().equals(name)) {
                    p.set(value);
                }
            }
        }
    }

    static void close() {
        Minecraft.func_71410_x().func_147108_a(null);
    }

    @Test
    public void job14StartReadsEditedFileAndScreenSavesAndReloads() throws Exception {
        assertEquals(1, THConfig.energyPerCheck);
        assertEquals(1000, THConfig.energyPerHarvest);
        assertEquals(0.6f, THConfig.zoneAlpha, 1e-6);
        assertEquals("[minecraft:wheat]", THConfig.BLACKLIST.toString());
        assertEquals(1, THConfig.FERTILIZERS.size());
        // A key given without metadata is stored with ":0" added.
        THConfig.Fertilizer f = THConfig.FERTILIZERS.get("thermalfoundation:fertilizer:0");
        assertEquals(8, f.multiplier);
        assertEquals(1, f.units);
        assertFalse(text().contains("Area") || text().contains("BasePower"));

        GuiConfig gui = open();
        List<String> names = new ArrayList<>();
        for (IConfigElement c : gui.configElements) {
            names.add(c.getName());
            assertTrue(I18n.func_94522_b(c.getLanguageKey()));
            for (IConfigElement p : c.getChildElements()) {
                assertTrue(p.getLanguageKey(), I18n.func_94522_b(p.getLanguageKey()));
            }
        }
        // Area is left off the screen, and every category and property must have a translation.
        assertEquals("[Client, Energy, Fertilizer, Harvesting, Irrigation]", names.toString());
        edit(gui, "Energy", "EnergyPerCheck", 7);
        edit(gui, "Harvesting", "Blacklist", new Object[]{"minecraft:carrots", "minecraft:pumpkin"});
        close();
        assertEquals(7, THConfig.energyPerCheck);
        assertTrue(text().contains("I:EnergyPerCheck=7"));
        assertTrue(text().contains("minecraft:carrots"));
        assertEquals(2, THConfig.BLACKLIST.size());
        assertTrue(THConfig.BLACKLIST.contains("minecraft:pumpkin"));
        // Saving from the screen ran the listeners once.
        assertEquals(1, fired);

        // Closed with no edit: nothing is saved and no listener runs.
        assertTrue(cfg.setLastModified(1000L));
        open();
        close();
        assertEquals(1, fired);
        assertEquals(1000L, cfg.lastModified());
    }

    @Test
    public void loadParsesFertilizerEntries() throws Exception {
        // "x:y:00" and "x:y" both become x:y:0, and the later entry wins with units 6. Units 2000
        // read as 1024 under key p:q:2. The entry with "two" and the one with no values are
        // dropped, which leaves 2 entries.
        write("Fertilizer {\n S:Fertilizers <\n x:y:00=3,5\n x:y=4,6\n p:q:2:r=2,2000\n p:q:1=two,3\n p:q:3\n >\n}\n");
        THConfig.load(new Configuration(cfg));
        assertEquals(2, THConfig.FERTILIZERS.size());
        assertEquals(6, THConfig.FERTILIZERS.get("x:y:0").units);
        assertEquals(1024, THConfig.FERTILIZERS.get("p:q:2").units);
        write("");
        THConfig.load(new Configuration(cfg));
        // An empty file yields the default table of 7 fertilizers.
        assertEquals(7, THConfig.FERTILIZERS.size());
    }

    @Test
    public void screenReloadFollowsWhereValuesCameFrom() throws Exception {
        int fires = fired, check = THConfig.energyPerCheck;
        // With values marked as coming from a server, the screen still writes 9 to the file and
        // applies the client opacity. energyPerCheck and the listeners are left alone.
        ConfigSync.remoteValues = true;
        GuiConfig gui = open();
        edit(gui, "Energy", "EnergyPerCheck", 9);
        edit(gui, "Client", "ZoneHighlightOpacity", 0.3);
        close();
        assertEquals(check, THConfig.energyPerCheck);
        assertEquals(0.3f, THConfig.zoneAlpha, 1e-6);
        assertTrue(text().contains("I:EnergyPerCheck=9"));
        assertEquals(fires, fired);

        ConfigSync.remoteValues = false;
        // The spy records the value at broadcast time. The later check for 11 shows the reload
        // happens before the send.
        ConfigSync.NETWORK = new SimpleNetworkWrapper("spy") {
            @Override
            public void sendToAll(IMessage m) {
                sentWith = THConfig.energyPerCheck;
            }
        };
        FMLCommonHandler.instance().setMinecraftServerInstance(new MinecraftServer());
        edit(open(), "Energy", "EnergyPerCheck", 11);
        // A config-changed event for another mod id is ignored, so the edit only applies once the
        // screen closes.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod", null, true, false));
        assertEquals(check, THConfig.energyPerCheck);
        close();
        assertEquals(11, THConfig.energyPerCheck);
        assertEquals(11, sentWith);
        assertEquals(fires + 1, fired);
    }
}
