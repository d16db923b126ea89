/* Stand-in for CoFH Core's RenderHelper: binds a texture through Minecraft's texture manager. */
package cofh.core.util.helpers;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class RenderHelper {

    public static void bindTexture(ResourceLocation texture) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
    }
}
