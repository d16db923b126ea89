/*
 * The harvester machine block on the Thermal Expansion block base. It creates TileHarvester,
 * carries the tile and the world in its extended state for BakeryHarvester, and takes its textures
 * from the tile: pass 0 for the base layer, pass 1 for the cutout layer. A placed machine faces its
 * placer. The item keeps the stored nutrients: they are written to the item's tag when the
 * machine is given back as an item and read back when it is placed again.
 */
package dlx.thermalharvest.block;

import codechicken.lib.model.ModelRegistryHelper;
import codechicken.lib.model.bakery.CCBakeryModel;
import codechicken.lib.model.bakery.IBakeryProvider;
import codechicken.lib.model.bakery.ModelBakery;
import codechicken.lib.model.bakery.ModelErrorStateProperty;
import codechicken.lib.model.bakery.generation.IBakery;
import codechicken.lib.texture.IWorldBlockTextureProvider;

import cofh.thermalexpansion.block.BlockTEBase;
import cofh.thermalexpansion.init.TEProps;
import cofh.thermalexpansion.init.TETextures;

import dlx.thermalharvest.init.THTextures;
import dlx.thermalharvest.render.BakeryHarvester;

import java.util.Arrays;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockHarvester extends BlockTEBase implements IBakeryProvider, IWorldBlockTextureProvider {

    /** The tile at the rendered position, set by BakeryHarvester.handleState. */
    public static final IUnlistedProperty<TileHarvester> TILE_HARVESTER = new IUnlistedProperty<TileHarvester>() {

        @Override
        public String getName() {
            return "tile_harvester";
        }

        @Override
        public Class<TileHarvester> getType() {
            return TileHarvester.class;
        }
    };

    /** Set by THContent when the items are registered. */
    public static ItemBlockHarvester itemBlock;
    /** The tier 0 machine, set by THContent when the recipes are registered. */
    public static ItemStack harvester = ItemStack.field_190927_a;

    public BlockHarvester() {

        super(Material.field_151573_f);
        func_149663_c("thermalharvest.harvester");
        setRegistryName("thermalharvest", "harvester");
    }

    @Override
    protected BlockStateContainer func_180661_e() {

        return new ExtendedBlockState(this, new IProperty[0], new IUnlistedProperty[]{
                ModelErrorStateProperty.ERROR_STATE, TILE_HARVESTER, TEProps.BAKERY_WORLD});
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {

        return BakeryHarvester.INSTANCE.handleState((IExtendedBlockState) state, world, pos);
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {

        return new TileHarvester();
    }

    // region ITEM TAG
    @Override
    public NBTTagCompound getItemStackTag(IBlockAccess world, BlockPos pos) {

        NBTTagCompound tag = super.getItemStackTag(world, pos);
        TileEntity tile = world.func_175625_s(pos);
        if (tag != null && tile instanceof TileHarvester) {
            ((TileHarvester) tile).writeNutrientsToStackTag(tag);
        }
        return tag;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {

        super.func_180633_a(world, pos, state, placer, stack);
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileHarvester) {
            // As Thermal Expansion's machines, the front faces the player who placed it.
            ((TileHarvester) tile).setFacing(placer.func_174811_aO().func_176734_d().ordinal(), false);
        }
        if (tile instanceof TileHarvester && stack.func_77978_p() != null) {
            ((TileHarvester) tile).readNutrientsFromStackTag(stack.func_77978_p());
        }
    }
    // endregion

    // region RENDERING
    /** Drawn in the solid layer (faces) and the cutout layer (overlays). */
    @Override
    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) {

        return layer == BlockRenderLayer.SOLID || layer == BlockRenderLayer.CUTOUT;
    }

    /**
     * The block and its item are drawn by a bakery model, which hands each face to BakeryHarvester.
     * Its models are cached by what BakeryHarvester reads: the tile's facing, sides, work state,
     * level and creative flag, and the item's level and creative flag.
     */
    @SideOnly(Side.CLIENT)
    public void registerModels() {

        ModelResourceLocation location = new ModelResourceLocation(getRegistryName(), "normal");
        ModelRegistryHelper.register(location, new CCBakeryModel());
        ModelBakery.registerBlockKeyGenerator(this, state -> {
            TileHarvester tile = state.getValue(TILE_HARVESTER);
            return getRegistryName() + "|" + tile.getFacing() + "|" + Arrays.toString(tile.sideCache) + "|" + tile.workState
                    + "|" + tile.getLevel() + "|" + tile.isCreative;
        });
        ModelBakery.registerItemKeyGenerator(itemBlock, stack -> getRegistryName() + "|" + itemBlock.getLevel(stack)
                + "|" + itemBlock.isCreative(stack));
        for (int level = 0; level <= 4; level++) {
            ModelLoader.setCustomModelResourceLocation(itemBlock, level, location);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IBakery getBakery() {

        return BakeryHarvester.INSTANCE;
    }

    /** The item shows the front on the facing that ItemBlockHarvester.setDefaultTag gives, 3. */
    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(EnumFacing side, ItemStack stack) {

        if (side == EnumFacing.DOWN) {
            return TETextures.MACHINE_BOTTOM;
        }
        if (side == EnumFacing.UP) {
            return TETextures.MACHINE_TOP;
        }
        return side.ordinal() == 3 ? THTextures.HARVESTER_FACE : TETextures.MACHINE_SIDE;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(EnumFacing side, IBlockState state, BlockRenderLayer layer, IBlockAccess world, BlockPos pos) {

        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileHarvester)) {
            return TETextures.MACHINE_SIDE;
        }
        return ((TileHarvester) tile).getTexture(side.ordinal(), layer == BlockRenderLayer.CUTOUT ? 1 : 0);
    }
    // endregion
}
