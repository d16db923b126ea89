/* Stand-in for CoFH's GuiHandler: opens the container (server) or screen (client) of the CoFH tile at x, y, z. */
package cofh.core.gui;

import cofh.core.block.TileCore;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiHandler implements IGuiHandler {
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
        return tile instanceof TileCore ? ((TileCore) tile).getGuiServer(player.field_71071_by) : null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
        return tile instanceof TileCore ? ((TileCore) tile).getGuiClient(player.field_71071_by) : null;
    }
}
