/* Stand-in for Forge's ConfigCategory: one config section, properties by name. */
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ConfigCategory {
    private final String name;
    final Map<String, Property> properties = new TreeMap<>();
    private String languageKey;
    boolean changed;

    public ConfigCategory(String name) {
        this.name = name;
        this.languageKey = name;
    }

    public String getName() { return name; }

    public Property get(String key) { return properties.get(key); }

    /** Removing an existing property is a change. */
    public Property remove(String key) {
        Property removed = properties.remove(key);
        changed |= removed != null;
        return removed;
    }

    public List<Property> getOrderedValues() { return new ArrayList<>(properties.values()); }

    public String getLanguageKey() { return languageKey; }

    public ConfigCategory setLanguageKey(String key) {
        this.languageKey = key;
        return this;
    }
}
