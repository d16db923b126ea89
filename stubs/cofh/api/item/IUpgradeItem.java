/* Stand-in for CoFH's IUpgradeItem: an upgrade kit that raises a machine's level. */
package cofh.api.item;

import net.minecraft.item.ItemStack;

public interface IUpgradeItem {

    enum UpgradeType {
        INCREMENTAL, FULL, CREATIVE
    }

    UpgradeType getUpgradeType(ItemStack stack);

    int getUpgradeLevel(ItemStack stack);
}
