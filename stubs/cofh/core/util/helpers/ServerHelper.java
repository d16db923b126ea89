/* Stand-in for CoFH Core's ServerHelper: which side a world runs on. */
package cofh.core.util.helpers;

import net.minecraft.world.World;

public class ServerHelper {

    public static boolean isClientWorld(World world) {
        return world.field_72995_K;
    }
}
