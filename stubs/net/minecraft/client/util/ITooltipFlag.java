/* Stand-in for Minecraft's ITooltipFlag: normal or advanced (F3+H) tooltips. */
package net.minecraft.client.util;

public interface ITooltipFlag {
}
