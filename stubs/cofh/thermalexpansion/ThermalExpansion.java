/* Stand-in for Thermal Expansion's mod class: its utilities creative tab. */
package cofh.thermalexpansion;

import cofh.thermalexpansion.item.ItemFrame;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class ThermalExpansion {

    public static final CreativeTabs tabUtils = new CreativeTabs("thermalexpansion.utils") {
        @Override
        public ItemStack func_78016_d() {
            return ItemFrame.frameMachine;
        }
    };
}
