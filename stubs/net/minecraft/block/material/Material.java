/* Stand-in for Minecraft's Material: whether a block is liquid and blocks movement. */
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false); // AIR
    public static final Material field_151577_b = new Material(false, true);  // GRASS
    public static final Material field_151578_c = new Material(false, true);  // GROUND
    public static final Material field_151573_f = new Material(false, true);  // IRON
    public static final Material field_151585_k = new Material(false, false); // PLANTS
    public static final Material field_151595_p = new Material(false, true);  // SAND
    public static final Material field_151572_C = new Material(false, true);  // GOURD
    private final boolean liquid, solid;

    public Material(boolean liquid, boolean solid) {
        this.liquid = liquid;
        this.solid = solid;
    }

    public boolean func_76224_d() { return liquid; }
    public boolean func_76230_c() { return solid; }
}
