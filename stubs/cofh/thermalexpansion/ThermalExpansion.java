/* Stand-in for Thermal Expansion's mod class: its utilities creative tab. */
package cofh.thermalexpansion;

import net.minecraft.creativetab.CreativeTabs;

public class ThermalExpansion {

    public static final CreativeTabs tabUtils = new CreativeTabs("thermalexpansion.utils") {
    };
}
