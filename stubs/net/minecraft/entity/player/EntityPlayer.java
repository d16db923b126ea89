/* Stand-in for Minecraft's EntityPlayer: profile, inventory, open container, openGui (Forge). */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71070_bA;
    private final GameProfile profile;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    public GameProfile func_146103_bH() { return profile; }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : ItemStack.field_190927_a; // no off hand here
    }

    /** Forge: opens a mod's screen; server worlds set the open container, client worlds show the screen. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        if (world.field_72995_K) {
            Object gui = NetworkRegistry.INSTANCE.getClientGuiElement(mod, id, this, world, x, y, z);
            Minecraft.func_71410_x().func_147108_a((GuiScreen) gui);
        } else {
            // Only sets the open container, where Forge also assigns a window id, sends an open
            // message to the client and adds the player as a listener.
            Object container = NetworkRegistry.INSTANCE.getServerGuiElement(mod, id, this, world, x, y, z);
            if (container instanceof Container) {
                field_71070_bA = (Container) container;
            }
        }
    }
}
