/* Stand-in for CoFH's ElementEnergyStored: an energy gauge filled to the storage's level. */
package cofh.core.gui.element;

import cofh.core.gui.GuiContainerCore;
import cofh.redstoneflux.api.IEnergyStorage;

import java.util.List;

public class ElementEnergyStored extends ElementBase {
    private final IEnergyStorage storage;

    public ElementEnergyStored(GuiContainerCore gui, int posX, int posY, IEnergyStorage storage) {
        super(gui, posX, posY, 16, 42);
        setTexture("cofh:textures/gui/elements/energy.png", 32, 64);
        this.storage = storage;
    }

    @Override
    public void drawBackground(int mouseX, int mouseY, float gameTicks) {
        gui.bindTexture(texture);
        drawTexturedModalRect(posX, posY, 0, 0, sizeX, sizeY);
        int max = storage.getMaxEnergyStored();
        int fill = max <= 0 ? 0 : (int) ((long) storage.getEnergyStored() * sizeY / max);
        if (fill > 0) {
            drawTexturedModalRect(posX, posY + sizeY - fill, sizeX, sizeY - fill, sizeX, fill);
        }
    }

    @Override
    public void addTooltip(List<String> list) {
        // Amounts are printed as raw numbers here; CoFH's element formats them and shows an
        // infinite label for a negative maximum.
        list.add(storage.getEnergyStored() + " / " + storage.getMaxEnergyStored() + " RF");
    }
}
