package dlx.thermalharvest;

import com.mojang.authlib.GameProfile;

import dlx.thermalharvest.block.BlockHarvester;
import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.init.THContent;

import example.Example;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Test host: starts the mod as the example does, and builds farms in the stand-in world. */
public final class Farm {

    public static final BlockPos MACHINE = new BlockPos(0, 64, 0);

    private static File gameDir;

    private Farm() {
    }

    /** Starts the mod once per JVM; returns the game folder (config under config/). */
    public static File start() {
        if (gameDir == null) {
            try {
                gameDir = Files.createTempDirectory("thermalharvest").toFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Example.start(gameDir);
        }
        return gameDir;
    }

    public static EntityPlayerMP player(World world) {
        return new EntityPlayerMP(world, new GameProfile(UUID.nameUUIDFromBytes("Farmer".getBytes()), "Farmer"));
    }

    /** Places a machine from the item stack, as a player looking north does (it faces south, 3), and returns its tile. */
    public static TileHarvester place(World world, BlockPos pos, ItemStack stack) {
        return place(world, pos, stack, 180);
    }

    /** Places a machine from the item stack as a player with that yaw does, and returns its tile. */
    public static TileHarvester place(World world, BlockPos pos, ItemStack stack, float yaw) {
        EntityPlayerMP player = player(world);
        player.field_70177_z = yaw;
        BlockHarvester.itemBlock.placeBlockAt(stack, player, world, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F,
                THContent.blockHarvester.func_176223_P());
        return (TileHarvester) world.func_175625_s(pos);
    }

    /** A tier 0 machine at MACHINE, full of energy, in a new server world. */
    public static TileHarvester machine(WorldServer world) {
        start();
        world.func_175656_a(MACHINE.func_177977_b(), Blocks.field_150346_d.func_176223_P());
        TileHarvester tile = place(world, MACHINE, BlockHarvester.harvester.func_77946_l());
        tile.getEnergyStorage().setEnergyStored(tile.getEnergyStorage().getMaxEnergyStored());
        return tile;
    }

    /** Wheat of the given age on farmland at pos. */
    public static void wheat(World world, BlockPos pos, int age) {
        world.func_175656_a(pos.func_177977_b(), Blocks.field_150458_ak.func_176223_P());
        world.func_175656_a(pos, Blocks.field_150464_aj.func_185528_e(age));
    }

    public static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72939_s();
        }
    }
}
