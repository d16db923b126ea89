/* Stand-in for Minecraft's Tessellator: one shared buffer; draw counts the quads drawn. */
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    public int quadsDrawn;

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    /** draw: finishes the buffer and adds its quads to the count; the vertices stay readable. */
    public void func_78381_a() {
        buffer.func_178977_d();
        quadsDrawn += buffer.vertices.size() / 4;
    }
}
