/* Stand-in for CoFH's GuiContainerCore: a container screen made of elements, recording what it draws and its tooltip. */
package cofh.core.gui;

import cofh.core.gui.element.ElementBase;
import cofh.core.util.helpers.StringHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

public abstract class GuiContainerCore extends GuiContainer {
    public final List<ElementBase> elements = new ArrayList<>();
    /** Last frame: textured rectangles {x, y, u, v, w, h} relative to the panel, and the tooltip lines. */
    public final List<int[]> drawnRects = new ArrayList<>();
    public final List<String> tooltip = new ArrayList<>();
    public String myInfo = ""; // info tab text
    public float lastClickPitch;
    protected ResourceLocation texture;
    protected int mouseX; // relative to the panel
    protected int mouseY;

    public GuiContainerCore(Container container, ResourceLocation texture) {
        super(container);
        this.texture = texture;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        elements.clear();
    }

    public ElementBase addElement(ElementBase element) {
        elements.add(element);
        return element;
    }

    /** Info tab text: the lang entries key.0, key.1, ... that exist, as paragraphs. */
    protected void generateInfo(String key) {
        StringBuilder info = new StringBuilder();
        for (int i = 0; StringHelper.canLocalize(key + "." + i); i++) {
            info.append(i > 0 ? "\n\n" : "").append(StringHelper.localize(key + "." + i));
        }
        myInfo = info.toString();
    }

    /** updateScreen */
    public void func_73876_c() {
        updateElementInformation();
    }

    protected void updateElementInformation() {
    }

    /** drawScreen (screen coordinates): draws a frame, then collects the tooltip under the mouse. */
    @Override
    public void func_73863_a(int x, int y, float partialTicks) {
        mouseX = x - field_147003_i;
        mouseY = y - field_147009_r;
        drawnRects.clear();
        super.func_73863_a(x, y, partialTicks);
        tooltip.clear();
        addTooltips(tooltip);
    }

    @Override
    protected void func_146976_a(float partialTicks, int x, int y) {
        bindTexture(texture);
        drawTexturedModalRect(0, 0, 0, 0, field_146999_f, field_147000_g);
        for (ElementBase element : elements) {
            if (element.isVisible()) {
                element.drawBackground(mouseX, mouseY, partialTicks);
            }
        }
    }

    @Override
    protected void func_146979_b(int x, int y) {
        for (ElementBase element : elements) {
            if (element.isVisible()) {
                element.drawForeground(mouseX, mouseY);
            }
        }
    }

    public void addTooltips(List<String> list) {
        for (ElementBase element : elements) {
            if (element.isVisible() && element.intersectsWith(mouseX, mouseY)) {
                element.addTooltip(list);
            }
        }
    }

    /** mouseClicked (screen coordinates): the topmost visible element under the mouse gets the press. */
    public void func_73864_a(int x, int y, int mouseButton) {
        for (int i = elements.size() - 1; i >= 0; i--) {
            ElementBase e = elements.get(i);
            int mx = x - field_147003_i;
            int my = y - field_147009_r;
            if (e.isVisible() && e.intersectsWith(mx, my) && e.onMousePressed(mx, my, mouseButton)) {
                return;
            }
        }
    }

    public void handleElementButtonClick(String buttonName, int mouseButton) {
    }

    public void playClickSound(float pitch) {
        lastClickPitch = pitch; // no sound here
    }

    public void bindTexture(ResourceLocation location) {
        field_146297_k.func_110434_K().func_110577_a(location);
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        drawnRects.add(new int[]{x, y, u, v, width, height});
    }
}
