/*
 * Keeps the Harvester's face and overlay sprites in static fields, filled on each Pre texture
 * stitch. INSTANCE carries the handler and must be registered on the event bus. Until the first
 * stitch every sprite field is null, and each later stitch replaces all of them with sprites from
 * the new map.
 */
package dlx.thermalharvest.init;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Sprites of the Harvester and its overlays, registered on texture stitch
 */
@SideOnly(Side.CLIENT)
public final class THTextures {

    private THTextures() {
    }

    /**
     * The handler is an instance method, so registration needs this single object, unlike the
     * static handlers in THContent.
     */
    public static final THTextures INSTANCE = new THTextures();

    public static TextureAtlasSprite HARVESTER_FACE;
    public static TextureAtlasSprite OV_LAMPS_SLEEP;
    public static TextureAtlasSprite OV_LAMPS_SCAN;
    public static TextureAtlasSprite OV_WINDOW;
    public static TextureAtlasSprite OV_WINDOW_FULL;
    public static TextureAtlasSprite OV_SLOT_READY;
    public static TextureAtlasSprite OV_SLOT_RUN;

    @SubscribeEvent
    public void onTextureStitch(TextureStitchEvent.Pre event) {
        // All paths are in the thermalharvest domain; each field is overwritten, so renderers must
        // read the fields again after a restitch.
        TextureMap map = event.getMap();
        HARVESTER_FACE = map.func_174942_a(new ResourceLocation("thermalharvest", "blocks/harvester_face"));
        OV_LAMPS_SLEEP = map.func_174942_a(new ResourceLocation("thermalharvest", "blocks/overlay/lamps_sleep"));
        OV_LAMPS_SCAN = map.func_174942_a(new ResourceLocation("thermalharvest", "blocks/overlay/lamps_scan"));
        OV_WINDOW = map.func_174942_a(new ResourceLocation("thermalharvest", "blocks/overlay/window"));
        OV_WINDOW_FULL = map.func_174942_a(new ResourceLocation("thermalharvest", "blocks/overlay/window_full"));
        OV_SLOT_READY = map.func_174942_a(new ResourceLocation("thermalharvest", "blocks/overlay/slot_ready"));
        OV_SLOT_RUN = map.func_174942_a(new ResourceLocation("thermalharvest", "blocks/overlay/slot_run"));
    }
}
