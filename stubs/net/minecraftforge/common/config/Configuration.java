/* Stand-in for Forge's Configuration: reads and writes .cfg text (categories, typed entries, lists, comments). */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /** Reads the file (if any); the result counts as unchanged. */
    public void load() {
        categories.clear();
        List<String> lines = new ArrayList<>();
        try {
            if (file.isFile()) {
                lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // A read failure throws here; Forge's constructor instead renames the broken file
            // aside and loads again.
            throw new RuntimeException("Cannot read config " + file, e);
        }
        ConfigCategory cat = null;
        String comment = null; // "#" lines above an entry
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            int eq = line.indexOf('=');
            if (line.startsWith("#")) {
                String c = line.substring(1).trim();
                // Comment lines are kept for the next entry, unlike Forge, which skips them when
                // loading and uses the comments given by the getters.
                comment = cat == null ? null : comment == null ? c : comment + "\n" + c;
            } else if (line.endsWith("{")) {
                cat = getCategory(line.substring(0, line.length() - 1).trim());
            } else if (line.equals("}")) {
                // A closing brace ends any category, so nested categories are not read, unlike
                // Forge, which keeps them as children of the enclosing one.
                cat = null;
            } else if (cat != null && line.length() > 2 && line.charAt(1) == ':' && (eq > 0 || line.endsWith("<"))) {
                Property prop;
                if (eq < 0) { // list: one value per line up to ">"
                    List<String> values = new ArrayList<>();
                    while (++i < lines.size() && !lines.get(i).trim().equals(">")) {
                        if (!lines.get(i).trim().isEmpty()) {
                            values.add(lines.get(i).trim());
                        }
                    }
                    String name = line.substring(2, line.length() - 1).trim();
                    prop = new Property(name, null, values.toArray(new String[0]), line.charAt(0));
                } else {
                    prop = new Property(line.substring(2, eq).trim(), line.substring(eq + 1), null, line.charAt(0));
                }
                prop.setComment(comment);
                cat.properties.put(prop.getName(), prop);
                comment = null;
            }
        }
        changed = false;
    }

    /** Writes every non-empty category, creating parent folders. */
    public void save() {
        String nl = System.lineSeparator();
        StringBuilder sb = new StringBuilder("# Configuration file").append(nl).append(nl);
        for (ConfigCategory cat : categories.values()) {
            if (cat.properties.isEmpty()) {
                continue;
            }
            sb.append(cat.getName()).append(" {").append(nl);
            for (Property p : cat.getOrderedValues()) {
                if (p.getComment() != null) {
                    for (String c : p.getComment().split("\n")) {
                        sb.append("    # ").append(c).append(nl);
                    }
                }
                sb.append("    ").append(p.type).append(':').append(p.getName());
                if (p.isList()) {
                    sb.append(" <").append(nl);
                    for (String v : p.getStringList()) {
                        sb.append("        ").append(v).append(nl);
                    }
                    sb.append("     >").append(nl).append(nl);
                } else {
                    sb.append('=').append(p.getString()).append(nl).append(nl);
                }
            }
            sb.append("}").append(nl).append(nl);
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write config " + file, e);
        }
        changed = false;
        for (ConfigCategory cat : categories.values()) {
            cat.changed = false;
        }
    }

    public boolean hasChanged() {
        for (ConfigCategory cat : categories.values()) {
            changed |= cat.changed;
        }
        return changed;
    }

    /** The category, created (empty) if missing: as in Forge, a change. */
    public ConfigCategory getCategory(String name) {
        if (!categories.containsKey(name)) {
            categories.put(name, new ConfigCategory(name));
            changed = true;
        }
        return categories.get(name);
    }

    public boolean hasCategory(String name) { return categories.containsKey(name); }

    /** As in Forge, removing a present category is a change. */
    public void removeCategory(ConfigCategory category) {
        if (categories.remove(category.getName()) != null) {
            changed = true;
        }
    }

    public Set<String> getCategoryNames() { return new TreeSet<>(categories.keySet()); }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        return (int) getNumber(name, category, 'I', Integer.toString(defaultValue), minValue, maxValue,
                comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue,
                          String comment) {
        return (float) getNumber(name, category, 'D', Float.toString(defaultValue), minValue, maxValue,
                comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
    }

    /** The value limited to min..max; an unreadable one is replaced by the default. */
    private double getNumber(String name, String category, char type, String def, double min, double max,
                             String comment) {
        Property prop = get(name, category, def, null, type, comment);
        try {
            String text = prop.getString().trim();
            double v = type == 'I' ? Integer.parseInt(text) : Float.parseFloat(text);
            if (!Double.isNaN(v)) {
                return Math.max(min, Math.min(max, v));
            }
        } catch (NumberFormatException e) {
            // falls through to the default
        }
        // An unreadable value is written back as the default and counts as a change, unlike
        // Forge's getInt and getFloat, which just return the default.
        prop.set(def);
        changed = true;
        return Double.parseDouble(def);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property prop = get(name, category, Boolean.toString(defaultValue), null, 'B',
                comment + " [default: " + defaultValue + "]");
        String v = prop.getString().trim();
        // As with numbers, a value that is neither true nor false is replaced and marked changed
        // here, while Forge just returns the default.
        if (!v.equalsIgnoreCase("true") && !v.equalsIgnoreCase("false")) {
            prop.set(Boolean.toString(defaultValue));
            changed = true;
            return defaultValue;
        }
        return Boolean.parseBoolean(v);
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        return get(name, category, null, defaultValues, 'S', comment).getStringList();
    }

    /** The property (a list if defaultValues is given), added with its default if missing (a change). */
    private Property get(String name, String category, String defaultValue, String[] defaultValues, char type,
                         String comment) {
        ConfigCategory cat = getCategory(category);
        Property prop = cat.get(name);
        if (prop == null || prop.isList() != (defaultValues != null)) {
            prop = new Property(name, defaultValue, defaultValues, type);
            cat.properties.put(name, prop);
            changed = true;
        }
        prop.setComment(comment);
        return prop;
    }
}
