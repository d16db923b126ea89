/* Stand-in for Thermal Expansion's machine block: only its global crafting settings. */
package cofh.thermalexpansion.block.machine;

public class BlockMachine {

    public static boolean enableUpgradeKitCrafting = false;
    public static boolean enableClassicRecipes = false;
}
