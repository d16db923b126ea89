/*
 * Checks the fertilizer sync on login and disconnect. loginThenDisconnect installs a one-entry
 * table, posts a login for a player, runs the given checks while logged in, then posts a client
 * disconnect and returns the installed table. With no server instance the client takes the sent
 * table, sets remoteValues and fires listeners. With an integrated server instance the table stays
 * the same object and nothing fires. The @After clears the server instance so it does not leak
 * between tests.
 */
package dlx.thermalharvest.network;

import static org.junit.Assert.*;

import dlx.thermalharvest.Farm;
import dlx.thermalharvest.init.THConfig;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 15: the server's fertilizer table reaches clients on login and is dropped on disconnect. */
public class ConfigSyncTest {

    static int fired;

    @BeforeClass
    public static void start() {
        Farm.start();
        THConfig.addListener(() -> fired++);
    }

    @After
    public void noServer() {
        FMLCommonHandler.instance().setMinecraftServerInstance(null);
    }

    static Map<String, THConfig.Fertilizer> loginThenDisconnect(Runnable between) {
        Map<String, THConfig.Fertilizer> table = new HashMap<>();
        table.put("x:y:0", new THConfig.Fertilizer(5, 7));
        // Assigned directly, so this step runs no listener.
        THConfig.FERTILIZERS = table;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(Farm.player(new WorldServer(0))));
        between.run();
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        return table;
    }

    @Test
    public void job15RemoteClientTakesServerTableUntilDisconnect() {
        int before = fired;
        loginThenDisconnect(() -> {
            THConfig.Fertilizer f = THConfig.FERTILIZERS.get("x:y:0");
            assertEquals(1, THConfig.FERTILIZERS.size());
            assertEquals(5, f.multiplier);
            assertEquals(7, f.units);
            assertTrue(ConfigSync.remoteValues);
            assertEquals(before + 1, fired);
        });
        assertNull(THConfig.FERTILIZERS.get("x:y:0"));
        // After the disconnect the local table is back, with bone meal at x2, and the listeners
        // have run a second time.
        assertEquals(2, THConfig.FERTILIZERS.get("minecraft:dye:15").multiplier);
        assertFalse(ConfigSync.remoteValues);
        assertEquals(before + 2, fired);
    }

    @Test
    public void integratedServerClientIgnoresSync() {
        FMLCommonHandler.instance().setMinecraftServerInstance(new MinecraftServer());
        int before = fired;
        assertSame(loginThenDisconnect(() -> { }), THConfig.FERTILIZERS);
        assertFalse(ConfigSync.remoteValues);
        assertEquals(before, fired);
    }
}
