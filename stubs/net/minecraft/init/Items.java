/* Stand-in for Minecraft's Items: the vanilla items the mod uses, registered on first use. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    public static final Item field_190931_a;
    public static final Item field_151015_O;
    public static final Item field_151014_N;
    public static final Item field_151172_bF;
    public static final Item field_151075_bm;
    public static final Item field_151080_bb;
    public static final Item field_151081_bc;
    public static final Item field_151127_ba;
    public static final Item field_151100_aR;
    public static final Item field_151019_K;

    static {
        Blocks.field_150350_a.getClass(); // the blocks first: seeds and item blocks refer to them
        field_190931_a = reg("air", "air", new Item());
        field_151015_O = reg("wheat", "wheat", new Item());
        field_151014_N = reg("wheat_seeds", "seeds", new ItemSeeds(Blocks.field_150464_aj));
        field_151172_bF = reg("carrot", "carrots", new ItemSeeds(Blocks.field_150459_bM));
        field_151075_bm = reg("nether_wart", "netherStalkSeeds", new ItemSeeds(Blocks.field_150388_bm));
        field_151080_bb = reg("pumpkin_seeds", "seeds_pumpkin", new ItemSeeds(Blocks.field_150393_bb));
        field_151081_bc = reg("melon_seeds", "seeds_melon", new ItemSeeds(Blocks.field_150394_bc));
        field_151127_ba = reg("melon", "melon", new Item());
        field_151100_aR = reg("dye", "dyePowder", new ItemDye());
        // A plain item here, unlike Minecraft's iron hoe, an ItemHoe that tills ground.
        field_151019_K = reg("iron_hoe", "hoeIron", new Item());
        for (Block b : new Block[]{Blocks.field_150346_d, Blocks.field_150349_c, Blocks.field_150425_aM, Blocks.field_150423_aK,
                Blocks.field_150440_ba, Blocks.field_150438_bZ}) {
            reg(b.getRegistryName().func_110623_a(), null, new ItemBlock(b));
        }
    }

    private static Item reg(String name, String unlocalized, Item item) {
        item.setRegistryName("minecraft", name);
        if (unlocalized != null) {
            item.func_77655_b(unlocalized);
        }
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
