/* Stand-in for Minecraft's FontRenderer: 6 px per character, records every string drawn. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** One string drawn: text, position and colour. */
    public static class Drawn {
        public final String text;
        public final int x, y, color;

        Drawn(String text, int x, int y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /** drawString: records the text; returns the x after it. */
    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(new Drawn(text, x, y, color));
        return x + func_78256_a(text);
    }

    /** getStringWidth: 6 px per character. */
    public int func_78256_a(String text) {
        return text.length() * 6;
    }
}
