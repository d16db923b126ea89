/* Stand-in for CoFH Core's block base: a vanilla block whose item carries the state of its tile. */
package cofh.core.block;

import cofh.core.util.CoreUtils;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockCore extends Block {

    public BlockCore(Material material) {
        super(material);
    }

    /** The tag an item of the block at pos carries; null for none. */
    public abstract NBTTagCompound getItemStackTag(IBlockAccess world, BlockPos pos);

    /** The block's item with that tag; its metadata is the tag's Level. */
    protected ItemStack getItemDrop(IBlockAccess world, BlockPos pos) {
        NBTTagCompound tag = getItemStackTag(world, pos);
        ItemStack stack = new ItemStack(this, 1, tag == null ? 0 : tag.func_74771_c("Level"));
        stack.func_77982_d(tag);
        return stack;
    }

    /** Reads the tile, so call it while the block is still in place. */
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        drops.add(getItemDrop(world, pos));
    }

    /** Removes the block; its item (with the tag) is returned, or dropped into the world unless returnDrops. */
    public ArrayList<ItemStack> dismantleBlock(World world, BlockPos pos, IBlockState state, EntityPlayer player, boolean returnDrops) {
        ArrayList<ItemStack> drops = new ArrayList<>();
        drops.add(getItemDrop(world, pos));
        world.func_175698_g(pos);
        if (!returnDrops) {
            CoreUtils.dropItemStackIntoWorldWithVelocity(drops.get(0), world, pos);
        }
        return drops;
    }
}
