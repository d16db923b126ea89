/* Stand-in for Thermal Expansion's machine tile base: only its static per-level tables and settings. */
package cofh.thermalexpansion.block.machine;

public abstract class TileMachineBase {

    // Indexed by machine level 0..4; scalings are percentages.
    public static final int[] NUM_AUGMENTS = {1, 2, 3, 4, 5};
    public static final int[] POWER_SCALING = {100, 150, 200, 250, 300};
    public static final int[] ENERGY_SCALING = {100, 105, 110, 115, 120};

    public static boolean smallStorage = false;
    public static boolean disableAutoInput = false;
    public static boolean disableAutoOutput = false;
}
