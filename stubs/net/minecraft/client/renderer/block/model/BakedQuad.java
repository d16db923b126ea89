/* Stand-in for Minecraft's BakedQuad: records its face and sprite. */
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/**
 * Unlike Minecraft's, keeps no vertex data or tint.
 */
public class BakedQuad {
    private final EnumFacing face;
    private final TextureAtlasSprite sprite;

    public BakedQuad(EnumFacing face, TextureAtlasSprite sprite) {
        this.face = face;
        this.sprite = sprite;
    }

    public EnumFacing func_178210_d() {
        return face;
    }

    public TextureAtlasSprite func_187508_a() {
        return sprite;
    }
}
