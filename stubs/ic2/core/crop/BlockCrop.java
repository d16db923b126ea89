/* Stand-in for IC2's crop stick block, ic2:crop: its tile is a TileEntityCrop. */
package ic2.core.crop;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class BlockCrop extends Block {
    // Registered in the block registry when first used
    public static final BlockCrop INSTANCE = new BlockCrop();

    static {
        ForgeRegistries.BLOCKS.register(INSTANCE);
    }

    private BlockCrop() {
        super(Material.field_151585_k);
        setRegistryName("ic2", "crop");
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityCrop();
    }
}
