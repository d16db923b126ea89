/* Stand-in for Hwyla's IWailaDataAccessor: the data the client got for the looked-at block. */
package mcp.mobius.waila.api;

import net.minecraft.nbt.NBTTagCompound;

public interface IWailaDataAccessor {
    NBTTagCompound getNBTData();
}
