/* Stand-in for Minecraft's EnumFacing: the six directions with index, opposite and offsets. */
package net.minecraft.util;

public enum EnumFacing {
    DOWN(1, 0, -1, 0), UP(0, 0, 1, 0), NORTH(3, 0, 0, -1), SOUTH(2, 0, 0, 1), WEST(5, -1, 0, 0), EAST(4, 1, 0, 0);

    public static final EnumFacing[] field_82609_l = values();
    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};
    private final int opposite, dx, dy, dz;

    EnumFacing(int opposite, int dx, int dy, int dz) {
        this.opposite = opposite;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public EnumFacing func_176734_d() { return field_82609_l[opposite]; }
    public int func_82601_c() { return dx; }
    public int func_96559_d() { return dy; }
    public int func_82599_e() { return dz; }
}
