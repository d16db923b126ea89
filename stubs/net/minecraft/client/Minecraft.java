/* Stand-in for Minecraft's client: one instance holding the world, view entity, textures, font and screen. */
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.IThreadListener;

public class Minecraft implements IThreadListener {
    private static final Minecraft INSTANCE = new Minecraft();

    public WorldClient field_71441_e; // world, set by the host
    public final FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r; // currentScreen
    private final TextureManager textureManager = new TextureManager();
    private Entity renderViewEntity;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public Entity func_175606_aa() {
        return renderViewEntity;
    }

    /** setRenderViewEntity (host) */
    public void func_175607_a(Entity entity) {
        renderViewEntity = entity;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** displayGuiScreen: closes the current screen, then sizes and inits the new one (null closes). */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_146281_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            screen.func_146280_a(this, 427, 240);
        }
    }

    /** addScheduledTask: one thread here, so the task runs now. */
    @Override
    public void func_152344_a(Runnable task) {
        task.run();
    }
}
