/* Stand-in for FML's GuiConfig: a config screen; closing it after an entry changed posts the change event (Done). */
package net.minecraftforge.fml.client.config;

import java.util.ArrayList;
import java.util.Arrays;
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
    private final String before;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
                     boolean allRequireWorldRestart, boolean allRequireMcRestart, String title, String titleLine2) {
        this.parentScreen = parentScreen;
        this.configElements = new ArrayList<>(configElements);
        this.modID = modID;
        this.allRequireMcRestart = allRequireMcRestart;
        this.title = title;
        this.before = values();
    }

    /** The entries' values, to tell whether one was changed. */
    private String values() {
        StringBuilder sb = new StringBuilder();
        for (IConfigElement category : configElements) {
            for (IConfigElement p : category.getChildElements()) {
                sb.append(p.get()).append(Arrays.toString(p.getList())).append('\n');
            }
        }
        return sb.toString();
    }

    /** onGuiClosed. */
    public void func_146281_b() {
        if (values().equals(before)) {
            return;
        }
        boolean worldRunning = Minecraft.func_71410_x().field_71441_e != null;
        // Unlike FML, this posts on any close with changed values, with configID null, restart
        // flag only from the constructor, and no PostConfigChangedEvent.
        MinecraftForge.EVENT_BUS.post(
                new ConfigChangedEvent.OnConfigChangedEvent(modID, null, worldRunning, allRequireMcRestart));
    }
}
