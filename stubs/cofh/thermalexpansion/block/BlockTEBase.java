/* Stand-in for Thermal Expansion's block base: a machine block that opens its screen and carries its tile's state to and from its item. */
package cofh.thermalexpansion.block;

import cofh.core.block.BlockCore;
import cofh.core.block.TilePowered;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;

public abstract class BlockTEBase extends BlockCore {

    public BlockTEBase(Material material) {
        super(material);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    /** Using the block opens the tile's screen (upgrade kits install themselves in their item's use). */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
            EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity te = world.func_175625_s(pos);
        return te instanceof TilePowered && ((TilePowered) te).canPlayerAccess(player) && ((TilePowered) te).openGui(player);
    }

    /** Restores the tile from the item's tag; a player placing an unowned machine becomes its owner. */
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TilePowered)) {
            return;
        }
        TilePowered tile = (TilePowered) te;
        if (stack.func_77978_p() != null) {
            tile.readFromStackTag(stack.func_77978_p());
        }
        if (placer instanceof EntityPlayer) {
            tile.setOwner(((EntityPlayer) placer).func_146103_bH());
        }
        tile.markChunkDirty();
        tile.sendTilePacket(Side.CLIENT);
    }

    @Override
    public NBTTagCompound getItemStackTag(IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TilePowered)) {
            return null;
        }
        NBTTagCompound tag = new NBTTagCompound();
        ((TilePowered) te).writeToStackTag(tag);
        return tag;
    }

    /** breakBlock: the tile spills its inventory. */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TilePowered) {
            ((TilePowered) te).blockBroken();
        }
        super.func_180663_b(world, pos, state);
    }
}
