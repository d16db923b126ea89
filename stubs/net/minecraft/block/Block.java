/* Stand-in for Minecraft's Block (with Forge additions): states, drops, tile entities, plants. */
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.*;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.*;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.*;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block implements IForgeRegistryEntry<Block> {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    private static int nextId;
    private static final Random RANDOM = new Random();
    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    /**
     * Ids here simply count up in the order blocks are built, whereas Minecraft's
     * Block.getIdFromBlock reads the id the block registry assigned.
     */
    private final int id = nextId++;
    private ResourceLocation registryName;
    private String unlocalizedName;

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = func_180661_e();
    }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public final IBlockState func_176223_P() { return field_176227_L.func_177621_b(); }

    /** Block id in the low 12 bits, the state's index above. */
    public static int func_176210_f(IBlockState state) { return state.func_177230_c().id | BlockStateContainer.indexOf(state) << 12; }

    public static Block func_149634_a(Item item) { return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a; }

    public final Block setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }
    public final Block setRegistryName(String domain, String path) { return setRegistryName(new ResourceLocation(domain, path)); }

    public final Block setRegistryName(ResourceLocation name) {
        registryName = name;
        return this;
    }

    @Override public final ResourceLocation getRegistryName() { return registryName; }

    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_149739_a() { return "tile." + unlocalizedName; }
    public Material func_149688_o(IBlockState state) { return field_149764_J; }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }
    /** Forge: the state a renderer draws, with unlisted values filled in. */
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }
    /**
     * In Minecraft, Block.isOpaqueCube returns true unless a subclass overrides it; this stub asks
     * the material whether it is solid.
     */
    public boolean func_149662_c(IBlockState state) { return field_149764_J.func_76230_c(); }
    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185904_a() == Material.field_151579_a; }
    /** Forge: whether the block is drawn in that layer; by default only in the one getBlockLayer names, SOLID. */
    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) { return layer == BlockRenderLayer.SOLID; }
    /**
     * Always false and null in this stub, while Forge answers from whether the block provides tile
     * entities and builds one through that provider.
     */
    public boolean hasTileEntity(IBlockState state) { return false; }
    public TileEntity createTileEntity(World world, IBlockState state) { return null; }

    /** Forge: whether this soil keeps the plant on the given side alive (asks the plant's bush). */
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        // Only the bush check decides here; Forge's version also falls back to rules keyed on the
        // plant's type.
        Block plant = plantable.getPlant(world, pos.func_177972_a(direction)).func_177230_c();
        return plant instanceof BlockBush && ((BlockBush) plant).func_185514_i(state);
    }

    /** Forge: the drops; by default the block's own item, if it has one. */
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        ItemStack stack = new ItemStack(this);
        if (!stack.func_190926_b()) {
            drops.add(stack);
        }
    }

    protected static Random random(IBlockAccess world) { return world instanceof World ? ((World) world).field_73012_v : RANDOM; }

    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) { return new ItemStack(this); }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
    }

    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    /**
     * Empty in this stub, unlike Forge, whose breakBlock removes the tile entity at that spot for
     * blocks that have one.
     */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
            EnumFacing side, float hitX, float hitY, float hitZ) {
        return false;
    }

    @Override public String toString() { return "Block{" + registryName + "}"; }
}
