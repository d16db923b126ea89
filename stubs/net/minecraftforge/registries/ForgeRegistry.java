/* Stand-in for Forge's ForgeRegistry: entries by registry name, in order. */
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> type) {
        this.type = type;
    }

    @Override
    public void register(V value) {
        ResourceLocation key = ((IForgeRegistryEntry<?>) value).getRegistryName();
        if (key == null || entries.containsKey(key)) {
            throw new IllegalStateException("Missing or duplicate registry name " + key + " of " + value);
        }
        entries.put(key, value);
    }

    @Override
    public V getValue(ResourceLocation key) { return entries.get(key); }

    @Override
    public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

    @Override
    public List<V> getValues() { return new ArrayList<>(entries.values()); }

    @Override
    public Class<V> getRegistrySuperType() { return type; }
}
