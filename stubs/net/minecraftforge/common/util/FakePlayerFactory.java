/* Stand-in for Forge's FakePlayerFactory: one FakePlayer per world and profile. */
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.WorldServer;

public class FakePlayerFactory {
    private static final Map<List<Object>, FakePlayer> PLAYERS = new HashMap<>();

    public static FakePlayer get(WorldServer world, GameProfile profile) {
        // Forge keys by profile alone; this stub keeps a separate player for each world.
        List<Object> key = Arrays.<Object>asList(world, profile);
        if (!PLAYERS.containsKey(key)) {
            PLAYERS.put(key, new FakePlayer(world, profile));
        }
        return PLAYERS.get(key);
    }
}
