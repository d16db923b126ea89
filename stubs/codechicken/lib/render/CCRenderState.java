/* Stand-in for CodeChickenLib's CCRenderState: the shared render state holding the bound buffer. */
package codechicken.lib.render;

import codechicken.lib.render.buffer.BakingVertexBuffer;

public class CCRenderState {
    private static final CCRenderState INSTANCE = new CCRenderState();
    private BakingVertexBuffer buffer;

    public static CCRenderState instance() {
        return INSTANCE;
    }

    public void reset() {
        buffer = null;
    }

    public void bind(BakingVertexBuffer buffer) {
        this.buffer = buffer;
    }

    public BakingVertexBuffer getBuffer() {
        return buffer;
    }
}
