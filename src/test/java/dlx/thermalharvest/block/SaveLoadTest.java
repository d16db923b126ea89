/*
 * Checks that a working harvester's NBT reads back unchanged, and that side settings from older
 * data versions are converted or reset. It also checks that a client-side machine rebuilds its
 * state from the server's tile and GUI packets. working() gives each test a machine that has run
 * for 45 ticks with energy, water, fertilizer and a ripe crop, so the saved or sent state is not
 * at its defaults. The static block calls Farm.start once before any test.
 */
package dlx.thermalharvest.block;

import static org.junit.Assert.*;

import cofh.core.network.PacketBase;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.init.THContent;
import dlx.thermalharvest.item.ItemHarvesterAugment;
import java.util.Arrays;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import org.junit.Test;

public class SaveLoadTest {

    static {
        Farm.start();
    }

    static TileHarvester working(WorldServer world, int tier, ItemStack... augments) {
        TileHarvester tile = Farm.machine(world);
        // setLevel runs first because level 0 has a single augment slot and the client test fits
        // three. updateAugmentStatus runs before the fill so that the fluid handler is present.
        tile.setLevel(tier);
        for (int i = 0; i < augments.length; i++) {
            tile.getAugmentSlots()[i] = augments[i].func_77946_l();
        }
        tile.updateAugmentStatus();
        tile.getEnergyStorage().setEnergyStored(tile.getEnergyStorage().getMaxEnergyStored());
        tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null).fill(new FluidStack(FluidRegistry.WATER, 3000), true);
        tile.func_70299_a(TileHarvester.SLOT_FERTILIZER, new ItemStack(Items.field_151100_aR, 3, 15));
        Farm.wheat(world, Farm.MACHINE.func_177982_a(1, 0, 0), 7);
        Farm.tick(world, 45);
        return tile;
    }

    @Test
    public void savedMachineReadsBackWhatItWrote() {
        WorldServer world = new WorldServer(0);
        TileHarvester tile = working(world, 2, ItemHarvesterAugment.augmentIrrigation);
        tile.overflow.add(new ItemStack(Items.field_151015_O, 3, 0));
        tile.inputTracker = 2;
        tile.outputTracker = 3;
        // Writing the read-back copy again must give an equal compound, so every key written is
        // also read back. The cursor check makes sure scan progress beyond zero survives.
        NBTTagCompound nbt = tile.func_189515_b(new NBTTagCompound());
        TileHarvester back = (TileHarvester) TileEntity.func_190200_a(world, nbt);
        assertEquals(nbt, back.func_189515_b(new NBTTagCompound()));
        assertEquals(tile.cursor, back.cursor);
        assertTrue(back.cursor > 0);
        assertEquals(3000, back.getTank().getFluidAmount());
        // 192 = 3 x 64: the three bone meal at 64 cycles each.
        assertEquals(192, back.getNutrients());
        assertEquals(3, back.overflow.get(0).func_190916_E());
    }

    @Test
    public void olderSideLayoutsAreMigratedAndOutOfRangeSettingsReset() {
        NBTTagCompound nbt = Farm.machine(new WorldServer(0)).func_189515_b(new NBTTagCompound());
        // Every key except THVer is copied, so the loop can try data with no version (treated as
        // version 0) as well as versions 1 and 2.
        NBTTagCompound noVersion = new NBTTagCompound();
        for (String key : nbt.func_150296_c()) {
            if (!key.equals("THVer")) {
                noVersion.func_74782_a(key, nbt.func_74781_a(key));
            }
        }
        // Traced on {0,1,2,3,4,9}: without a version or at version 1, 1 becomes 2, 2 becomes 5,
        // and 3, 4 and 9 become 0. At version 2, 3 becomes 5, 4 becomes 6, and the out-of-range 9
        // still becomes 0.
        String[] expected = {"[0, 2, 5, 0, 0, 0]", "[0, 2, 5, 0, 0, 0]", "[0, 1, 2, 5, 6, 0]"};
        for (int version = 0; version < 3; version++) {
            NBTTagCompound old = noVersion.func_74737_b();
            if (version > 0) {
                old.func_74768_a("THVer", version);
            }
            old.func_74773_a("SideCache", new byte[]{0, 1, 2, 3, 4, 9});
            assertEquals(expected[version], Arrays.toString(((TileHarvester) TileEntity.func_190200_a(null, old)).sideCache));
        }
    }

    @Test
    public void clientMachineTakesTheServersTileAndGuiPackets() {
        WorldServer world = new WorldServer(0);
        TileHarvester server = working(world, 2, ItemHarvesterAugment.augmentRange, ItemHarvesterAugment.augmentIrrigation,
                ItemHarvesterAugment.augmentCatalyst);
        WorldClient client = new WorldClient(0);
        client.func_175656_a(Farm.MACHINE, THContent.blockHarvester.func_176223_P());
        TileHarvester tile = (TileHarvester) client.func_175625_s(Farm.MACHINE);
        // The last entry in PacketBase.SENT is taken as the server's tile packet, and the GUI
        // packet then supplies the remaining data that the client is compared on.
        tile.handleTilePacket(PacketBase.SENT.get(PacketBase.SENT.size() - 1));
        tile.handleGuiPacket(server.getGuiPacket());
        // Level 2 plus the range augment gives radius 4.
        assertEquals(4, tile.getRadius());
        assertTrue(tile.hasIrrigation() && tile.hasCatalyst());
        assertEquals(server.getInfoEnergyPerTick(), tile.getInfoEnergyPerTick());
        assertTrue(tile.getInfoEnergyPerTick() > 0);
        assertEquals(server.getEnergyStorage().getEnergyStored(), tile.getEnergyStorage().getEnergyStored());
        assertEquals(3000, tile.getTank().getFluidAmount());
        assertEquals(3.0, tile.getGrowthMultiplier(), 0);
        assertEquals(server.getNutrients(), tile.getNutrients());
        assertEquals(15, tile.getNutrientSource().func_77960_j());
        assertEquals(server.workState, tile.workState);
        assertTrue(tile.isActive);
    }
}
