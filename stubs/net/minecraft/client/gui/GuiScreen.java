/* Stand-in for Minecraft's GuiScreen: size, font and the open/close hooks. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiScreen {
    public Minecraft field_146297_k = Minecraft.func_71410_x();
    public FontRenderer field_146289_q = field_146297_k.field_71466_p;
    public int field_146294_l; // width
    public int field_146295_m; // height

    /** setWorldAndResolution: called when the screen is shown; then initGui. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }
}
