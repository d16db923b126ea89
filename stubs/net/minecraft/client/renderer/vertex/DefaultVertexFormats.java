/* Stand-in for Minecraft's DefaultVertexFormats: the two formats the mod begins buffers with. */
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_176599_b = new VertexFormat("ITEM");
    public static final VertexFormat field_181709_i = new VertexFormat("POSITION_TEX_COLOR");
}
