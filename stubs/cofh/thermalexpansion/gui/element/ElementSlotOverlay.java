/* Stand-in for Thermal Expansion's ElementSlotOverlay: the coloured side-config mark over a slot or tank. */
package cofh.thermalexpansion.gui.element;

import cofh.core.gui.GuiContainerCore;
import cofh.core.gui.element.ElementBase;

public class ElementSlotOverlay extends ElementBase {
    public enum SlotColor { BLUE, RED, YELLOW, ORANGE, GREEN, PURPLE }

    public enum SlotType { STANDARD, OUTPUT, OUTPUT_DOUBLE, TANK, TANK_SHORT }

    /** Which part of the slot is coloured. */
    public enum SlotRender { TOP, BOTTOM, FULL }

    private static final int[][] SIZES = {{18, 18}, {26, 26}, {44, 26}, {18, 62}, {18, 30}}; // per SlotType

    public SlotColor slotColor = SlotColor.BLUE;
    public SlotType slotType = SlotType.STANDARD;
    public SlotRender slotRender = SlotRender.FULL;

    public ElementSlotOverlay(GuiContainerCore gui, int posX, int posY) {
        super(gui, posX, posY, 18, 18);
        setTexture("thermalexpansion:textures/gui/elements/slot_overlay.png", 256, 256);
    }

    public ElementSlotOverlay setSlotInfo(SlotColor color, SlotType type, SlotRender render) {
        slotColor = color;
        slotType = type;
        setSize(SIZES[type.ordinal()][0], SIZES[type.ordinal()][1]);
        return setSlotRender(render);
    }

    public ElementSlotOverlay setSlotRender(SlotRender render) {
        slotRender = render;
        return this;
    }

    /** Sheet: a column block per slot type, a row block per colour; TOP/BOTTOM draw that half. */
    @Override
    public void drawBackground(int mouseX, int mouseY, float gameTicks) {
        gui.bindTexture(texture);
        int u = slotType.ordinal() * 48;
        int v = slotColor.ordinal() * 64;
        int top = slotRender == SlotRender.BOTTOM ? sizeY / 2 : 0;
        int height = slotRender == SlotRender.FULL ? sizeY : sizeY / 2;
        drawTexturedModalRect(posX, posY + top, u, v + top, sizeX, height);
    }
}
