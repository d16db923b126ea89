/* Stand-in for CoFH's ElementBase: a positioned, sized, showable part of a screen. */
package cofh.core.gui.element;

import cofh.core.gui.GuiContainerCore;

import java.util.List;

import net.minecraft.util.ResourceLocation;

/**
 * Elements draw through their screen's drawTexturedModalRect, which GuiContainerCore here only
 * records; hit tests use half-open boxes, so posX + sizeX is outside.
 */
public abstract class ElementBase {
    protected final GuiContainerCore gui;
    public int posX;
    public int posY;
    public int sizeX;
    public int sizeY;
    protected ResourceLocation texture;
    private boolean visible = true;

    public ElementBase(GuiContainerCore gui, int posX, int posY, int sizeX, int sizeY) {
        this.gui = gui;
        this.posX = posX;
        this.posY = posY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }

    /** The sheet size only scales UVs in the real renderer. */
    public ElementBase setTexture(String texture, int sheetWidth, int sheetHeight) {
        this.texture = new ResourceLocation(texture);
        return this;
    }

    public ElementBase setSize(int sizeX, int sizeY) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        return this;
    }

    public ElementBase setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean intersectsWith(int mouseX, int mouseY) {
        return mouseX >= posX && mouseX < posX + sizeX && mouseY >= posY && mouseY < posY + sizeY;
    }

    public abstract void drawBackground(int mouseX, int mouseY, float gameTicks);

    public void drawForeground(int mouseX, int mouseY) {
    }

    public void addTooltip(List<String> list) {
    }

    /** True when the press was used. */
    public boolean onMousePressed(int mouseX, int mouseY, int mouseButton) {
        return false;
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        gui.drawTexturedModalRect(x, y, u, v, width, height);
    }
}
