/*
 * Does Forge's part for the mod in one run: sets the @Mod.Instance and @SidedProxy fields (client
 * side), registers THContent on the bus, runs preInit with a config folder, posts the registry,
 * model and texture events, runs init and postInit. Then it builds a small wheat farm in the
 * stand-in world, places a harvester from its item among the crops, gives it energy, ticks the
 * world and prints what the machine harvested.
 */
package example;

import com.mojang.authlib.GameProfile;

import dlx.thermalharvest.ThermalHarvest;
import dlx.thermalharvest.block.BlockHarvester;
import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.init.THContent;
import dlx.thermalharvest.proxy.ProxyClient;

import java.io.File;
import java.util.UUID;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public final class Example {

    private Example() {
    }

    public static void main(String[] args) {
        // As the game's log does, show warnings (a clamped config value, for one).
        Configurator.setRootLevel(Level.WARN);
        start(new File(args.length > 0 ? args[0] : "run"));
        harvest();
    }

    /** Forge's part: the mod's lifecycle and the registry, model and texture events. */
    public static ThermalHarvest start(File gameDir) {
        ThermalHarvest mod = new ThermalHarvest();
        ThermalHarvest.instance = mod;
        ThermalHarvest.proxy = new ProxyClient();
        MinecraftForge.EVENT_BUS.register(THContent.class);
        mod.preInit(new FMLPreInitializationEvent(new File(gameDir, "config")));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.RECIPES));
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(new TextureMap("textures")));
        mod.init(new FMLInitializationEvent());
        mod.postInit(new FMLPostInitializationEvent());
        return mod;
    }

    /** One harvest: a wheat farm, a harvester placed from its item with energy, 400 ticks. */
    private static void harvest() {
        // Mature wheat on farmland around the machine's spot, dirt under it.
        WorldServer world = new WorldServer(0);
        BlockPos machine = new BlockPos(0, 64, 0);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos pos = machine.func_177982_a(dx, 0, dz);
                if (dx == 0 && dz == 0) {
                    world.func_175656_a(pos.func_177977_b(), Blocks.field_150346_d.func_176223_P());
                    continue;
                }
                world.func_175656_a(pos.func_177977_b(), Blocks.field_150458_ak.func_176223_P());
                world.func_175656_a(pos, Blocks.field_150464_aj.func_185528_e(7));
            }
        }
        EntityPlayerMP player = new EntityPlayerMP(world, new GameProfile(UUID.randomUUID(), "Farmer"));
        ItemStack stack = BlockHarvester.harvester.func_77946_l();
        BlockHarvester.itemBlock.placeBlockAt(stack, player, world, machine, EnumFacing.UP, 0.5F, 1.0F, 0.5F,
                THContent.blockHarvester.func_176223_P());
        TileHarvester tile = (TileHarvester) world.func_175625_s(machine);
        tile.getEnergyStorage().setEnergyStored(tile.getEnergyStorage().getMaxEnergyStored());

        for (int tick = 0; tick < 400; tick++) {
            world.func_72939_s();
        }
        System.out.println("The harvester at " + machine + " harvested:");
        for (int slot = 0; slot < TileHarvester.OUTPUT_SLOTS; slot++) {
            ItemStack out = tile.func_70301_a(slot);
            if (!out.func_190926_b()) {
                System.out.println("  " + out.func_190916_E() + " x " + out.func_82833_r());
            }
        }
        System.out.println("Energy left: " + tile.getEnergyStorage().getEnergyStored() + " RF");
    }
}
