/* Stand-in for Thermal Foundation's material item (thermalfoundation:material), registered on first use. */
package cofh.thermalfoundation.item;

import cofh.core.item.ItemMulti;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

public class ItemMaterial extends ItemMulti {

    private static final ItemMaterial ITEM = new ItemMaterial();
    public static ItemStack redstoneServo = ITEM.addItem(0, "redstoneServo", EnumRarity.COMMON);
    public static ItemStack powerCoilGold = ITEM.addItem(1, "powerCoilGold", EnumRarity.COMMON);
    public static ItemStack powerCoilElectrum = ITEM.addItem(2, "powerCoilElectrum", EnumRarity.COMMON);

    private ItemMaterial() {
        super("thermalfoundation");
        register("material");
    }
}
