/* Stand-in for Minecraft's BufferBuilder: records the vertices written since begin. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    public VertexFormat format;
    public boolean drawing;
    /** {x, y, z, u, v, r, g, b, a} per finished vertex. */
    public final List<double[]> vertices = new ArrayList<>();
    private double[] current = new double[9];

    /** begin (mode is GL_QUADS for every caller) */
    public void func_181668_a(int mode, VertexFormat format) {
        this.format = format;
        drawing = true;
        vertices.clear();
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return put(0, x, y, z);
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return put(3, u, v);
    }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        return put(5, r, g, b, a);
    }

    private BufferBuilder put(int at, double... values) {
        System.arraycopy(values, 0, current, at, values.length);
        return this;
    }

    public void func_181675_d() {
        vertices.add(current);
        current = new double[9];
    }

    public void func_178977_d() {
        drawing = false;
    }
}
