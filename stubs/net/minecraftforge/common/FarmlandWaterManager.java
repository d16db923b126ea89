/* Stand-in for Forge's FarmlandWaterManager: per-world boxes where farmland stays wet. */
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ticket.AABBTicket;

public class FarmlandWaterManager {
    private static final Map<World, List<AABBTicket>> TICKETS = new WeakHashMap<>();

    private static List<AABBTicket> tickets(World world) {
        List<AABBTicket> list = TICKETS.get(world);
        if (list == null) {
            list = new ArrayList<>();
            TICKETS.put(world, list);
        }
        return list;
    }

    public static AABBTicket addAABBTicket(World world, AxisAlignedBB box) {
        AABBTicket ticket = new AABBTicket(box, tickets(world));
        ticket.validate();
        return ticket;
    }

    /** True while a valid ticket's box holds the position. */
    public static boolean hasBlockWaterTicket(World world, BlockPos pos) {
        for (AABBTicket ticket : tickets(world)) {
            if (ticket.matches(pos)) { return true; }
        }
        return false;
    }
}
