/* Stand-in for Minecraft's GlStateManager: keeps the GL state the mod sets, draws nothing. */
package net.minecraft.client.renderer;

public class GlStateManager {
    public static int matrixDepth;
    public static double[] translation = new double[3];
    public static float[] color = {1, 1, 1, 1};
    public static boolean blend, lighting, polygonOffset, cull = true, depthTest = true, depthMask = true, texture2D = true;
    public static Object[] blendFunc;

    public enum SourceFactor { ONE, ZERO, SRC_ALPHA, ONE_MINUS_SRC_ALPHA }

    public enum DestFactor { ONE, ZERO, SRC_ALPHA, ONE_MINUS_SRC_ALPHA }

    public static void func_179094_E() { matrixDepth++; }
    public static void func_179121_F() { matrixDepth--; }
    /**
     * Replaces the stored offset, where Minecraft's translate adds onto the current matrix.
     */
    public static void func_179137_b(double x, double y, double z) { translation = new double[]{x, y, z}; }
    public static void func_179131_c(float r, float g, float b, float a) { color = new float[]{r, g, b, a}; }
    public static void func_179147_l() { blend = true; }
    public static void func_179084_k() { blend = false; }
    public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcA, DestFactor dstA) {
        blendFunc = new Object[]{src, dst, srcA, dstA};
    }
    public static void func_179140_f() { lighting = false; }
    public static void func_179129_p() { cull = false; }
    public static void func_179089_o() { cull = true; }
    public static void func_179126_j() { depthTest = true; }
    public static void func_179132_a(boolean flag) { depthMask = flag; }
    public static void func_179088_q() { polygonOffset = true; }
    public static void func_179113_r() { polygonOffset = false; }
    /**
     * Does nothing, where Minecraft's version sets glPolygonOffset.
     */
    public static void func_179136_a(float factor, float units) { } // polygon offset amount
    public static void func_179098_w() { texture2D = true; }
}
