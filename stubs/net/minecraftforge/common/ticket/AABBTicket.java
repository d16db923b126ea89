/* Stand-in for Forge's AABBTicket: a box kept watered while valid. */
package net.minecraftforge.common.ticket;

import java.util.Collection;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class AABBTicket {
    public final AxisAlignedBB axisAlignedBB;
    private final Collection<AABBTicket> holder; // the world's ticket list
    private boolean valid;

    public AABBTicket(AxisAlignedBB box, Collection<AABBTicket> holder) {
        this.axisAlignedBB = box;
        this.holder = holder;
    }

    public boolean isValid() { return valid; }

    public void validate() {
        if (!valid) {
            valid = true;
            holder.add(this);
        }
    }

    public void invalidate() {
        valid = false;
        holder.remove(this);
    }

    /** True when the block's centre lies in the box. */
    public boolean matches(BlockPos pos) {
        double x = pos.func_177958_n() + 0.5, y = pos.func_177956_o() + 0.5, z = pos.func_177952_p() + 0.5;
        AxisAlignedBB b = axisAlignedBB;
        return x >= b.field_72340_a && x < b.field_72336_d && y >= b.field_72338_b && y < b.field_72337_e
                && z >= b.field_72339_c && z < b.field_72334_f;
    }
}
