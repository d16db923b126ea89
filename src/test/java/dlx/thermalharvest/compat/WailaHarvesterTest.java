/*
 * Checks the text the WAILA provider adds to the harvester's tooltip body: merged inventory icons,
 * nutrients and tank water. body() registers the provider on a fresh host for each call. It strips
 * the stack-icon prefix so that assertions read as item, count and metadata.
 */
package dlx.thermalharvest.compat;

import static org.junit.Assert.assertEquals;

import dlx.thermalharvest.Farm;
import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.item.ItemHarvesterAugment;
import mcp.mobius.waila.WailaHost;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import org.junit.Test;

public class WailaHarvesterTest {
    final WorldServer world = new WorldServer(0);
    final TileHarvester tile = Farm.machine(world);

    String body() {
        WailaHost waila = new WailaHost();
        waila.register(new WailaHarvester());
        return waila.body(world, Farm.MACHINE, Farm.player(world)).toString().replace("\u00a7x{waila.stack,1,minecraft:", "");
    }

    @Test
    public void bodyShowsContentsNutrientsAndWater() {
        // Seeds in eight slots merge into one icon of 24, while slot 0 keeps its own 3. The tick
        // turns the bone meal in the fertilizer slot into 64 cycles.
        for (int i = 0; i < 8; i++) {
            tile.func_70299_a(i, new ItemStack(Items.field_151014_N, 3, 0));
        }
        tile.func_70299_a(9, new ItemStack(Items.field_151100_aR, 5, 15));
        tile.func_70299_a(TileHarvester.SLOT_FERTILIZER, new ItemStack(Items.field_151100_aR, 1, 15));
        Farm.tick(world, 1);
        tile.getAugmentSlots()[0] = ItemHarvesterAugment.augmentIrrigation.func_77946_l();
        tile.updateAugmentStatus();
        tile.getTank().fill(new FluidStack(FluidRegistry.WATER, 500), true);
        assertEquals("[wheat_seeds,24,0,}dye,5,15,}, Nutrients: 64 cycles (x2), Water: 500 / 10000 mB]", body());
        assertEquals(3, tile.func_70301_a(0).func_190916_E());
    }

    @Test
    public void bodyPutsFiveIconsToALineOrEmpty() {
        assertEquals("[Empty]", body());
        // An empty inventory reads Empty. Seven different dyes wrap after five icons.
        for (int i = 0; i < 7; i++) {
            tile.func_70299_a(i, new ItemStack(Items.field_151100_aR, 1, i));
        }
        assertEquals("[dye,1,0,}dye,1,1,}dye,1,2,}dye,1,3,}dye,1,4,}, dye,1,5,}dye,1,6,}]", body());
    }
}
