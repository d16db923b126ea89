/*
 * Builds baked quads for the harvester block, both in the world and as an inventory item.
 * handleState attaches the tile and the world to the extended block state, or an error state when
 * the tile at that position is not a TileHarvester. bakeLayerFace then reads those two properties
 * back to choose textures for each side and render layer. Both bake methods follow one pattern:
 * reset the shared CCRenderState, bind a fresh GL_QUADS buffer, draw the faces, finish the buffer
 * and return its baked quads. levelOverlay picks the tier glyph for both.
 */
package dlx.thermalharvest.render;

import codechicken.lib.model.bakery.ModelErrorStateProperty;
import codechicken.lib.render.CCRenderState;
import codechicken.lib.render.buffer.BakingVertexBuffer;
import codechicken.lib.texture.IWorldBlockTextureProvider;

import cofh.thermalexpansion.init.TEProps;
import cofh.thermalexpansion.init.TETextures;
import cofh.thermalexpansion.render.CubeBakeryBase;

import dlx.thermalharvest.block.BlockHarvester;
import dlx.thermalharvest.block.TileHarvester;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.lwjgl.opengl.GL11;

public class BakeryHarvester extends CubeBakeryBase {

    public static final BakeryHarvester INSTANCE = new BakeryHarvester();

    /** Creative swaps to the dedicated creative overlay; survival shows its level 1‑4 glyph. */
    private static TextureAtlasSprite levelOverlay(boolean creative, int level) {
        // Creative takes precedence over level, so a creative tile at level 0 still gets an
        // overlay.
        if (creative) {
            return TETextures.MACHINE_OVERLAY_C;
        }
        // Level 0 or below yields null and callers skip the overlay; higher levels are clamped, so
        // level 7 uses index 4.
        return level <= 0 ? null : TETextures.MACHINE_OVERLAY[Math.min(level, 4)];
    }

    @Override
    public IExtendedBlockState handleState(IExtendedBlockState state, IBlockAccess world, BlockPos pos) {

        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileHarvester)) {
            // Returning here leaves the tile and world properties unset; bakeLayerFace returns an
            // empty list whenever either of them reads as null.
            return state.withProperty(
                    ModelErrorStateProperty.ERROR_STATE,
                    ModelErrorStateProperty.ErrorState.of("Tile is not a TileHarvester at %s", pos));
        }
        state = state.withProperty(ModelErrorStateProperty.ERROR_STATE, ModelErrorStateProperty.ErrorState.OK);
        state = state.withProperty(BlockHarvester.TILE_HARVESTER, (TileHarvester) tile);
        state = state.withProperty(TEProps.BAKERY_WORLD, world);

        return state;
    }

    @Override
    public List<BakedQuad> bakeItemQuads(EnumFacing side, ItemStack stack) {

        List<BakedQuad> quads = new ArrayList<>();
        if (side == null || stack.func_190926_b()) {
            return quads;
        }
        BakingVertexBuffer buffer = BakingVertexBuffer.create();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_176599_b);
        CCRenderState ccrs = CCRenderState.instance();
        // reset clears any state the shared instance carried from an earlier render before the new
        // buffer is bound.
        ccrs.reset();
        ccrs.bind(buffer);

        // Inventory render: base texture plus the overlay for the item's tier.
        boolean creative = BlockHarvester.itemBlock.isCreative(stack);
        int level = BlockHarvester.itemBlock.getLevel(stack);

        // The cast requires the stack's block to implement IWorldBlockTextureProvider.
        IWorldBlockTextureProvider provider = (IWorldBlockTextureProvider) Block.func_149634_a(stack.func_77973_b());
        renderFace(ccrs, side, provider.getTexture(side, stack), -1);

        TextureAtlasSprite overlay = levelOverlay(creative, level);
        // The global renderMachineOverlay switch can suppress the glyph even when one exists.
        if (TEProps.renderMachineOverlay && overlay != null) {
            renderFaceOverlay(ccrs, side, overlay, -1);
        }
        buffer.func_178977_d();
        quads.addAll(buffer.bake());

        return quads;
    }

    @Override
    public List<BakedQuad> bakeLayerFace(EnumFacing side, BlockRenderLayer layer, IExtendedBlockState state) {

        List<BakedQuad> quads = new ArrayList<>();
        if (side == null || state == null) {
            return quads;
        }
        final TileHarvester tile = state.getValue(BlockHarvester.TILE_HARVESTER);
        final IBlockAccess world = state.getValue(TEProps.BAKERY_WORLD);

        if (tile == null || world == null) {
            return quads;
        }
        IWorldBlockTextureProvider provider = (IWorldBlockTextureProvider) state.func_177230_c();
        BakingVertexBuffer buffer = BakingVertexBuffer.create();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_176599_b);
        CCRenderState ccrs = CCRenderState.instance();
        ccrs.reset();
        ccrs.bind(buffer);

        // Non-cutout layers draw only the provider's base texture for this side.
        if (layer != BlockRenderLayer.CUTOUT) {
            renderFace(ccrs, side, provider.getTexture(side, state, layer, world, tile.func_174877_v()), -1);
        } else {
            // Cutout layer: side overlay where the tile has one, the tile's face overlays on its
            // facing side, then the level overlay on top.
            if (tile.hasSideOverlay(side.ordinal())) {
                renderFace(ccrs, side, provider.getTexture(side, state, layer, world, tile.func_174877_v()), -1);
            }
            // getFacing is compared with the side's ordinal, so the face overlays appear only on
            // the one side the tile faces.
            if (side.ordinal() == tile.getFacing()) {
                for (TextureAtlasSprite ov : tile.getFaceOverlays()) {
                    renderFace(ccrs, side, ov, -1);
                }
            }
            TextureAtlasSprite overlay = levelOverlay(tile.isCreative, tile.getLevel());
            if (TEProps.renderMachineOverlay && overlay != null) {
                renderFace(ccrs, side, overlay, -1);
            }
        }
        buffer.func_178977_d();
        quads.addAll(buffer.bake());

        return quads;
    }
}
