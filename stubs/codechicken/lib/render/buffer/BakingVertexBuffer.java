/* Stand-in for CodeChickenLib's BakingVertexBuffer: collects the quads drawn into it and bakes them. */
package codechicken.lib.render.buffer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class BakingVertexBuffer extends BufferBuilder {
    private final List<BakedQuad> quads = new ArrayList<>();

    public static BakingVertexBuffer create() {
        return new BakingVertexBuffer();
    }

    @Override
    public void func_181668_a(int mode, VertexFormat format) {
        super.func_181668_a(mode, format);
        quads.clear();
    }

    public void addQuad(BakedQuad quad) {
        quads.add(quad);
    }

    /** The quads drawn since begin. */
    public List<BakedQuad> bake() {
        return new ArrayList<>(quads);
    }
}
