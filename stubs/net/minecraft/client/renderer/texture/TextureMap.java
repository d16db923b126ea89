/* Stand-in for Minecraft's TextureMap: records the sprites registered for stitching. */
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    private final Map<String, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureMap(String basePath) { // atlas folder, "textures"
    }

    /** registerSprite: one sprite per location, registered again it is the same sprite. */
    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        String name = location.toString();
        TextureAtlasSprite sprite = sprites.get(name);
        if (sprite == null) {
            sprite = new TextureAtlasSprite(name);
            sprites.put(name, sprite);
        }
        return sprite;
    }
}
