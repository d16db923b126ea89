/* Stand-in for Minecraft's WorldClient: the client-side world of one dimension (isRemote true). */
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class WorldClient extends World {
    public WorldClient(int dimension) {
        super(new WorldProvider(dimension), true);
    }
}
