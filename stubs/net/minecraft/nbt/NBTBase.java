/* Stand-in for Minecraft's NBTBase: a tag with a type id, copy and text form. */
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte func_74732_a();
    public abstract NBTBase func_74737_b();
}
