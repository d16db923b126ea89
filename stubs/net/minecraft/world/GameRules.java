/* Stand-in for Minecraft's GameRules: named rules as text (randomTickSpeed 3). */
package net.minecraft.world;

import java.util.*;

public class GameRules {
    private final Map<String, String> rules = new HashMap<String, String>();

    /**
     * Only randomTickSpeed gets a default; Minecraft defaults every rule.
     */
    public GameRules() { rules.put("randomTickSpeed", "3"); }

    public void func_82764_b(String name, String value) { rules.put(name, value); }

    public int func_180263_c(String name) {
        try {
            return Integer.parseInt(rules.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
