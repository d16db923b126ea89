/* Stand-in for Minecraft's VertexFormat: just a name. */
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) {
        this.name = name;
    }
}
