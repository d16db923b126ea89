/* Stand-in for Minecraft's Entity: world, position (current and last tick) and yaw. */
package net.minecraft.entity;

import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v; // posX, posY, posZ
    public double field_70142_S, field_70137_T, field_70136_U; // lastTickPosX, Y, Z
    public double field_70159_w, field_70181_x, field_70179_y; // motionX, Y, Z
    public float field_70177_z; // rotationYaw: 0 south, 90 west, 180 north, 270 east

    public Entity(World world) { this.field_70170_p = world; }

    /** getHorizontalFacing: the horizontal direction the entity looks in. */
    public EnumFacing func_174811_aO() { return EnumFacing.field_176754_o[(int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3]; }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = field_70142_S = x;
        field_70163_u = field_70137_T = y;
        field_70161_v = field_70136_U = z;
    }
}
