/* Stand-in for CoFH's ElementSimple: a plain textured rectangle. */
package cofh.core.gui.element;

import cofh.core.gui.GuiContainerCore;

public class ElementSimple extends ElementBase {
    private int texU;
    private int texV;

    public ElementSimple(GuiContainerCore gui, int posX, int posY) {
        super(gui, posX, posY, 16, 16);
    }

    public ElementSimple setTextureOffsets(int u, int v) {
        texU = u;
        texV = v;
        return this;
    }

    @Override
    public void drawBackground(int mouseX, int mouseY, float gameTicks) {
        gui.bindTexture(texture);
        drawTexturedModalRect(posX, posY, texU, texV, sizeX, sizeY);
    }
}
