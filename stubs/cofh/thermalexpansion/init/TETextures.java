/* Stand-in for Thermal Expansion's TETextures: machine face, side-config and level overlay sprites. */
package cofh.thermalexpansion.init;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class TETextures {

    public static final TextureAtlasSprite MACHINE_BOTTOM = sprite("machine/machine_bottom");
    public static final TextureAtlasSprite MACHINE_TOP = sprite("machine/machine_top");
    public static final TextureAtlasSprite MACHINE_SIDE = sprite("machine/machine_side");

    // Indexed by side type 0..8.
    public static final TextureAtlasSprite[] CONFIG = new TextureAtlasSprite[9];
    // Indexed by machine level 0..4.
    public static final TextureAtlasSprite[] MACHINE_OVERLAY = new TextureAtlasSprite[5];
    public static final TextureAtlasSprite MACHINE_OVERLAY_C = sprite("machine/machine_overlay_c");

    static {
        String[] config = {"none", "blue", "red", "yellow", "orange", "green", "purple", "open", "omni"};
        for (int i = 0; i < CONFIG.length; i++) {
            CONFIG[i] = sprite("config/config_" + config[i]);
        }
        for (int i = 0; i < MACHINE_OVERLAY.length; i++) {
            MACHINE_OVERLAY[i] = sprite("machine/machine_overlay_" + i);
        }
    }

    /**
     * Sprites are made directly when the class loads; Thermal Expansion registers its sprites with
     * the block atlas during texture stitching.
     */
    private static TextureAtlasSprite sprite(String path) {
        return new TextureAtlasSprite("thermalexpansion:blocks/" + path);
    }
}
