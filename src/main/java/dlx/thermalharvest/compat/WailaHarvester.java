/*
 * Adds harvester details to the Waila tooltip in two steps. getNBTData, which runs on the server,
 * merges the 15 inventory slots into at most 15 distinct item types. It writes them into the tag
 * along with nutrients, the multiplier and, for irrigated machines, water levels. getWailaBody
 * reads the same keys back, shows item icons five per line, then adds text lines, so the key names
 * in both methods must match.
 */
package dlx.thermalharvest.compat;

import cofh.core.util.helpers.StringHelper;

import dlx.thermalharvest.block.BlockHarvester;
import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.util.THLang;

import java.util.ArrayList;
import java.util.List;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.IWailaRegistrar;
import mcp.mobius.waila.api.SpecialChars;
import mcp.mobius.waila.api.WailaPlugin;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Waila body: the harvester's contents, stored nutrients and irrigation water.
 */
@WailaPlugin
public class WailaHarvester implements IWailaPlugin, IWailaDataProvider {

    /**
     * Number of item icons per tooltip line.
     */
    private static final int PER_LINE = 5;
    /**
     * The most distinct item types sent, which fills at most three lines of five.
     */
    private static final int MAX_TYPES = 15;

    @Override
    public void register(IWailaRegistrar registrar) {

        registrar.registerBodyProvider(this, BlockHarvester.class);
        registrar.registerNBTProvider(this, BlockHarvester.class);
    }

    @Override
    public NBTTagCompound getNBTData(EntityPlayerMP player, TileEntity te, NBTTagCompound tag, World world, BlockPos pos) {

        if (!(te instanceof TileHarvester)) {
            return tag;
        }
        TileHarvester tile = (TileHarvester) te;

        // Merge identical item types across the 15 slots
        List<ItemStack> merged = new ArrayList<ItemStack>();

        // Only the output slots 0 to 14 are read.
        for (int i = 0; i < TileHarvester.OUTPUT_SLOTS; i++) {
            ItemStack stack = tile.func_70301_a(i);
            if (stack.func_190926_b()) {
                continue;
            }
            boolean added = false;

            for (ItemStack m : merged) {
                // Matching stacks are summed into the copy already held in the list, so the tile's
                // own stacks are never changed. The sum may exceed a normal stack size.
                if (ItemHandlerHelper.canItemStacksStack(m, stack)) {
                    m.func_190917_f(stack.func_190916_E());
                    added = true;
                    break;
                }
            }
            // Once 15 types are held, new types are dropped, but more of an existing type still
            // adds to its count.
            if (!added && merged.size() < MAX_TYPES) {
                merged.add(stack.func_77946_l());
            }
        }

        NBTTagList list = new NBTTagList();

        for (ItemStack m : merged) {
            NBTTagCompound t = new NBTTagCompound();
            // The id, count, meta and optional nbt text are exactly the arguments the waila.stack
            // render string takes in getWailaBody.
            t.func_74778_a("id", String.valueOf(m.func_77973_b().getRegistryName()));
            t.func_74768_a("count", m.func_190916_E());
            t.func_74768_a("meta", m.func_77960_j());
            if (m.func_77942_o()) {
                t.func_74778_a("nbt", m.func_77978_p().toString());
            }
            list.func_74742_a(t);
        }
        tag.func_74782_a("THItems", list);
        tag.func_74768_a("THNutrients", tile.getNutrients());
        tag.func_74776_a("THMult", (float) tile.getGrowthMultiplier());

        // Water keys are written only for irrigated machines, and the body checks for THWater
        // before showing the water line.
        if (tile.hasIrrigation()) {
            tag.func_74768_a("THWater", tile.getTank().getFluidAmount());
            tag.func_74768_a("THWaterCap", tile.getTank().getCapacity());
        }
        return tag;
    }

    @Override
    public List<String> getWailaBody(ItemStack itemStack, List<String> tip, IWailaDataAccessor accessor, IWailaConfigHandler config) {

        NBTTagCompound tag = accessor.getNBTData();

        // A missing THItems key means the data did not come from a harvester, so the tooltip is
        // returned unchanged.
        if (tag == null || !tag.func_74764_b("THItems")) {
            return tip;
        }
        // Type 10 selects compound entries, matching how the list was written.
        NBTTagList list = tag.func_150295_c("THItems", 10);

        if (list.func_74745_c() == 0) {
            tip.add(StringHelper.localize("waila.thermalharvest.empty"));
        } else {
            StringBuilder line = new StringBuilder();
            int inLine = 0;

            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound t = list.func_150305_b(i);
                line.append(SpecialChars.getRenderString("waila.stack",
                        "1", t.func_74779_i("id"), String.valueOf(t.func_74762_e("count")),
                        String.valueOf(t.func_74762_e("meta")), t.func_74779_i("nbt")));

                // Every fifth icon ends a line. Seven types give a line of five, then a line of
                // two from the leftover check below.
                if (++inLine >= PER_LINE) {
                    tip.add(line.toString());
                    line = new StringBuilder();
                    inLine = 0;
                }
            }
            if (line.length() > 0) {
                tip.add(line.toString());
            }
        }

        int nutrients = tag.func_74762_e("THNutrients");

        // As in the item tooltip, nutrients are shown only when the amount is positive.
        if (nutrients > 0) {
            tip.add(StringHelper.localize("gui.thermalharvest.nutrients") + ": "
                    + THLang.cycles(nutrients) + " (" + THLang.mult(tag.func_74760_g("THMult")) + ")");
        }
        if (tag.func_74764_b("THWater")) {
            tip.add(StringHelper.localize("waila.thermalharvest.water") + ": "
                    + tag.func_74762_e("THWater") + " / " + tag.func_74762_e("THWaterCap") + " mB");
        }
        return tip;
    }

}
