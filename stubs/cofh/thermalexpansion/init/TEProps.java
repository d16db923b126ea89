/* Stand-in for Thermal Expansion's TEProps: level thresholds, render switch and the bakery world property. */
package cofh.thermalexpansion.init;

import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.property.IUnlistedProperty;

public class TEProps {

    // Lowest machine level with the feature.
    public static int levelAutoInput = 2;
    public static int levelAutoOutput = 1;
    public static int levelRedstoneControl = 0;

    public static boolean renderMachineOverlay = true;

    public static final IUnlistedProperty<IBlockAccess> BAKERY_WORLD = new IUnlistedProperty<IBlockAccess>() {
        @Override
        public String getName() {
            return "world";
        }

        @Override
        public Class<IBlockAccess> getType() {
            return IBlockAccess.class;
        }
    };
}
