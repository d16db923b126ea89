/* Stand-in for Forge's IForgeRegistry: named entries of one type. */
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(V value);

    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    List<V> getValues();

    Class<V> getRegistrySuperType();
}
