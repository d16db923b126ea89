/* Stand-in for CoFH's IAugmentItem: an item that installs into a machine's augment slots. */
package cofh.api.item;

import net.minecraft.item.ItemStack;

public interface IAugmentItem {

    enum AugmentType {
        BASIC, ADVANCED, MODE, CREATIVE
    }

    AugmentType getAugmentType(ItemStack augment);

    String getAugmentIdentifier(ItemStack augment);
}
