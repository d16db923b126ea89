/* Stand-in for FML's GuiConfig: a config screen; closing it posts the change event. */
package net.minecraftforge.fml.client.config;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

public class GuiConfig extends GuiScreen {
    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;
    public final boolean allRequireMcRestart;
    public final String title;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
                     boolean allRequireWorldRestart, boolean allRequireMcRestart, String title, String titleLine2) {
        this.parentScreen = parentScreen;
        this.configElements = new ArrayList<>(configElements);
        this.modID = modID;
        this.allRequireMcRestart = allRequireMcRestart;
        this.title = title;
    }

    /** onGuiClosed. */
    public void func_146281_b() {
        boolean worldRunning = Minecraft.func_71410_x().field_71441_e != null;
        MinecraftForge.EVENT_BUS.post(
                new ConfigChangedEvent.OnConfigChangedEvent(modID, null, worldRunning, allRequireMcRestart));
    }
}
