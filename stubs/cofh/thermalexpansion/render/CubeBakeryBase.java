/* Stand-in for Thermal Expansion's CubeBakeryBase: a cube model baker whose faces become one quad each. */
package cofh.thermalexpansion.render;

import codechicken.lib.model.bakery.generation.IItemBakery;
import codechicken.lib.model.bakery.generation.ILayeredBlockBakery;
import codechicken.lib.render.CCRenderState;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.property.IExtendedBlockState;

public abstract class CubeBakeryBase implements ILayeredBlockBakery, IItemBakery {
    public abstract IExtendedBlockState handleState(IExtendedBlockState state, IBlockAccess world, BlockPos pos);

    public abstract List<BakedQuad> bakeItemQuads(EnumFacing side, ItemStack stack);

    public abstract List<BakedQuad> bakeLayerFace(EnumFacing side, BlockRenderLayer layer, IExtendedBlockState state);

    /** Draws the sprite on that face of the cube (colour ignored by the stand-in); a null sprite draws nothing. */
    protected void renderFace(CCRenderState ccrs, EnumFacing face, TextureAtlasSprite sprite, int colour) {
        if (sprite != null) {
            ccrs.getBuffer().addQuad(new BakedQuad(face, sprite));
        }
    }

    /** An overlay face: the same quad, drawn just outside the cube in the real renderer. */
    protected void renderFaceOverlay(CCRenderState ccrs, EnumFacing face, TextureAtlasSprite sprite, int colour) {
        renderFace(ccrs, face, sprite, colour);
    }
}
