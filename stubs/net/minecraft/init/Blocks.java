/* Stand-in for Minecraft's Blocks: the vanilla blocks the mod uses, registered on first use. */
package net.minecraft.init;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.*;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    public static final Block field_150350_a = reg("air", "air", new Block(Material.field_151579_a));
    public static final Block field_150346_d = reg("dirt", "dirt.default", new Block(Material.field_151578_c));
    public static final Block field_150349_c = reg("grass", "grass", new Block(Material.field_151577_b));
    public static final BlockFarmland field_150458_ak = reg("farmland", "farmland", new BlockFarmland());
    public static final BlockCrops field_150464_aj = reg("wheat", "crops", new BlockCrops());
    public static final BlockCrops field_150459_bM = reg("carrots", "carrots", new BlockCrops() { // seed and crop are both the carrot
        @Override protected Item func_149866_i() { return Items.field_151172_bF; }
        @Override protected Item func_149865_P() { return Items.field_151172_bF; }
    });
    public static final Block field_150425_aM = reg("soul_sand", "hellsand", new Block(Material.field_151595_p));
    public static final BlockNetherWart field_150388_bm = reg("nether_wart", "netherStalk", new BlockNetherWart());
    public static final Block field_150423_aK = reg("pumpkin", "pumpkin", new Block(Material.field_151572_C));
    public static final Block field_150440_ba = reg("melon_block", "melon", new Block(Material.field_151572_C) {
        @Override
        public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
            // Ignores fortune; Minecraft's melon adds a fortune bonus and caps the count at nine.
            drops.add(new ItemStack(Items.field_151127_ba, 3 + random(world).nextInt(5), 0));
        }
    });
    public static final BlockStem field_150393_bb = reg("pumpkin_stem", "pumpkinStem", new BlockStem(field_150423_aK));
    public static final BlockStem field_150394_bc = reg("melon_stem", "pumpkinStem", new BlockStem(field_150440_ba));
    public static final Block field_150438_bZ = reg("hopper", "hopper", new Block(Material.field_151573_f));

    static {
        try { // the item blocks come with the blocks
            Class.forName("net.minecraft.init.Items");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Block> T reg(String name, String unlocalized, T block) {
        block.setRegistryName("minecraft", name).func_149663_c(unlocalized);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
