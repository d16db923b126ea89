/*
 * Holds the Harvester's tuning values as static fields: fixed constants, plus mutable values that
 * load() reads from a Forge Configuration with defaults and allowed ranges. load() first strips
 * obsolete categories and keys, then reads the Energy, Harvesting, Fertilizer, Client and
 * Irrigation categories. It builds the blacklist and the fertilizer map as new collections, swaps
 * each in with a single assignment, and ends by giving every category and property a GUI language
 * key. loadClient() can also run on its own to refresh only the display values. The query methods
 * read the current fields, and fireChanged() runs the registered listeners after a reload.
 */
package dlx.thermalharvest.init;

import dlx.thermalharvest.ThermalHarvest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class THConfig {

    private THConfig() {

    }

    /**
     * Harvest speed -> columns processed per second: level 0 .. 4
     */
    private static final int[] COLUMNS_PER_SECOND = {1, 2, 4, 8, 16};

    /**
     * Base energy cost
     */
    public static final int basePower = 20;

    /**
     * Energy modifier of the range augments
     */
    public static final int rangeEnergyMod = 25;

    /**
     * Radius without upgrades
     */
    public static final int baseRadius = 1;

    /**
     * Maximum radius
     */
    public static final int maxRadius = 16;

    /**
     * Fertilizer storage capacity
     */
    public static final int fertilizerCapacity = 1000;

    /**
     * Recycler chance per augment and its maximum
     */
    public static final int recyclerChancePerAugment = 20;
    /**
     * 80 is four times recyclerChancePerAugment.
     */
    public static final int recyclerChanceMax = 80;

    /**
     * Bonus per Catalyst augment
     */
    public static final int catalystBonus = 1;

    /**
     * IC2 nutrient cost per 10
     */
    public static final int ic2NutrientCostPer10 = 1;

    /**
     * Water tank capacity
     */
    public static final int tankCapacity = 10000;

    /**
     * Irrigation ticks per mB of water
     */
    public static final int waterTicksPerMb = 400;

    /**
     * Boundaries of an item based fertilizer
     */
    public static final int FERTILIZER_MULTIPLIER_MIN = 2;
    /**
     * parseFertilizer limits parsed multipliers and units to these inclusive ranges and does not
     * reject entries that fall outside them.
     */
    public static final int FERTILIZER_MULTIPLIER_MAX = 8;
    public static final int FERTILIZER_UNITS_MIN = 1;
    public static final int FERTILIZER_UNITS_MAX = 1024;

    // ---------------------------------------------------------------- General (client)

    /**
     * Opacity of the harvest area representation
     */
    public static float zoneAlpha = 0.16f;

    /**
     * Animated stripes of the harvest area representation
     */
    public static boolean zoneAnimated = true;

    // ---------------------------------------------------------------- Common values

    /**
     * RF per checked crop column
     */
    public static int energyPerCheck = 5;
    /**
     * RF per harvested crop or removed weed
     */
    public static int energyPerHarvest = 200;

    /**
     * Show break particles/sound on harvest
     */
    public static boolean breakParticles = true;
    /**
     * Harvest and replant Nether Wart planted on Soul Sand (in addition to crop sticks)
     */
    public static boolean harvestNetherWartOnSoulSand = false;
    /**
     * Remove IC2 weeds from crop sticks
     */
    public static boolean removeIC2Weeds = true;
    /**
     * Block registry names the Harvester must never interact with
     */
    public static volatile Set<String> BLACKLIST = new HashSet<>();

    /**
     * Refill nutrients of IC2 crop sticks from nutrient storage
     */
    public static boolean ic2Nutrients = true;
    /**
     * Accepted fertilizers
     */
    public static volatile Map<String, Fertilizer> FERTILIZERS = new HashMap<>();

    /**
     * Water level kept in IC2 crop sticks while irrigation runs
     */
    public static int ic2HydrationTarget = 200;

    // ---------------------------------------------------------------- Loading

    private static final String[] DEFAULT_FERTILIZERS = {
            // bone meal + thermal fertilizer variants
            "minecraft:dye:15=2,64",
            "thermalfoundation:fertilizer:0=2,64",
            "thermalfoundation:fertilizer:1=3,128",
            "thermalfoundation:fertilizer:2=4,192",
            // IC2 and Forestry fertilizers
            "ic2:crop_res:2=2,64",
            "forestry:fertilizer_compound:0=2,64",
            "forestry:fertilizer_bio:0=2,32",
    };

    /**
     * Every getX call passes the field's current value as its default, so a missing key is written
     * with that value: the initializer on the first load, the previously loaded value afterwards.
     */
    public static void load(Configuration cfg) {
        // Obsolete entries go first, so they neither stay in the file nor get language keys from
        // setupGui at the end.
        removeObsolete(cfg);

        String c = "Energy";
        // getInt limits the result to 1..50, so an EnergyPerCheck of 0 in the file is read back as
        // 1, and 80 as 50.
        energyPerCheck = cfg.getInt("EnergyPerCheck", c, energyPerCheck, 1, 50,
                "RF consumed per checked column.");
        energyPerHarvest = cfg.getInt("EnergyPerHarvest", c, energyPerHarvest, 50, 1000,
                "RF consumed per harvested crop or removed weed.");

        c = "Harvesting";
        breakParticles = cfg.getBoolean("BreakParticles", c, breakParticles,
                "Show break particles/sound on harvest.");
        harvestNetherWartOnSoulSand = cfg.getBoolean("NetherWartOnSoulSand", c, harvestNetherWartOnSoulSand,
                "Also harvest and replant Nether Wart planted on Soul Sand (outside of crop sticks).");
        removeIC2Weeds = cfg.getBoolean("RemoveIC2Weeds", c, removeIC2Weeds,
                "Remove IC2 weeds from crop sticks.");
        String[] list = cfg.getStringList("Blacklist", c, new String[0],
                "Block registry names the Harvester must never touch, e.g. minecraft:wheat");
        // Duplicates collapse in the set; isBlacklisted compares exact strings, so entries must
        // match the registry name including case.
        Set<String> blacklist = new HashSet<>();
        for (String s : list) {
            blacklist.add(s.trim());
        }
        // The finished set is published in one write to the volatile field, so readers on other
        // threads see either the old set or the complete new one.
        BLACKLIST = blacklist;

        c = "Fertilizer";
        ic2Nutrients = cfg.getBoolean("IC2Nutrients", c, ic2Nutrients,
                "Refill nutrients of IC2 crop sticks from the nutrient storage.");
        // DEFAULT_FERTILIZERS is used only when the Fertilizers key is absent; an existing list,
        // even a shorter one, is kept as it is.
        String[] ferts = cfg.getStringList("Fertilizers", c, DEFAULT_FERTILIZERS,
                "Accepted fertilizers: modid:item:meta=multiplier,units. " +
                        "Multiplier is the crop growth speed (2 = twice as fast, 2..8), " +
                        "units is how much nutrient storage one item provides (1..1024). " +
                        "One unit is spent per extra growth cycle.");
        // parseFertilizer logs and skips bad entries; a later entry whose normalized key equals an
        // earlier one replaces it.
        Map<String, Fertilizer> fertilizers = new HashMap<>();
        for (String s : ferts) {
            parseFertilizer(s.trim(), fertilizers);
        }
        FERTILIZERS = fertilizers;

        // The client values are also refreshed as part of a full load; the remote-values path in
        // the config GUI calls loadClient alone.
        loadClient(cfg);

        c = "Irrigation";
        ic2HydrationTarget = cfg.getInt("IC2HydrationTarget", c, ic2HydrationTarget, 0, 200,
                "Water storage level IC2 crop sticks are kept at while irrigation is active (0 disables).");

        // Runs last so that every category and property created or read above receives a language
        // key.
        setupGui(cfg);
    }

    /**
     * Drops categories and properties that are no longer used
     */
    private static void removeObsolete(Configuration cfg) {
        // Removing a whole category drops all of its properties at once. As in removeKeys, a
        // missing category is skipped, since getCategory would add it and mark the config changed.
        for (String category : new String[]{"Scanning", "Area"}) {
            if (cfg.hasCategory(category)) {
                cfg.removeCategory(cfg.getCategory(category));
            }
        }
        removeKeys(cfg, "Energy", "BasePower", "RangeAugmentEnergyMod");
        removeKeys(cfg, "Fertilizer", "Capacity", "RecyclerChancePerAugment", "RecyclerChanceMax", "CatalystBonus", "IC2NutrientCostPer10");
        removeKeys(cfg, "Irrigation", "TankCapacity", "TicksPerMbPerBlock");
    }

    private static void removeKeys(Configuration cfg, String category, String... keys) {
        // Checking first keeps getCategory, which adds a missing category, from creating an empty
        // one just to remove keys from it.
        if (!cfg.hasCategory(category)) {
            return;
        }
        ConfigCategory cat = cfg.getCategory(category);
        for (String key : keys) {
            cat.remove(key);
        }
    }

    /**
     * Loads the client-only values.
     */
    public static void loadClient(Configuration cfg) {
        String c = "Client";
        // Forge's getFloat limits the value to 0.05..0.6, so an out-of-range file entry is read
        // back as the nearest bound.
        zoneAlpha = cfg.getFloat("ZoneHighlightOpacity", c, zoneAlpha, 0.05f, 0.6f,
                "Opacity of the harvest area highlight (button in the Harvester GUI).");
        zoneAnimated = cfg.getBoolean("ZoneHighlightAnimated", c, zoneAnimated,
                "Slowly move the stripes of the harvest area highlight.");
    }

    /**
     * Language keys ({@code config.thermalharvest.<category>.<name>}) for the config GUI.
     */
    private static void setupGui(Configuration cfg) {
        for (String name : cfg.getCategoryNames()) {
            ConfigCategory cat = cfg.getCategory(name);
            // Example: category Energy gets config.thermalharvest.energy, and its property
            // EnergyPerCheck gets config.thermalharvest.energy.EnergyPerCheck; only the category
            // part is lower-cased.
            String key = "config.thermalharvest." + name.toLowerCase(Locale.ROOT);
            cat.setLanguageKey(key);
            for (Property p : cat.getOrderedValues()) {
                p.setLanguageKey(key + "." + p.getName());
            }
        }
    }

    // ---------------------------------------------------------------- Fertilizers

    private static void parseFertilizer(String entry, Map<String, Fertilizer> into) {
        // Any malformed entry throws inside this block and is logged without stopping the other
        // entries: no '=', fewer than two id parts, or a non-numeric meta or value.
        try {
            String[] kv = entry.split("=");
            String[] id = kv[0].split(":");
            String[] val = kv[1].split(",");
            // Meta is parsed to an int and defaults to 0, so "thermalfoundation:fertilizer" and
            // "thermalfoundation:fertilizer:00" both become "thermalfoundation:fertilizer:0". Id
            // parts after the third are ignored. This is the same format getFertilizer builds for
            // its lookup.
            String key = id[0] + ":" + id[1] + ":" + (id.length > 2 ? Integer.parseInt(id[2]) : 0);
            // Example: "a:b=10,2000" stores multiplier 8 and units 1024, with one warning for each
            // value.
            int multiplier = clamp(Integer.parseInt(val[0].trim()), FERTILIZER_MULTIPLIER_MIN, FERTILIZER_MULTIPLIER_MAX, entry);
            int units = clamp(Integer.parseInt(val[1].trim()), FERTILIZER_UNITS_MIN, FERTILIZER_UNITS_MAX, entry);
            into.put(key, new Fertilizer(multiplier, units));
        } catch (Exception e) {
            ThermalHarvest.LOG.error("Invalid fertilizer entry '" + entry + "', expected modid:item:meta=multiplier,units");
        }
    }

    private static int clamp(int value, int min, int max, String entry) {
        if (value < min || value > max) {
            // Example: value 0 with range 1..1024 gives max(1, min(1024, 0)) = 1; value 2000 gives
            // max(1, min(1024, 2000)) = 1024.
            int clamped = Math.max(min, Math.min(max, value));
            ThermalHarvest.LOG.warn("Fertilizer entry '" + entry + "': " + value + " is outside " + min + ".." + max + ", using " + clamped);
            return clamped;
        }
        return value;
    }

    /**
     * Listeners notified by fireChanged
     */
    private static final List<Runnable> LISTENERS = new ArrayList<>();

    /**
     * Listeners run in the order added; adding the same Runnable twice makes it run twice on every
     * fireChanged.
     */
    public static void addListener(Runnable listener) {
        LISTENERS.add(listener);
    }

    /**
     * Notifies all listeners that the config has changed.
     */
    public static void fireChanged() {
        // Runs on the caller's thread; an exception from one listener propagates out and the
        // listeners after it are not run.
        for (Runnable r : LISTENERS) {
            r.run();
        }
    }

    // ---------------------------------------------------------------- Queries

    /**
     * The fertilizer values (multiplier, units) of an item, or null
     */
    public static Fertilizer getFertilizer(ItemStack stack) {
        // A stack for which func_190926_b() is true, or whose item has no registry name, gets null
        // before any map lookup.
        if (stack.func_190926_b() || stack.func_77973_b().getRegistryName() == null) {
            return null;
        }
        // Example: an item registered as minecraft:dye with func_77960_j() returning 15 looks up
        // "minecraft:dye:15", the key parseFertilizer stores for the first default entry.
        return FERTILIZERS.get(stack.func_77973_b().getRegistryName() + ":" + stack.func_77960_j());
    }

    /**
     * Whether an item with the registry name of this key exists
     */
    public static boolean exists(String key) {
        // Only the first two parts are used, so a key with meta checks just the item; the key
        // needs at least one ':' or indexing id[1] throws.
        String[] id = key.split(":");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id[0], id[1]));
        return item != null;
    }

    public static boolean isBlacklisted(Block block) {
        // An empty blacklist answers false before the block's registry name is fetched.
        return !BLACKLIST.isEmpty()
                && block.getRegistryName() != null
                && BLACKLIST.contains(block.getRegistryName().toString());
    }

    /**
     * Columns processed per second at the given level
     */
    public static int columnsPerSecond(int level) {
        // The level is limited to 0..4 before indexing: level 2 gives 4, level -1 gives 1, level 7
        // gives 16.
        return COLUMNS_PER_SECOND[Math.max(0, Math.min(level, COLUMNS_PER_SECOND.length - 1))];
    }

    /**
     * Immutable value pair; the instances created by parseFertilizer always hold values already
     * clamped to the FERTILIZER_ ranges.
     */
    public static final class Fertilizer {

        public final int multiplier;
        public final int units;

        public Fertilizer(int multiplier, int units) {
            this.multiplier = multiplier;
            this.units = units;
        }

    }
}
