/*
 * Starts the mod in a JUnit temporary folder the way the example does, checks the written config
 * text and the parsed fertilizer table, then runs a second preInit and postInit on the same folder
 * to see whether the unchanged file is rewritten.
 */
package dlx.thermalharvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.proxy.Proxy;

import example.Example;

import java.io.File;
import java.nio.file.Files;

import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 1: start-up writes the config file with its defaults, and leaves an unchanged one alone. */
public class StartupTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void startWritesDefaultsAndSecondStartKeepsTheFile() throws Exception {
        Example.start(dir.getRoot());
        File cfg = new File(dir.getRoot(), "config/cofh/thermalharvest.cfg");
        String text = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
        assertTrue(text.contains("I:EnergyPerCheck=5"));
        assertTrue(text.contains("minecraft:dye:15=2,64"));
        assertEquals(2, THConfig.FERTILIZERS.get("thermalfoundation:fertilizer:0").multiplier);

        // Setting a fixed 1000 ms time lets the last assertion tell whether the second start
        // touched the file; the setter's own result is asserted so a failed set cannot pass
        // unnoticed.
        assertTrue(cfg.setLastModified(1000L));
        ThermalHarvest second = new ThermalHarvest();
        ThermalHarvest.proxy = new Proxy();
        second.preInit(new FMLPreInitializationEvent(new File(dir.getRoot(), "config")));
        second.postInit(new FMLPostInitializationEvent());
        assertEquals(1000L, cfg.lastModified());
    }
}
