/* Stand-in for CoFH's ElementButton: a sheet icon (hover icon under the mouse) that reports clicks to its screen. */
package cofh.core.gui.element;

import cofh.core.gui.GuiContainerCore;
import cofh.core.util.helpers.StringHelper;

import java.util.List;

public class ElementButton extends ElementBase {
    private final String name;
    private int sheetX;
    private int sheetY;
    private int hoverX;
    private int hoverY;
    private String tooltipKey;

    public ElementButton(GuiContainerCore gui, int posX, int posY, String name, int sheetX, int sheetY,
                         int hoverX, int hoverY, int sizeX, int sizeY, String texture) {
        super(gui, posX, posY, sizeX, sizeY);
        setTexture(texture, 256, 256);
        this.name = name;
        this.sheetX = sheetX;
        this.sheetY = sheetY;
        this.hoverX = hoverX;
        this.hoverY = hoverY;
    }

    public ElementButton setSheetX(int x) { sheetX = x; return this; }
    public ElementButton setSheetY(int y) { sheetY = y; return this; }
    public ElementButton setHoverX(int x) { hoverX = x; return this; }
    public ElementButton setHoverY(int y) { hoverY = y; return this; }

    /** Lang key, localized when the tooltip is shown. */
    public ElementButton setToolTip(String key) {
        tooltipKey = key;
        return this;
    }

    @Override
    public void drawBackground(int mouseX, int mouseY, float gameTicks) {
        gui.bindTexture(texture);
        boolean hover = intersectsWith(mouseX, mouseY);
        drawTexturedModalRect(posX, posY, hover ? hoverX : sheetX, hover ? hoverY : sheetY, sizeX, sizeY);
    }

    @Override
    public void addTooltip(List<String> list) {
        if (tooltipKey != null) {
            list.add(StringHelper.localize(tooltipKey));
        }
    }

    /**
     * Every press reaches the screen and counts as used here, while CoFH's ElementButton ignores
     * presses while the button is disabled, a state this stub does not have.
     */
    @Override
    public boolean onMousePressed(int mouseX, int mouseY, int mouseButton) {
        gui.handleElementButtonClick(name, mouseButton);
        return true;
    }
}
