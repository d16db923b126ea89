/*
 * Item form of the harvester block. New stacks get a default facing, the tile's default side
 * layout, disabled redstone control, zero energy and a tier taken from the metadata. The tooltip
 * always shows the owner and any stored nutrients. With shift held it adds access, the work area,
 * augment slots, scan speed and redstone information, all scaled by the stack's tier.
 */
package dlx.thermalharvest.block;

import cofh.api.tileentity.IRedstoneControl;
import cofh.core.block.BlockCore;
import cofh.core.util.helpers.EnergyHelper;
import cofh.core.util.helpers.ReconfigurableHelper;
import cofh.core.util.helpers.RedstoneControlHelper;
import cofh.core.util.helpers.SecurityHelper;
import cofh.core.util.helpers.StringHelper;
import cofh.thermalexpansion.block.ItemBlockTEBase;
import cofh.thermalexpansion.block.machine.TileMachineBase;
import cofh.thermalexpansion.init.TEProps;

import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.util.THLang;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Harvester item: Thermal-standard NBT defaults plus tier-scaled tooltip info.
 */
public class ItemBlockHarvester extends ItemBlockTEBase {

    public ItemBlockHarvester(BlockCore block) {

        super(block);
    }

    @Override
    public ItemStack setDefaultTag(ItemStack stack, int metadata) {

        ReconfigurableHelper.setFacing(stack, 3);
        // The side layout is copied from TileHarvester's shared default side configuration.
        ReconfigurableHelper.setSideCache(stack, TileHarvester.SIDE_CONFIG.defaultSides);
        RedstoneControlHelper.setControl(stack, IRedstoneControl.ControlMode.DISABLED);
        EnergyHelper.setDefaultEnergyTag(stack, 0);
        // The item metadata is stored as the tier under Level.
        stack.func_77978_p().func_74774_a("Level", (byte) metadata);
        stack.func_77978_p().func_74768_a(TileHarvester.TAG_VERSION, TileHarvester.CONFIG_VERSION);

        return stack;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {

        SecurityHelper.addOwnerInformation(stack, tooltip);

        // Nutrients are shown only when the tag exists and holds a positive amount, so an empty
        // machine gets no nutrient line.
        if (stack.func_77978_p() != null && stack.func_77978_p().func_74762_e(TileHarvester.TAG_NUTRIENTS) > 0) {
            String line = StringHelper.localize("gui.thermalharvest.nutrients") + ": "
                    + TextFormatting.YELLOW + THLang.cycles(stack.func_77978_p().func_74762_e(TileHarvester.TAG_NUTRIENTS)) + TextFormatting.RESET;
            if (stack.func_77978_p().func_74764_b(TileHarvester.TAG_NUTRIENT_SOURCE)) {
                ItemStack source = new ItemStack(stack.func_77978_p().func_74775_l(TileHarvester.TAG_NUTRIENT_SOURCE));
                if (!source.func_190926_b()) {
                    float mult = stack.func_77978_p().func_74760_g(TileHarvester.TAG_NUTRIENT_MULT);
                    // The match allows a gap of 0.005. A source fertilizer configured at 1.5 is
                    // named for a stored 1.504, while a stored 1.25 shows the mix label.
                    THConfig.Fertilizer f = THConfig.getFertilizer(source);
                    // Name the exact source when it's known and its multiplier still matches,
                    // otherwise the blend is unnameable.
                    String name = (f != null && Math.abs(f.multiplier - mult) <= 0.005F)
                            ? source.func_82833_r() : StringHelper.localize("gui.thermalharvest.fertilizerMix");
                    line += TextFormatting.GRAY + " (" + name + ", " + THLang.mult(mult) + ")" + TextFormatting.RESET;
                }
            }
            tooltip.add(line);
        }

        if (StringHelper.displayShiftForDetail && !StringHelper.isShiftKeyDown()) {
            tooltip.add(StringHelper.shiftForDetails());
        }
        // Without shift the method stops here, so everything below appears only as detail.
        if (!StringHelper.isShiftKeyDown()) {
            return;
        }

        SecurityHelper.addAccessInformation(stack, tooltip);
        tooltip.add(StringHelper.getInfoText("info.thermalharvest.harvester"));

        // Creative stacks count as tier 4 for the area, slot and speed figures.
        int level = isCreative(stack) ? 4 : getLevel(stack);
        // The radius is 1 + tier, capped at 16, and the area is radius*2+1 blocks square and 3
        // tall. Tier 0 gives 3x3x3 and tier 4 gives 11x11x3.
        int side = Math.min(THConfig.baseRadius + level, THConfig.maxRadius) * 2 + 1;
        // The tier is clamped to 0..4 before it indexes the augment table, so an out-of-range tier
        // cannot index past the table.
        int slots = TileMachineBase.NUM_AUGMENTS[Math.max(0, Math.min(level, 4))];

        tooltip.add(StringHelper.localize("info.thermalharvest.area") + ": "
                + TextFormatting.YELLOW + side + "x" + side + "x3" + TextFormatting.RESET);
        tooltip.add(StringHelper.localize("info.thermalharvest.augmentSlots") + ": "
                + TextFormatting.YELLOW + slots + TextFormatting.RESET);
        tooltip.add(StringHelper.localize("info.thermalharvest.scanSpeed") + ": "
                + TextFormatting.YELLOW + THConfig.columnsPerSecond(level) + " "
                + StringHelper.localize("info.thermalharvest.columnsPerSecond") + TextFormatting.RESET);

        // This uses the stored tier, not the creative-adjusted one, to decide whether redstone
        // information is shown.
        if (getLevel(stack) >= TEProps.levelRedstoneControl) {
            RedstoneControlHelper.addRSControlInformation(stack, tooltip);
        }
    }

}
