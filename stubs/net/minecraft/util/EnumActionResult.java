/* Stand-in for Minecraft's EnumActionResult: the outcome of using an item. */
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}
