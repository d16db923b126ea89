/* Stand-in for Thermal Expansion's GuiPoweredBase: the screen base of powered machines, with an energy readout. */
package cofh.thermalexpansion.gui.client;

import cofh.core.block.TilePowered;
import cofh.core.gui.GuiContainerCore;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GuiPoweredBase extends GuiContainerCore {
    protected final TilePowered baseTile;
    /** Energy tab text: current and maximum RF/t, refreshed on each update. */
    public String energyInfo = "";

    public GuiPoweredBase(Container container, TileEntity tile, EntityPlayer player, ResourceLocation texture) {
        super(container, texture);
        this.baseTile = (TilePowered) tile;
    }

    @Override
    protected void updateElementInformation() {
        super.updateElementInformation();
        energyInfo = baseTile.getInfoEnergyPerTick() + " / " + baseTile.getInfoMaxEnergyPerTick() + " RF/t";
    }
}
