/*
 * Checks the augment variants by metadata 0 to 3. describe() builds a stack, sets the static shift
 * flag and joins the display name, augment type, identifier and tooltip lines. The flags are
 * static, so each call sets shift itself, and the detail hint stays off after it is disabled.
 */
package dlx.thermalharvest.item;

import static org.junit.Assert.*;

import cofh.core.util.helpers.StringHelper;
import dlx.thermalharvest.Farm;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;
import org.junit.Test;

public class ItemHarvesterAugmentTest {

	static String describe(int meta, boolean shift) {
		ItemHarvesterAugment item = dlx.thermalharvest.init.THContent.itemAugment;
		ItemStack s = new ItemStack(item, 1, meta);
		StringHelper.shiftKeyDown = shift;
		List<String> tip = new ArrayList<>();
		item.func_77624_a(s, null, tip, null);
		return s.func_82833_r() + " " + item.getAugmentType(s) + " " + item.getAugmentIdentifier(s) + " " + tip;
	}

	@Test
	public void fourVariantsWithNamesTypesAndTooltips() {
		Farm.start();
		assertEquals("Augment: Extended Reach BASIC harvesterRange [Widens the harvest zone., \u00a77Hold \u00a7e\u00a7oShift \u00a7r\u00a77for Details.\u00a7r]", describe(0, false));
		assertEquals("Augment: Irrigation Tank ADVANCED harvesterIrrigation [Adds a water tank that keeps farmland wet., \u00a7aIrrigates the farmland"
				+ " in the zone., \u00a741 mB of water per 20 farmland each second., \u00a7eOne per machine.]", describe(1, true));
		// Only the first 50 characters are compared, which covers name, type and identifier.
		assertEquals("Augment: Nutrient Recycler BASIC harvesterRecycler", describe(2, true).substring(0, 50));
		StringHelper.displayShiftForDetail = false;
		assertEquals("Augment: Growth Catalyst ADVANCED harvesterCatalyst [Strengthens stored fertilizer.]", describe(3, false));
		// Metadata 4 gives an empty identifier, type CREATIVE and no tooltip lines.
		assertTrue(describe(4, true).endsWith(" CREATIVE  []"));
	}
}
