/* Stand-in for Hwyla's host side: registers plugins, then builds the body lines for a block in a world. */
package mcp.mobius.waila;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.IWailaRegistrar;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WailaHost implements IWailaRegistrar {
    // Providers per block (or tile) class, in registration order
    public final Map<Class<?>, List<IWailaDataProvider>> bodyProviders = new LinkedHashMap<>();
    public final Map<Class<?>, List<IWailaDataProvider>> nbtProviders = new LinkedHashMap<>();
    // The player's options; keys not set read as the provider's default
    public final Map<String, Boolean> config = new HashMap<>();

    public void register(IWailaPlugin plugin) {
        plugin.register(this);
    }

    @Override
    public void registerBodyProvider(IWailaDataProvider dataProvider, Class<?> block) {
        bodyProviders.computeIfAbsent(block, k -> new ArrayList<>()).add(dataProvider);
    }

    @Override
    public void registerNBTProvider(IWailaDataProvider dataProvider, Class<?> block) {
        nbtProviders.computeIfAbsent(block, k -> new ArrayList<>()).add(dataProvider);
    }

    // Server side the NBT providers fill a tag from the tile; client side the body providers read a copy.
    public List<String> body(World world, BlockPos pos, EntityPlayerMP player) {
        Block block = world.func_180495_p(pos).func_177230_c();
        TileEntity tile = world.func_175625_s(pos);
        NBTTagCompound tag = new NBTTagCompound();
        if (tile != null) {
            for (IWailaDataProvider provider : matching(nbtProviders, block, tile)) {
                tag = provider.getNBTData(player, tile, tag, world, pos);
            }
        }
        NBTTagCompound received = tag.func_74737_b();
        IWailaDataAccessor accessor = () -> received;
        IWailaConfigHandler handler = (key, defvalue) -> config.getOrDefault(key, defvalue);
        List<String> tip = new ArrayList<>();
        for (IWailaDataProvider provider : matching(bodyProviders, block, tile)) {
            tip = provider.getWailaBody(new ItemStack(block), tip, accessor, handler);
        }
        return tip;
    }

    private static List<IWailaDataProvider> matching(Map<Class<?>, List<IWailaDataProvider>> map, Block block, TileEntity tile) {
        List<IWailaDataProvider> ret = new ArrayList<>();
        map.forEach((cls, providers) -> {
            if (cls.isInstance(block) || cls.isInstance(tile)) {
                ret.addAll(providers);
            }
        });
        return ret;
    }
}
