/* Stand-in for Minecraft's EnumRarity: how rare an item is (the colour of its name). */
package net.minecraft.item;

public enum EnumRarity { COMMON, UNCOMMON, RARE, EPIC }
