/*
 * Runs a powered farm machine that sweeps a square of block columns around itself, harvesting ripe
 * plants and fruit into fifteen output slots, wetting farmland from a water tank and spending
 * fertilizer nutrients on extra growth ticks. The tick method is the hub: on timeCheck ticks it
 * moves items and water and bills water, then it either sweeps columns paid for by scan credit and
 * energy or, when probeZone finds nothing actionable, sleeps and re-probes every 100 ticks.
 * scanColumn acts and probeColumn only looks, but both walk the same four heights per column and
 * both refresh the per-column farmland counts that water billing reads. Augment state is rebuilt
 * by preAugmentInstall, installAugmentToSlot and postAugmentInstall, and every change of level or
 * range goes through updateRadius. Visual state is packed into one byte that is sent to clients
 * only when it changes.
 */
package dlx.thermalharvest.block;

import cofh.api.item.IAugmentItem;
import cofh.api.item.IUpgradeItem;
import cofh.core.block.TilePowered;
import cofh.core.fluid.FluidTankCore;
import cofh.core.network.PacketBase;
import cofh.core.util.CoreUtils;
import cofh.core.util.core.EnergyConfig;
import cofh.core.util.core.SideConfig;
import cofh.core.util.core.SlotConfig;
import cofh.core.util.helpers.AugmentHelper;
import cofh.core.util.helpers.EnergyHelper;
import cofh.core.util.helpers.FluidHelper;
import cofh.core.util.helpers.ServerHelper;
import cofh.redstoneflux.impl.EnergyStorage;
import cofh.thermalexpansion.block.machine.BlockMachine;
import cofh.thermalexpansion.block.machine.TileMachineBase;
import cofh.thermalexpansion.init.TEProps;
import cofh.thermalexpansion.init.TETextures;

import com.mojang.authlib.GameProfile;

import dlx.thermalharvest.ThermalHarvest;
import dlx.thermalharvest.compat.IC2CropCompat;
import dlx.thermalharvest.gui.ContainerHarvester;
import dlx.thermalharvest.gui.GuiHarvester;
import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.init.THTextures;
import dlx.thermalharvest.util.HarvestHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.BlockFarmland;
import net.minecraft.block.BlockStem;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.FarmlandWaterManager;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.ticket.AABBTicket;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Scans a square zone around the block column by column: harvests mature
 * plants, irrigates farmland from its water tank and spends stored nutrients
 * on extra growth ticks.
 */
public class TileHarvester extends TilePowered implements ITickable {

	/** Number of output slots. */
	public static final int OUTPUT_SLOTS = 15;
	/**
	 * Sits right after output slots 0-14 and is returned by getChargeSlot; INVENTORY_SIZE 17 is
	 * the 15 outputs plus this slot plus the fertilizer slot.
	 */
	public static final int SLOT_CHARGE = 15;
	/** Fertilizer input slot. */
	public static final int SLOT_FERTILIZER = 16;
	public static final int INVENTORY_SIZE = 17;

	/** Side config layout version stored in NBT. */
	public static final int CONFIG_VERSION = 3;
	/**
	 * NBT key for CONFIG_VERSION; a save without it reads as 0 and is therefore migrated as a
	 * layout older than 2.
	 */
	public static final String TAG_VERSION = "THVer";

	/** Remaps side config indices saved by older layout versions. */
	public static byte[] migrateSides(byte[] sides, int fromVersion) {
		// Works on a copy, so the array passed in is left untouched and the result replaces
		// sideCache in the NBT read.
		byte[] out = sides.clone();
		for (int i = 0; i < out.length; i++) {
			int v = out[i];
			if (fromVersion < 2) {
				// Layouts 0 and 1: setting 1 becomes 2, setting 2 becomes 5, and every other
				// value, including 0, becomes 0.
				out[i] = (byte) (v == 1 ? 2 : v == 2 ? 5 : 0);
			} else if (fromVersion == 2) {
				// Layout 2: setting 3 becomes 5, 4 becomes 6, the rest keep their index; any later
				// layout is copied unchanged.
				out[i] = (byte) (v == 3 ? 5 : v == 4 ? 6 : v);
			}
		}
		// Indices that are still out of range for a face are zeroed by the NBT read after this
		// returns.
		return out;
	}

	/**
	 * Identifiers compared against AugmentHelper.getAugmentIdentifier; each range augment adds one
	 * to the radius and 25 to energyMod.
	 */
	public static final String AUG_RANGE = "harvesterRange";
	public static final String AUG_IRRIGATION = "harvesterIrrigation";

	/**
	 * Recyclers stack (20% keep chance each, capped at 80%); the catalyst counts once and adds one
	 * to the growth multiplier.
	 */
	public static final String AUG_RECYCLER = "harvesterRecycler";
	public static final String AUG_CATALYST = "harvesterCatalyst";

	/**
	 * One fixed profile for every harvester, so all harvest calls in a world get the same
	 * FakePlayer from FakePlayerFactory.
	 */
	private static final GameProfile FAKE_PROFILE = new GameProfile(
			UUID.fromString("5d2b1c38-6a0e-4e2f-9b7a-3f1d2c4b8e71"), "[ThermalHarvester]");

	/**
	 * Built once by initialize; every instance points at the same SIDE_CONFIG and SLOT_CONFIG
	 * objects, while ENERGY_CONFIG is copied per instance.
	 */
	public static SideConfig SIDE_CONFIG;
	public static SlotConfig SLOT_CONFIG;
	public static EnergyConfig ENERGY_CONFIG;

	/**
	 * Identifiers this machine accepts on top of those the base class allows.
	 */
	public static final HashSet<String> VALID_AUGMENTS = new HashSet<>();

	/**
	 * Must run before any TileHarvester is built, because the constructor reads SIDE_CONFIG and
	 * SLOT_CONFIG and copies ENERGY_CONFIG.
	 */
	public static void initialize() {

		int[] outputs = new int[OUTPUT_SLOTS];

		for (int i = 0; i < OUTPUT_SLOTS; i++) {
			outputs[i] = i;
		}
		// Output slots 0-14 followed by the fertilizer slot, 16 entries in total.
		int[] all = new int[OUTPUT_SLOTS + 1];
		System.arraycopy(outputs, 0, all, 0, OUTPUT_SLOTS);
		all[OUTPUT_SLOTS] = SLOT_FERTILIZER;

		SIDE_CONFIG = new SideConfig();
		SIDE_CONFIG.numConfig = 7;
		// The seven settings index slotGroups and sideTypes in parallel: settings 1 and 3 expose
		// the fertilizer slot, 2 the outputs, 5 and 6 everything, and 0 and 4 (SIDE_WATER) no
		// items.
		SIDE_CONFIG.slotGroups = new int[][]{{}, { SLOT_FERTILIZER }, outputs, { SLOT_FERTILIZER }, {}, all, all};
		SIDE_CONFIG.sideTypes = new int[]{0, 1, 4, 5, 6, 7, 8};
		// One default per face in EnumFacing index order: down and up get setting 1, the four
		// horizontal faces setting 2.
		SIDE_CONFIG.defaultSides = new byte[]{1, 1, 2, 2, 2, 2};

		SLOT_CONFIG = new SlotConfig();
		SLOT_CONFIG.allowInsertionSlot = new boolean[INVENTORY_SIZE];
		SLOT_CONFIG.allowExtractionSlot = new boolean[INVENTORY_SIZE];
		// Automation may only pull from the outputs and only push into the fertilizer slot; the
		// charge slot is closed both ways.
		for (int i = 0; i < OUTPUT_SLOTS; i++) {
			SLOT_CONFIG.allowExtractionSlot[i] = true;
		}
		SLOT_CONFIG.allowInsertionSlot[SLOT_FERTILIZER] = true;

		ENERGY_CONFIG = new EnergyConfig();
		// Base power of 20; getBasePower scales this maxPower by level.
		ENERGY_CONFIG.setDefaultParams(THConfig.basePower, TileMachineBase.smallStorage);

		VALID_AUGMENTS.add(AUG_RANGE);
		VALID_AUGMENTS.add(AUG_IRRIGATION);

		VALID_AUGMENTS.add(AUG_RECYCLER);
		VALID_AUGMENTS.add(AUG_CATALYST);

		GameRegistry.registerTileEntity(TileHarvester.class,
				new ResourceLocation("thermalharvest", "harvester"));
	}

	/**
	 * Per-instance copy, so level and augment changes resize this machine's storage without
	 * touching the shared ENERGY_CONFIG.
	 */
	protected EnergyConfig energyConfig;

	/**
	 * Percentage applied to costCheck and costHarvest: 100 base, plus 25 per range augment, then
	 * scaled by ENERGY_SCALING for the level in postAugmentInstall; two range augments give 150
	 * before scaling.
	 */
	protected int energyMod = 100;
	protected int rangeBonus;
	protected boolean augmentIrrigation;
	protected int recyclers;
	protected boolean augmentCatalyst;
	/**
	 * Always replaced through updateRadius by 1 + level + rangeBonus clamped to 0..16.
	 */
	protected int radius = THConfig.baseRadius;

	/** Round-robin position of the column scanner, in [0, (2r+1)²). */
	protected int cursor;
	/**
	 * Set while there is no work or the output is blocked; the scanner then
	 * stops sweeping and only re-probes the zone every
	 * {@link #IDLE_PROBE_TICKS} ticks.
	 */
	protected boolean idle;
	/** Set while probing when a plant could be grown with the stored nutrients or an IC2 weed was seen. */
	protected boolean probeGrow;
	/**
	 * Starts true so the first enabled tick probes the zone before any sweep; wakeUp and a
	 * redstone re-enable set it again.
	 */
	protected boolean needProbe = true;
	/**
	 * Counts down only while idle; one full probe runs each time it reaches zero.
	 */
	protected int idleProbeTimer;
	protected static final int IDLE_PROBE_TICKS = 100;

	/** Lamp states, low two bits of {@link #workState}. */
	public static final int LAMPS_OFF = 0;
	/**
	 * These values fill the low two bits of workState and are decoded the same way in
	 * getFaceOverlays.
	 */
	public static final int LAMPS_SLEEP = 1;
	public static final int LAMPS_SCAN = 2;
	/** {@link #workState} bits 3-4. */
	public static final int SLOT_OFF = 0;
	/**
	 * Shifted into bits 3-4 of workState.
	 */
	public static final int SLOT_READY = 1;
	public static final int SLOT_RUN = 2;

	/** Ticks the harvest and fertilizer animations stay on after an event. */
	protected static final int ANIMATION_INERTIA = 50;

	/** Bundled visuals, recomputed every server tick, shipped on real change only. */
	public byte workState;
	/**
	 * Set to ANIMATION_INERTIA by storeDrops and lowered by one each tick; while positive it sets
	 * bit 2 of workState and keeps the lamps on scan.
	 */
	protected int harvestTimer;
	/**
	 * Set by consumeNutrients; while positive the fertilizer slot light shows SLOT_RUN.
	 */
	protected int fertTimer;
	/**
	 * Refilled to 40 whenever hasWorkPower holds, so the lamps and slot light still read as
	 * powered for up to 40 ticks after energy runs low.
	 */
	protected int poweredTimer;
	/**
	 * Previous tick's redstone state, compared to spot the off-to-on edge that forces a fresh
	 * probe.
	 */
	protected boolean wasEnabled;

	/** Scan credit in twentieths; one column is scanned per 20. */
	protected int scanAccumulator;

	/** Farmland count per zone column. */
	protected byte[] wetColumns = new byte[0];
	/** Sum of {@link #wetColumns}. */
	protected int wetTotal;

	/** RF drawn in the current second, and in the last complete one. */
	protected int energySpentWindow;
	/**
	 * Copied from energySpentWindow on each timeCheck tick; read by getInfoEnergyPerTick and sent
	 * in the GUI packet.
	 */
	protected int energySpentLastSecond;

	/** Countdown keeping the scan lamps lit after a column scan. */
	protected int activeTimer;

	/** Stored nutrient units (at most 1000). */
	protected int nutrients;
	/** Growth multiplier of the stored nutrient mixture. */
	protected double nutrientMultiplier = 1;
	/** Last fertilizer item loaded. */
	protected ItemStack nutrientSource = ItemStack.field_190927_a;

	/**
	 * Holds 10000 and is locked to water in the constructor; emptied whenever the irrigation
	 * augment is absent after an augment pass.
	 */
	protected final FluidTankCore tank = new FluidTankCore(THConfig.tankCapacity);

	/** Water owed by the zone's farmland; 400 units per millibucket. */
	protected int waterAccumulator;
	/**
	 * Only while this is set does scanColumn raise farmland moisture and do IC2 crops get
	 * hydrated; payWater and the disable check in the tick decide it.
	 */
	protected boolean irrigating;

	/** Forge farmland-water ticket covering the zone while irrigating. */
	protected AABBTicket waterTicket;
	/**
	 * Radius the live ticket's box was built for; -1 means no ticket, so the next
	 * updateWaterTicket builds a new one.
	 */
	protected int waterTicketRadius = -1;
	/**
	 * Counts payWater calls since the ticket was last replaced.
	 */
	protected int waterTicketAge;
	protected static final int WATER_TICKET_REFRESH = 30;
	/** Round-robin cursors and reusable overflow queue. */
	protected int inputTracker;
	/**
	 * Each tracker holds the last face that succeeded; the next search starts at the face after
	 * it.
	 */
	protected int inputTrackerFluid;
	protected int outputTracker;
	/**
	 * Drops that did not fit the outputs; harvesting stays off while it is non-empty, and it is
	 * saved to NBT and spilled when the block breaks.
	 */
	protected final List<ItemStack> overflow = new ArrayList<>();

	/** Side config index of the water input, only offered with the irrigation augment. */
	protected static final int SIDE_WATER = 4;

	/**
	 * Keys used when nutrients travel on an item rather than in the tile's own save.
	 */
	public static final String TAG_NUTRIENTS = "THNutrients";
	public static final String TAG_NUTRIENT_MULT = "THNutrientMult";
	public static final String TAG_NUTRIENT_SOURCE = "THNutrientSource";

	/**
	 * Order matters: configs first, then storage sized from the copied energy config, then
	 * inventory and augments, the tank lock, sides and finally the zone size.
	 */
	public TileHarvester() {

		sideConfig = SIDE_CONFIG;
		slotConfig = SLOT_CONFIG;
		energyConfig = ENERGY_CONFIG.copy();
		// Transfer rate is four times the base power; with maxPower 20 it is 80 per tick.
		energyStorage = new EnergyStorage(energyConfig.maxEnergy, energyConfig.maxPower * 4);
		inventory = new ItemStack[INVENTORY_SIZE];
		// Slots start as the shared empty stack rather than null, since the rest of the class
		// calls methods on every slot.
		Arrays.fill(inventory, ItemStack.field_190927_a);
		createAllSlots(inventory.length);

		Arrays.fill(augments, ItemStack.field_190927_a);

		// Locked so fill only ever accepts water.
		tank.setLock(FluidRegistry.WATER);

		setDefaultSides();
		enableAutoOutput = true;
		enableAutoInput = true;

		// At level 0 with no range augments this gives radius 1, a 3x3 zone of 9 columns, and
		// replaces the empty wetColumns array.
		updateRadius();
	}

	@Override
	protected Object getMod() {

		return ThermalHarvest.instance;
	}

	@Override
	protected String getModVersion() {

		return ThermalHarvest.VERSION;
	}

	@Override
	protected String getTileName() {

		return "tile.thermalharvest.harvester.name";
	}

	// region CONFIGURATION
	@Override
	public boolean enableSecurity() {

		return true;
	}

	@Override
	public boolean smallStorage() {

		return TileMachineBase.smallStorage;
	}

	@Override
	protected int getLevelAutoInput() {

		return TEProps.levelAutoInput;
	}

	@Override
	protected int getLevelAutoOutput() {

		return TEProps.levelAutoOutput;
	}

	@Override
	protected int getLevelRSControl() {

		return TEProps.levelRedstoneControl;
	}

	/** Honours Thermal Expansion's global auto-transfer switches. */
	@Override
	protected void setLevelFlags() {

		// Base flags are computed first and then switched off when Thermal Expansion disables
		// auto-input or auto-output globally.
		super.setLevelFlags();

		if (TileMachineBase.disableAutoInput) {
			hasAutoInput = false;
		}
		if (TileMachineBase.disableAutoOutput) {
			hasAutoOutput = false;
		}
	}

	@Override
	protected int getNumAugmentSlots(int level) {

		// clampLevel keeps the table index within 0..4 whatever level is stored.
		return TileMachineBase.NUM_AUGMENTS[clampLevel(level)];
	}

	@Override
	public boolean canUpgrade(ItemStack upgrade) {

		// Non-upgrade items are rejected before the cast below.
		if (!AugmentHelper.isUpgradeItem(upgrade)) {
			return false;
		}
		IUpgradeItem item = (IUpgradeItem) upgrade.func_77973_b();
		IUpgradeItem.UpgradeType type = item.getUpgradeType(upgrade);
		int uLevel = item.getUpgradeLevel(upgrade);

		// Incremental upgrades must be exactly one level up, full upgrades any higher level, and
		// neither works while classic recipes are on; e.g. at level 2 an incremental level-3 kit
		// fits but a level-4 one does not.
		switch (type) {
			case INCREMENTAL:
				return uLevel == level + 1 && !BlockMachine.enableClassicRecipes;
			case FULL:
				return uLevel > level && !BlockMachine.enableClassicRecipes;
			case CREATIVE:
				return !isCreative;
		}
		// Any other upgrade type is refused.
		return false;
	}

	@Override
	protected boolean setLevel(int level) {

		// Only a successful level change rescales energy and the zone, since the radius includes
		// the level.
		if (super.setLevel(level)) {
			energyConfig.setDefaultParams(getBasePower(this.level), smallStorage());
			energyStorage.setCapacity(energyConfig.maxEnergy).setMaxTransfer(energyConfig.maxPower * 4);
			updateRadius();
			return true;
		}
		return false;
	}

	protected int getBasePower(int level) {

		// Scales the shared base power, not this instance's, so repeated calls never compound;
		// with maxPower 20 and a scaling of 150 the result is 30.
		return ENERGY_CONFIG.maxPower * TileMachineBase.POWER_SCALING[clampLevel(level)] / 100;
	}

	protected static int clampLevel(int level) {

		// Levels below 0 become 0 and above 4 become 4, matching the five-entry level tables.
		return Math.max(0, Math.min(level, 4));
	}
	// endregion
	// region CONSTANTS

	/** Column-checks per second of this machine, scaled by level. */
	public int getScanRate() {
		// creative machines scan at level 4's rate
		return THConfig.columnsPerSecond(isCreative ? 4 : level);
	}
	// endregion
	// region AUGMENTS

	@Override
	protected void preAugmentInstall() {

		// Clears everything installAugmentToSlot accumulates, so each install pass rebuilds from
		// the base values instead of adding onto the previous pass.
		energyConfig.setDefaultParams(getBasePower(level), smallStorage());
		energyMod = 100;
		rangeBonus = 0;
		augmentIrrigation = false;
		recyclers = 0;
		augmentCatalyst = false;
	}

	@Override
	protected void postAugmentInstall() {

		// Applies the capacity chosen during the pass, then scales energyMod by level; one range
		// augment gives 125 times ENERGY_SCALING / 100.
		energyStorage.setCapacity(energyConfig.maxEnergy).setMaxTransfer(energyConfig.maxPower * 4);
		energyMod = energyMod * TileMachineBase.ENERGY_SCALING[clampLevel(level)] / 100;

		// Without the augment the water is discarded and any face set to the water setting falls
		// back to setting 0.
		if (!augmentIrrigation) {
			tank.setFluid(null);

			// the tank's side leaves with its augment: scrub side-cache
			// entries matched to it and drop the ticket
			boolean changed = false;
			for (int side = 0; side < sideCache.length; side++) {
				if (sideCache[side] == SIDE_WATER) {
					sideCache[side] = 0;
					changed = true;
				}
			}
			// Only the server world touches irrigation and sends the side change to clients.
			if (field_145850_b != null && !field_145850_b.field_72995_K) {
				setIrrigating(false);
				if (changed) {
					markChunkDirty();
					sendTilePacket(Side.CLIENT);
				}
			}
		}

		// Picks up the rangeBonus gathered during the pass.
		updateRadius();
	}

	/** Skips the water side setting while no irrigation augment is installed. */
	@Override
	public boolean incrSide(int side) {

		// After the normal step, keeps stepping past the water setting when it is not allowed; the
		// guard caps this at numConfig extra steps. From setting 3 without the augment, one click
		// lands on 5.
		if (!super.incrSide(side)) {
			return false;
		}
		// The guard only bounds the loop; a face ends on whatever setting the last step left.
		for (int guard = 0; guard < sideConfig.numConfig && !isSideIndexAllowed(sideCache[side]); guard++) {
			super.incrSide(side);
		}
		return true;
	}

	@Override
	public boolean decrSide(int side) {

		if (!super.decrSide(side)) {
			return false;
		}
		// Same skip going down: from setting 5 without the augment, one click lands on 3.
		for (int guard = 0; guard < sideConfig.numConfig && !isSideIndexAllowed(sideCache[side]); guard++) {
			super.decrSide(side);
		}
		return true;
	}

	/** An irrigation setting is acceptable exactly when the tank is installed. */
	protected boolean isSideIndexAllowed(int index) {

		// Every setting except SIDE_WATER is always allowed.
		return index != SIDE_WATER || augmentIrrigation;
	}

	@Override
	protected boolean isValidAugment(IAugmentItem.AugmentType type, String id) {

		// Creative augments need a creative machine; a second irrigation or catalyst augment is
		// refused because each counts once, while range and recycler augments stack.
		if (type == IAugmentItem.AugmentType.CREATIVE && !isCreative) {
			return false;
		}
		if (AUG_IRRIGATION.equals(id) && augmentIrrigation) {
			return false;
		}
		if (AUG_CATALYST.equals(id) && augmentCatalyst) {
			return false;
		}
		// Known harvester identifiers pass; anything else is left to the base class.
		return VALID_AUGMENTS.contains(id) || super.isValidAugment(type, id);
	}

	@Override
	protected boolean installAugmentToSlot(int slot) {

		String id = AugmentHelper.getAugmentIdentifier(augments[slot]);
		// Range stacks: two range augments give rangeBonus 2 and energyMod 150 before level
		// scaling.
		if (AUG_RANGE.equals(id)) {
			rangeBonus++;
			energyMod += THConfig.rangeEnergyMod;
			return true;
		}
		// A duplicate irrigation augment falls through to the base handler.
		if (!augmentIrrigation && AUG_IRRIGATION.equals(id)) {
			augmentIrrigation = true;
			return true;
		}
		if (AUG_RECYCLER.equals(id)) {
			recyclers++;
			return true;
		}
		if (!augmentCatalyst && AUG_CATALYST.equals(id)) {
			augmentCatalyst = true;
			return true;
		}
		// Identifiers not matched here go to the base class.
		return super.installAugmentToSlot(slot);
	}

	/** Resizes the working zone (called whenever level or range changes). */
	protected void updateRadius() {

		// Worked example: level 2 with one range augment gives r = 4, a 9x9 zone of 81 columns;
		// the cap of 16 gives at most 33x33 = 1089 columns.
		int r = THConfig.baseRadius + level + rangeBonus;
		int newRadius = Math.max(0, Math.min(r, THConfig.maxRadius));
		int columns = (newRadius * 2 + 1) * (newRadius * 2 + 1);

		// Rebuilding wetColumns only when the size changes keeps saved counts; a new grid zeroes
		// the counts and the cursor so column indices line up again.
		if (newRadius != radius || wetColumns.length != columns) {
			radius = newRadius;
			wetColumns = new byte[columns];
			wetTotal = 0;
			cursor = 0;
		}
		// Any resize, level change or packet that calls this forces a new probe.
		wakeUp();
	}

	/** Leaves idle mode and requests a fresh probe of the zone. */
	protected void wakeUp() {

		idle = false;
		needProbe = true;
	}
	// endregion
	// region ZONE SCAN

	/**
	 * Looks at one column without doing any work. Returns true if the column
	 * has actionable work, updates its farmland count and sets
	 * {@link #probeGrow} when a plant there could use nutrients.
	 */
	protected boolean probeColumn(int column) {

		// Column index to offset: dx = column % side - radius, dz = column / side - radius; with
		// radius 1, column 0 is (-1,-1), 4 is the machine's own column and 8 is (1,1).
		int side = getAreaSide();
		BlockPos base = field_174879_c.func_177982_a(column % side - radius, 0, column / side - radius);
		int wet = 0;
		boolean work = false;

		// A farmland column only counts as work when there is water to give it.
		boolean canIrrigate = augmentIrrigation && tank.getFluidAmount() > 0;
		boolean canFertilize = nutrients > 0;

		// Walks four heights from one above the machine down to two below, the same span
		// scanColumn uses.
		for (int dy = 1; dy >= -2; dy--) {
			BlockPos p = base.func_177981_b(dy);
			// Skips the machine's own block and any position that fails the world check.
			if (p.equals(field_174879_c) || !field_145850_b.func_175667_e(p)) {
				continue;
			}
			IBlockState state = field_145850_b.func_180495_p(p);

			// Farmland is counted only at or below the machine's height; farmland one above is
			// passed over uncounted.
			if (state.func_177230_c() instanceof BlockFarmland) {
				if (dy <= 0) {
					wet++;
					work |= canIrrigate;
				}
				continue;
			}
			// Plants are looked for at the top three heights only; two below is reserved for
			// farmland.
			if (dy < -1 || state.func_177230_c().isAir(state, field_145850_b, p)) {
				continue;
			}
			if (THConfig.isBlacklisted(state.func_177230_c())) {
				continue;
			}
			// Tile-entity blocks are only handled as IC2 crops and are otherwise skipped; note
			// that a crop is hydrated here even during a probe when irrigating.
			if (state.func_177230_c().hasTileEntity(state)) {
				if (ThermalHarvest.ic2Loaded) {
					TileEntity tile = field_145850_b.func_175625_s(p);
					if (tile != null && IC2CropCompat.isCrop(tile)) {
						if (irrigating) {
							IC2CropCompat.hydrate(tile);
						}
						work = true;
						// A weed, or an unripe crop while nutrients are stored, sets probeGrow so
						// a blocked output alone does not put the machine to sleep.
						if (THConfig.removeIC2Weeds && IC2CropCompat.isWeed(tile)) {
							probeGrow = true;
						} else if (canFertilize && !IC2CropCompat.canHarvest(tile)) {
							probeGrow = true;
						}
					}
				}
				continue;
			}
			// Once the column has work, the costlier plant check is skipped; the growth check
			// below still runs.
			if (!work) { // interface probe only while still looking for work
				work = HarvestHelper.isProcessedBlock(field_145850_b, p, state);
			}
			// probeGrow is only ever raised here; probeZone clears it before a pass.
			if (canFertilize && !probeGrow && isGrowable(p, state)) {
				probeGrow = true;
			}
		}
		// Even a probe refreshes the farmland count, keeping wetTotal current for water billing.
		setWet(column, wet);
		return work;
	}

	/** Whether a plant here can still grow. */
	protected boolean isGrowable(BlockPos p, IBlockState state) {

		// Farm plants grow until mature; anything else only if it is a stem that can still grow.
		if (HarvestHelper.isFarmPlant(field_145850_b, p, state)) {
			return !HarvestHelper.isMature(state);
		}
		return HarvestHelper.isGrowableStem(field_145850_b, p, state);
	}

	/** Whether to stop sweeping: no work at all, or output blocked with nothing to grow. */
	protected boolean shouldSleep(boolean work) {

		// Reads as !work || (blocked && !probeGrow): with work present, a full output still keeps
		// the sweep running if some plant can use nutrients.
		return !work || isOutputBlocked() && !probeGrow;
	}

	/** Probes every column of the zone without spending energy. */
	protected boolean probeZone() {

		boolean work = false;
		// probeGrow is reset once per full pass and set by any column, so it reflects the whole
		// zone.
		probeGrow = false;
		int columns = getColumnCount();
		for (int c = 0; c < columns; c++) {
			work |= probeColumn(c);
		}
		return work;
	}

	public int getRadius() {

		return radius;
	}

	public int getAreaSide() {

		return radius * 2 + 1;
	}

	public int getColumnCount() {

		int side = getAreaSide();
		return side * side;
	}

	public boolean hasIrrigation() {

		return augmentIrrigation;
	}

	public boolean isIrrigating() {

		return irrigating;
	}

	/** Percent chance that a consumed nutrient unit is kept. */
	public int getRecyclerChance() {

		// Two recyclers give 40%; five or more stay at 80%.
		return Math.min(THConfig.recyclerChanceMax, recyclers * THConfig.recyclerChancePerAugment);
	}

	public boolean hasCatalyst() {

		return augmentCatalyst;
	}

	/** Growth multiplier of the stored nutrients, plus one with a catalyst; 1.0 when empty. */
	public double getGrowthMultiplier() {

		// With nutrients at multiplier 2 and a catalyst the result is 3; an empty store gives 1.0,
		// so rollExtraTicks returns 0 and no extra ticks happen.
		if (nutrients <= 0) {
			return 1.0;
		}
		return nutrientMultiplier + (augmentCatalyst ? THConfig.catalystBonus : 0);
	}

	/** The nutrient multiplier without the catalyst bonus. */
	public double getBaseMultiplier() {

		// Used where the catalyst's bonus must not be counted.
		return nutrients > 0 ? nutrientMultiplier : 1.0;
	}

	/** Writes the stored nutrients to an item tag. */
	public void writeNutrientsToStackTag(NBTTagCompound tag) {

		// Nothing is written when empty, so reading the tag back finds 0 and leaves the tile
		// unchanged.
		if (nutrients <= 0) {
			return;
		}
		tag.func_74768_a(TAG_NUTRIENTS, nutrients);
		tag.func_74776_a(TAG_NUTRIENT_MULT, (float) nutrientMultiplier);
		if (!nutrientSource.func_190926_b()) {
			tag.func_74782_a(TAG_NUTRIENT_SOURCE, nutrientSource.func_77955_b(new NBTTagCompound()));
		}
	}

	/** Inverse of {@link #writeNutrientsToStackTag}. */
	public void readNutrientsFromStackTag(NBTTagCompound tag) {

		// Amounts above 1000 are cut to 1000; a missing key reads 0 and the method returns without
		// changing anything.
		int amount = Math.min(tag.func_74762_e(TAG_NUTRIENTS), THConfig.fertilizerCapacity);
		if (amount <= 0) {
			return;
		}
		nutrients = amount;
		// Multipliers below 1 are raised to 1.
		nutrientMultiplier = Math.max(1, tag.func_74760_g(TAG_NUTRIENT_MULT));
		nutrientSource = tag.func_74764_b(TAG_NUTRIENT_SOURCE)
				? new ItemStack(tag.func_74775_l(TAG_NUTRIENT_SOURCE))
				: ItemStack.field_190927_a;
		// Marks the tile for saving after its nutrients change.
		func_70296_d();
	}

	public ItemStack getNutrientSource() {

		return nutrientSource;
	}

	public int getNutrients() {

		return nutrients;
	}

	public FluidTankCore getTank() {

		return tank;
	}

	public FluidStack getTankFluid() {

		return tank.getFluid();
	}
	// endregion
	// region BULK ENERGY

	/** A column check's share of energy, at this harvester's efficiency. */
	protected int costCheck() {

		// Integer division rounds down; an energyPerCheck of 10 at energyMod 150 costs 15.
		return THConfig.energyPerCheck * energyMod / 100;
	}

	/** Energy per harvested plant. */
	protected int costHarvest() {

		// Same rounding as costCheck, on the per-harvest base.
		return THConfig.energyPerHarvest * energyMod / 100;
	}
	// endregion
	// region UPDATE

	@Override
	public void func_73660_a() {

		// Everything below runs on the server only.
		if (ServerHelper.isClientWorld(field_145850_b)) {
			return;
		}
		// Creative machines are refilled every tick, and useEnergy never charges them.
		if (isCreative) {
			energyStorage.setEnergyStored(energyStorage.getMaxEnergyStored());
		}
		boolean enabled = redstoneControlOrDisable();

		// On timeCheck ticks the machine moves items and water, closes the energy window shown in
		// the GUI and bills water.
		if (timeCheck()) {
			transferOutput();
			transferInput();
			transferInputFluid();
			energySpentLastSecond = energySpentWindow;
			energySpentWindow = 0;
			if (augmentIrrigation) {
				payWater(enabled);
			}
		}
		// Irrigation stops at once when disabled or short of power instead of waiting for the next
		// billing.
		if (irrigating && (!enabled || !hasWorkPower())) {
			setIrrigating(false);
		}
		// Fertilizer loads every tick, even while disabled.
		loadFertilizer();

		// Only the off-to-on edge forces a probe; staying on does not.
		if (enabled && !wasEnabled) {
			needProbe = true; // re-probe after being re-enabled
		}
		wasEnabled = enabled;

		// The probe decides between sleeping and sweeping; going to sleep also drops the scan
		// lamps straight away.
		if (enabled && needProbe) {
			needProbe = false;
			idle = shouldSleep(probeZone());
			idleProbeTimer = IDLE_PROBE_TICKS;
			if (idle) {
				activeTimer = 0;
			}
		}

		// Asleep, the credit is cleared so nothing is owed on waking.
		if (enabled && idle) {
			// Asleep: no debt, no sweep — just one probe per interval.
			scanAccumulator = 0;
			if (--idleProbeTimer <= 0) {
				idleProbeTimer = IDLE_PROBE_TICKS;
				if (!shouldSleep(probeZone())) {
					idle = false;
				}
			}
		} else if (enabled) {
			// Each tick adds the scan rate and each column costs 20 credit; at rate 30 the first
			// tick scans one column and keeps 10, the next reaches 40 and scans two. The guard
			// allows at most 64 columns in one tick.
			scanAccumulator += getScanRate();

			int guard = 0;
			while (scanAccumulator >= 20 && guard++ < 64) {
				// Energy is taken before the column is scanned; when it runs short the credit is
				// dropped rather than saved.
				if (!useEnergy(costCheck())) {
					scanAccumulator = 0; // no banking credit for starvation
					break;
				}
				scanAccumulator -= 20;
				scanColumn(cursor);
				// The cursor wraps to 0 at the end of the zone, which is when a full probe decides
				// whether to sleep.
				cursor = (cursor + 1) % getColumnCount();
				activeTimer = 40;
				if (cursor == 0 && shouldSleep(probeZone())) {
					idle = true; // sweep ended and nothing is actionable
					idleProbeTimer = IDLE_PROBE_TICKS;
					activeTimer = 0;
					break;
				}
			}
		} else {
			// A disabled machine builds no credit.
			scanAccumulator = 0;
		}

		// All three animation timers count down whether or not the machine is enabled.
		if (activeTimer > 0) {
			activeTimer--;
		}
		if (harvestTimer > 0) {
			harvestTimer--;
		}
		if (fertTimer > 0) {
			fertTimer--;
		}
		// Powered status lingers 40 ticks after hasWorkPower fails.
		if (hasWorkPower()) {
			poweredTimer = 40;
		} else if (poweredTimer > 0) {
			poweredTimer--;
		}
		boolean powered = poweredTimer > 0;

		int lamps;
		// Any animation lights the scan lamps; an enabled, idle, powered machine shows sleep, or
		// scan while it keeps farmland wet.
		if (harvestTimer > 0 || activeTimer > 0 || fertTimer > 0) {
			lamps = LAMPS_SCAN;
		} else if (enabled && idle && powered) {
			lamps = irrigating && wetTotal > 0 ? LAMPS_SCAN : LAMPS_SLEEP;
		} else {
			lamps = LAMPS_OFF;
		}
		// fertilizer slot light: running while nutrients are being spent,
		// ready while enabled and powered with nutrients stored
		int slot;
		// A recent nutrient spend wins over the ready state.
		if (fertTimer > 0) {
			slot = SLOT_RUN; // a plant just took nutrients
		} else if (enabled && powered && nutrients > 0) {
			slot = SLOT_READY;
		} else {
			slot = SLOT_OFF;
		}
		// Bits 0-1 lamps, bit 2 harvest window, bits 3-4 slot light, bit 5 output blocked; scan
		// lamps with a harvest and a ready slot give 2 | 4 | 8 = 14. isOutputBlocked also retries
		// the overflow queue every tick.
		byte state = (byte) (lamps | (harvestTimer > 0 ? 0b100 : 0) | slot << 3
				| (isOutputBlocked() ? 0b10_0000 : 0));
		// isActive follows the scan lamps, which is what getScaledSpeed reports.
		isActive = lamps == LAMPS_SCAN;
		if (state != workState) {
			workState = state; // sent on real change only
			sendTilePacket(Side.CLIENT);
		}

		chargeEnergy();
	}

	/** Whether there is energy for at least one column check. */
	protected boolean hasWorkPower() {

		// At least 1 energy is required even when the check cost rounds to 0.
		return isCreative || energyStorage.getEnergyStored() >= Math.max(1, costCheck());
	}

	/** Draws from the shared budget, logging it for the GUI. */
	protected boolean useEnergy(int amount) {

		// Zero or negative amounts and creative machines always succeed and are not logged;
		// otherwise the draw is all or nothing.
		if (amount <= 0 || isCreative) {
			return true;
		}
		if (energyStorage.getEnergyStored() < amount) {
			return false;
		}
		energyStorage.modifyEnergyStored(-amount);
		energySpentWindow += amount;
		return true;
	}
	// endregion
	// region COLUMN SCAN

	protected FakePlayer getFakePlayer() {

		// The cast holds because only server-side scans reach here.
		return FakePlayerFactory.get((WorldServer) field_145850_b, FAKE_PROFILE);
	}

	/** Services one column, top to bottom. */
	protected void scanColumn(int column) {

		// Same column-to-offset mapping as probeColumn.
		int side = getAreaSide();
		int dx = column % side - radius;
		int dz = column / side - radius;
		int wet = 0;
		// flushOverflow runs first and may move waiting items into the outputs; if anything is
		// still waiting, the space check is skipped and harvesting is off.
		boolean canStore = flushOverflow() && hasOutputSpace();

		for (int dy = 1; dy >= -2; dy--) {
			BlockPos p = field_174879_c.func_177982_a(dx, dy, dz);
			if (p.equals(field_174879_c) || !field_145850_b.func_175667_e(p)) {
				continue;
			}
			IBlockState state = field_145850_b.func_180495_p(p);

			if (state.func_177230_c() instanceof BlockFarmland) {
				if (dy <= 0) {
					wet++;
					// Raises farmland below moisture 7 to full moisture with flag 2, which sends
					// the change to clients.
					if (irrigating && state.func_177229_b(BlockFarmland.field_176531_a) < 7) {
						field_145850_b.func_180501_a(p, state.func_177226_a(BlockFarmland.field_176531_a, 7), 2);
					}
				}
				continue;
			}
			if (dy < -1 || state.func_177230_c().isAir(state, field_145850_b, p)) {
				continue;
			}
			if (THConfig.isBlacklisted(state.func_177230_c())) {
				continue;
			}
			// Tile-entity blocks other than IC2 crops are left alone.
			if (state.func_177230_c().hasTileEntity(state)) {
				// TE crops (IC2)
				if (ThermalHarvest.ic2Loaded) {
					TileEntity tile = field_145850_b.func_175625_s(p);
					if (tile != null && IC2CropCompat.isCrop(tile)) {
						processIC2(tile, canStore);
						// processIC2 may leave items in overflow, which turns harvesting off for
						// the rest of the column.
						canStore = canStore && overflow.isEmpty(); // processIC2 can queue mid-tile
					}
				}
				continue;
			}
			// Mature plants are harvested; younger ones get nutrient-driven growth ticks.
			if (HarvestHelper.isFarmPlant(field_145850_b, p, state)) {
				if (HarvestHelper.isMature(state)) {
					// Energy is only checked here and charged after the harvest returns drops, so
					// a harvest that yields null costs nothing.
					if (canStore && energyAvailable(costHarvest())) {
						List<ItemStack> drops = HarvestHelper.harvestPlant(field_145850_b, p, state, getFakePlayer());
						if (drops != null) {
							useEnergy(costHarvest());
							storeDrops(drops);
							// Any leftover in overflow, or full outputs, stops further harvests in
							// this column.
							canStore = overflow.isEmpty() && hasOutputSpace();
						}
					}
				} else {
					boostVanilla(p, state, false);
				}
				continue;
			}
			// Stems are boosted only when they stand on farmland, with fruitBearing true so growth
			// continues past maturity.
			if (state.func_177230_c() instanceof BlockStem
					&& field_145850_b.func_180495_p(p.func_177977_b()).func_177230_c() instanceof BlockFarmland) {
				if (HarvestHelper.isGrowableStem(field_145850_b, p, state)) {
					boostVanilla(p, state, true);
				}
				continue;
			}
			// Fruit blocks
			if (HarvestHelper.isFarmFruit(field_145850_b, p, state)) {
				if (canStore && energyAvailable(costHarvest())) {
					List<ItemStack> drops = HarvestHelper.harvestFruit(field_145850_b, p, state, getFakePlayer());
					if (drops != null) {
						useEnergy(costHarvest());
						storeDrops(drops);
						canStore = overflow.isEmpty() && hasOutputSpace();
					}
				}
			}
		}
		// Records the farmland count for this column in the shared totals.
		setWet(column, wet);
	}

	/** Whether the stored energy covers the amount. */
	protected boolean energyAvailable(int amount) {

		// Only checks; the matching useEnergy call draws the amount.
		return isCreative || amount <= 0 || energyStorage.getEnergyStored() >= amount;
	}
	// endregion
	// region CROP HANDLERS

	protected void processIC2(TileEntity tile, boolean canStore) {

		// A weed costs one harvest charge and is removed only when paid; either way the crop gets
		// nothing else this pass.
		if (THConfig.removeIC2Weeds && IC2CropCompat.isWeed(tile)) {
			if (useEnergy(costHarvest())) {
				IC2CropCompat.removeWeed(tile);
			}
			return;
		}
		if (irrigating) {
			IC2CropCompat.hydrate(tile);
		}
		// feedNutrients returns how many units it used, and only that many are charged.
		if (THConfig.ic2Nutrients && nutrients > 0) {
			int cost = IC2CropCompat.feedNutrients(tile, nutrients);
			if (cost > 0) {
				consumeNutrients(cost);
			}
		}
		// A ripe crop is harvested (if there is room and energy) and gets no growth ticks.
		if (IC2CropCompat.canHarvest(tile)) {
			if (canStore && energyAvailable(costHarvest())) {
				List<ItemStack> drops = IC2CropCompat.harvest(tile);
				if (drops != null) {
					useEnergy(costHarvest());
					storeDrops(drops);
				}
			}
			return;
		}
		// Extra growth ticks, one nutrient unit each.
		int extra = rollExtraTicks(IC2CropCompat.ticksPerGrowthCycle());
		for (int i = 0; i < extra && nutrients > 0 && IC2CropCompat.safeGrowthTick(tile); i++) {
			consumeNutrients(1);
		}
	}

	/**
	 * Gives a vanilla plant extra random ticks, one nutrient unit each. Stops
	 * when the block changes or it can grow no further: a plant once it is
	 * mature, a fruit-bearing stem once it can no longer grow a fruit.
	 */
	protected void boostVanilla(BlockPos p, IBlockState state, boolean fruitBearing) {

		// A randomTickSpeed of 0 or less means no vanilla random ticks, so none are added either.
		int randomTickSpeed = field_145850_b.func_82736_K().func_180263_c("randomTickSpeed");
		if (randomTickSpeed <= 0) {
			return;
		}
		// A section of 4096 blocks receives randomTickSpeed random ticks per game tick, so one
		// block averages one every 4096 / randomTickSpeed ticks; at the default of 3 that is about
		// 1365.
		int extra = rollExtraTicks(4096.0 / randomTickSpeed);
		for (int i = 0; i < extra && nutrients > 0; i++) {
			IBlockState current = field_145850_b.func_180495_p(p);
			if (current.func_177230_c() != state.func_177230_c() || (fruitBearing
					? !HarvestHelper.isGrowableStem(field_145850_b, p, current) : HarvestHelper.isMature(current))) {
				break; // aborted ticks never cost
			}
			// Runs the block's own tick with the world's random source, then charges one unit.
			current.func_177230_c().func_180650_b(field_145850_b, p, current, field_145850_b.field_73012_v);
			consumeNutrients(1);
		}
	}

	/**
	 * Number of extra growth ticks for one plant per sweep: the multiplier
	 * above 1 times the sweep length over the ticks per growth cycle, with the
	 * fraction rolled randomly and the result capped at 64.
	 */
	protected int rollExtraTicks(double ticksPerCycle) {

		// Without a multiplier above 1 there are no extra ticks.
		double multiplier = getGrowthMultiplier();
		if (multiplier <= 1.0 || ticksPerCycle <= 0) {
			return 0;
		}
		double sweepTicks = getColumnCount() * 20.0 / getScanRate();
		// Example: multiplier 2, 81 columns at scan rate 20 gives 81 sweep ticks; over 1365.33
		// ticks per cycle that expects 0.059, so one tick comes about 6% of the time.
		double expected = (multiplier - 1.0) * sweepTicks / ticksPerCycle;
		int n = (int) expected;
		if (field_145850_b.field_73012_v.nextDouble() < expected - n) {
			n++;
		}
		// The cap bounds the work for a single plant in one sweep.
		return Math.min(n, 64);
	}

	/**
	 * Spends {@code amount} nutrient units; each may be kept with the
	 * recycler chance.
	 */
	protected void consumeNutrients(int amount) {

		// The animation starts only when something is requested and stored.
		if (amount > 0 && nutrients > 0) {
			fertTimer = ANIMATION_INERTIA;
		}
		int chance = getRecyclerChance();
		for (int i = 0; i < amount && nutrients > 0; i++) {
			// nextInt(100) gives 0..99, so with a 40% chance the values 40..99 consume a unit and
			// 60% of units are spent.
			if (chance <= 0 || field_145850_b.field_73012_v.nextInt(100) >= chance) {
				nutrients--;
			}
		}
	}

	/**
	 * Whether the stored multiplier no longer matches the last loaded
	 * fertilizer, i.e. different fertilizers were mixed.
	 */
	public boolean isNutrientMixed() {

		// An empty store or no recorded source never counts as mixed.
		if (nutrients <= 0 || nutrientSource.func_190926_b()) {
			return false;
		}
		THConfig.Fertilizer f = THConfig.getFertilizer(nutrientSource);
		// A source no longer listed as fertilizer also counts as mixed; the 0.005 tolerance
		// matches the snapping in loadFertilizer.
		return f == null || Math.abs(f.multiplier - nutrientMultiplier) > 0.005;
	}

	/** Loads one fertilizer item per tick into the nutrient store while it has room. */
	protected void loadFertilizer() {

		// Nothing loads once the store is full.
		ItemStack stack = inventory[SLOT_FERTILIZER];
		if (stack.func_190926_b() || nutrients >= THConfig.fertilizerCapacity) {
			return;
		}
		THConfig.Fertilizer f = THConfig.getFertilizer(stack);
		// Items without a fertilizer entry stay in the slot untouched.
		if (f == null) {
			return;
		}
		// a non-empty store only takes a whole item
		if (nutrients + f.units > THConfig.fertilizerCapacity && nutrients > 0) {
			return;
		}
		// Only an empty store may take an item larger than its room, and then everything above
		// 1000 is lost: a 1500-unit item into an empty store adds 1000.
		int added = Math.min(THConfig.fertilizerCapacity, nutrients + f.units) - nutrients;
		if (nutrients > 0) {
			// unit-weighted mean of the old and new multipliers
			nutrientMultiplier = (nutrients * nutrientMultiplier + added * f.multiplier)
					/ (nutrients + added);
			// snap float noise to whole multipliers
			if (Math.abs(nutrientMultiplier - Math.round(nutrientMultiplier)) < 0.005) {
				// A mix that lands within 0.005 of a whole number is set to it, so isNutrientMixed
				// compares cleanly.
				nutrientMultiplier = Math.round(nutrientMultiplier);
			}
		} else {
			nutrientMultiplier = f.multiplier;
		}
		nutrients += added;
		// Remembers a single copy of the item for the GUI and for isNutrientMixed.
		nutrientSource = ItemHandlerHelper.copyStackWithSize(stack, 1);
		stack.func_190918_g(1);
		if (stack.func_190926_b()) {
			// A used-up stack is swapped for the shared empty stack.
			inventory[SLOT_FERTILIZER] = ItemStack.field_190927_a;
		}
		// Marks the tile for saving after the store and slot change.
		func_70296_d();
	}
	// endregion
	// region IRRIGATION

	protected void setWet(int column, int count) {

		// Ignores stale indices, e.g. from a column scanned before a resize.
		if (column < 0 || column >= wetColumns.length) {
			return;
		}
		int old = wetColumns[column];
		wetColumns[column] = (byte) count;
		// Adjusts the total by the change only: a column going from 2 to 3 farmland adds 1.
		wetTotal += count - old;
	}

	/** Once per second, bills water for the zone's farmland and updates irrigation. */
	protected void payWater(boolean enabled) {

		// Disabled or underpowered machines pay nothing and stop irrigating.
		if (!enabled || !hasWorkPower()) {
			setIrrigating(false);
			return;
		}
		// Creative machines irrigate without drawing water.
		if (isCreative) {
			setIrrigating(true);
			return;
		}
		// remainders carry over to the next second
		waterAccumulator += wetTotal * 20;
		int need = waterAccumulator / THConfig.waterTicksPerMb;
		if (need > 0) {
			if (tank.getFluidAmount() < need) {
				// A shortfall clears the owed water instead of carrying it, and irrigation stops
				// until the next billing.
				waterAccumulator = 0; // insolvency does not accrue as debt
				setIrrigating(false);
				return;
			}
			tank.drain(need, true);
			waterAccumulator -= need * THConfig.waterTicksPerMb;
		}
		// Irrigation stays on while any water remains, even when no farmland was billed this time.
		setIrrigating(need > 0 || tank.getFluidAmount() > 0);
		// Counts this call toward replacing the ticket.
		refreshWaterTicket();
	}

	/** Updates the irrigation state and the water ticket. */
	protected void setIrrigating(boolean value) {

		// Saving is flagged only on a real change, but the ticket is reconciled on every call.
		if (irrigating != value) {
			irrigating = value;
			func_70296_d();
		}
		updateWaterTicket();
	}

	/** Keeps a farmland-water ticket over the zone exactly while irrigating. */
	protected void updateWaterTicket() {

		// Tickets exist only in the server world.
		if (field_145850_b == null || field_145850_b.field_72995_K) {
			return;
		}
		if (!irrigating) {
			if (waterTicket != null && waterTicket.isValid()) {
				waterTicket.invalidate();
			}
			return;
		}
		// A ticket of the right size is kept and, if it was invalidated, re-added.
		if (waterTicket != null && waterTicketRadius == radius) {
			if (!waterTicket.isValid()) {
				waterTicket.validate(); // re-add after it was invalidated
			}
			return;
		}
		// A zone resize invalidates the old ticket before a new one is built.
		if (waterTicket != null) { // radius changed under a live ticket
			waterTicket.invalidate();
		}
		// Covers the zone columns and the heights from two below to the machine's own level, where
		// farmland is counted; at (0,64,0) with radius 1 the box runs from (-1,62,-1) to (2,65,2).
		AxisAlignedBB box = new AxisAlignedBB(
				field_174879_c.func_177958_n() - radius, field_174879_c.func_177956_o() - 2,
				field_174879_c.func_177952_p() - radius,
				field_174879_c.func_177958_n() + radius + 1, field_174879_c.func_177956_o() + 1,
				field_174879_c.func_177952_p() + radius + 1);
		waterTicket = FarmlandWaterManager.addAABBTicket(field_145850_b, box);
		waterTicketRadius = radius;
	}

	/** Replaces the ticket every {@link #WATER_TICKET_REFRESH} calls while irrigating. */
	protected void refreshWaterTicket() {

		// No irrigation or no ticket resets the count.
		if (!irrigating || waterTicket == null) {
			waterTicketAge = 0;
			return;
		}
		// Every 30 billing calls the ticket is dropped and rebuilt through updateWaterTicket.
		if (++waterTicketAge >= WATER_TICKET_REFRESH) {
			waterTicketAge = 0;
			waterTicket.invalidate();
			waterTicket = null;
			updateWaterTicket();
		}
	}

	@Override
	public void onChunkUnload() { // release now; the ticket is rebuilt lazily

		// The ticket goes away with the chunk; irrigating is cleared so the next billing after
		// loading builds a new one.
		if (field_145850_b != null && !field_145850_b.field_72995_K) {
			releaseWaterTicket();
		}
		super.onChunkUnload();
	}

	protected void releaseWaterTicket() {

		// Clearing the radius too makes the next updateWaterTicket build a fresh ticket.
		if (waterTicket != null) {
			waterTicket.invalidate();
			waterTicket = null;
			waterTicketRadius = -1;
		}
		irrigating = false;
	}

	@Override
	public void func_145843_s() {

		// Same release when the tile is removed, before the base handling.
		if (field_145850_b != null && !field_145850_b.field_72995_K) {
			releaseWaterTicket();
		}
		super.func_145843_s();
	}
	// endregion
	// region ITEM/FLUID TRANSFER & OUTPUT

	@Override
	public int getChargeSlot() {

		return SLOT_CHARGE;
	}

	protected void storeDrops(List<ItemStack> drops) {

		// Each drop is copied before insertion, so the caller's list is not shrunk; whatever does
		// not fit waits in overflow.
		harvestTimer = ANIMATION_INERTIA;
		for (ItemStack stack : drops) {
			ItemStack rest = insertOutput(stack.func_77946_l());
			if (!rest.func_190926_b()) {
				overflow.add(rest);
			}
		}
		func_70296_d();
	}

	/** Stacks into the output slots, or returns whatever did not fit. */
	protected ItemStack insertOutput(ItemStack stack) {

		// First tops up matching partial stacks, then fills empty slots; 70 wheat with 60 of 64 in
		// slot 0 puts 4 there, 64 into the first empty slot and 2 into the next.
		for (int i = 0; i < OUTPUT_SLOTS && !stack.func_190926_b(); i++) {
			ItemStack slot = inventory[i];
			if (slot.func_190926_b() || !ItemHandlerHelper.canItemStacksStack(slot, stack)) {
				continue;
			}
			int move = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
			if (move > 0) {
				slot.func_190917_f(move);
				stack.func_190918_g(move);
			}
		}
		for (int i = 0; i < OUTPUT_SLOTS && !stack.func_190926_b(); i++) {
			if (inventory[i].func_190926_b()) {
				// A new slot takes at most one full stack of the item.
				int move = Math.min(stack.func_190916_E(), stack.func_77976_d());
				inventory[i] = ItemHandlerHelper.copyStackWithSize(stack, move);
				stack.func_190918_g(move);
			}
		}
		// The argument itself is shrunk; what comes back is the same stack, empty when everything
		// fit.
		return stack;
	}

	/** Retries spilled stacks; returns true once nothing is waiting. */
	protected boolean flushOverflow() {

		if (overflow.isEmpty()) {
			return true;
		}
		// Survivors are gathered apart and copied back afterwards, since the loop is still
		// iterating over overflow.
		List<ItemStack> rest = new ArrayList<>();
		for (ItemStack stack : overflow) {
			ItemStack r = insertOutput(stack);
			if (!r.func_190926_b()) {
				rest.add(r);
			}
		}
		overflow.clear();
		overflow.addAll(rest);
		return overflow.isEmpty();
	}

	protected boolean isOutputBlocked() {

		// Has side effects: calling it retries the overflow queue.
		return !flushOverflow() || !hasOutputSpace();
	}

	protected boolean hasOutputSpace() {

		for (int i = 0; i < OUTPUT_SLOTS; i++) {
			// Any empty or partly filled slot counts as space, even one that cannot take the next
			// drop.
			if (inventory[i].func_190926_b() || inventory[i].func_190916_E() < inventory[i].func_77976_d()) {
				return true;
			}
		}
		return false;
	}

	protected void transferInput() {

		if (!getTransferIn()) {
			return;
		}
		// Round robin: with the tracker on face 2 the faces are tried in the order 3, 4, 5, 0, 1,
		// 2, and the first successful pull into the fertilizer slot ends the pass.
		for (int i = inputTracker + 1; i <= inputTracker + 6; i++) {
			int side = i % 6;
			if (SideConfig.isPrimaryInput(sideConfig.sideTypes[sideCache[side]])
					&& extractItem(SLOT_FERTILIZER, ITEM_TRANSFER[clampLevel(level)], EnumFacing.field_82609_l[side])) {
				inputTracker = side;
				break;
			}
		}
	}

	/** Side types that accept piped water: secondary inputs and type 7. */
	protected boolean acceptsFluidFrom(int side) {

		// Type 7 is accepted in addition to the secondary input types.
		int type = sideConfig.sideTypes[sideCache[side]];
		return SideConfig.isSecondaryInput(type) || type == 7;
	}

	protected void transferInputFluid() {

		// Nothing is pulled without the augment, with transfer-in off, or when the tank is full.
		if (!augmentIrrigation || !getTransferIn() || tank.getSpace() <= 0) {
			return;
		}
		for (int i = inputTrackerFluid + 1; i <= inputTrackerFluid + 6; i++) {
			int side = i % 6;
			if (SideConfig.isSecondaryInput(sideConfig.sideTypes[sideCache[side]])) {
				EnumFacing face = EnumFacing.field_82609_l[side];
				// Simulates first, fills the tank, then extracts exactly what the tank took, so a
				// partial fill pulls no more than was stored.
				FluidStack input = FluidHelper.extractFluidFromAdjacentFluidHandler(this, face,
						Math.min(tank.getSpace(), FLUID_TRANSFER[clampLevel(level)]), false);
				if (input != null && input.getFluid() == FluidRegistry.WATER) {
					int filled = tank.fill(input, true);
					if (filled > 0) {
						FluidHelper.extractFluidFromAdjacentFluidHandler(this, face, filled, true);
						inputTrackerFluid = side;
						return; // one external interaction per pass
					}
				}
			}
		}
	}

	/** Pushes output items to adjacent inventories within the level's transfer budget. */
	protected void transferOutput() {

		if (!getTransferOut()) {
			return;
		}
		// One budget per pass, shared by every face and slot.
		int budget = ITEM_TRANSFER[clampLevel(level)];
		for (int i = outputTracker + 1; i <= outputTracker + 6 && budget > 0; i++) {
			int side = i % 6;
			if (!SideConfig.isPrimaryOutput(sideConfig.sideTypes[sideCache[side]])) {
				continue;
			}
			for (int slot = 0; slot < OUTPUT_SLOTS && budget > 0; slot++) {
				if (inventory[slot].func_190926_b()) {
					continue;
				}
				int before = inventory[slot].func_190916_E();
				if (transferItem(slot, budget, EnumFacing.field_82609_l[side])) {
					// The budget shrinks by the items that actually left the slot, not by the
					// amount offered.
					budget -= before - inventory[slot].func_190916_E();
					outputTracker = side;
				}
			}
		}
	}
	// endregion
	// region HELPERS

	public static boolean isFertilizer(ItemStack stack) {

		return THConfig.getFertilizer(stack) != null;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {

		// Only the charge and fertilizer slots accept items; the outputs refuse everything.
		if (slot == SLOT_CHARGE) {
			return EnergyHelper.isEnergyContainerItem(stack) || EnergyHelper.isEnergyHandler(stack);
		}
		if (slot == SLOT_FERTILIZER) {
			return isFertilizer(stack);
		}
		return false;
	}
	// endregion
	// region CAPABILITIES

	@Override
	public void blockBroken() {

		// Overflow is not part of the inventory, so it is spilled here and then cleared so it
		// cannot be dropped twice.
		if (field_145850_b != null && !field_145850_b.field_72995_K) {
			for (ItemStack stack : overflow) {
				CoreUtils.dropItemStackIntoWorldWithVelocity(stack, field_145850_b, field_174879_c);
			}
			overflow.clear();
		}
		super.blockBroken();
	}

	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing from) {

		// Reads as (irrigation augment and fluid capability) or whatever the base class offers.
		return augmentIrrigation && capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY
				|| super.hasCapability(capability, from);
	}

	@Override
	@SuppressWarnings ("unchecked")
	public <T> T getCapability(Capability<T> capability, EnumFacing from) {

		// A new fill-only handler is made per call, capturing the queried face.
		if (augmentIrrigation && capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
			return (T) CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(new IFluidHandler() {
				@Override
				public IFluidTankProperties[] getTankProperties() {

					// Reports the tank as fillable and never drainable.
					FluidTankInfo info = tank.getInfo();
					return new IFluidTankProperties[]{
							new FluidTankProperties(info.fluid, info.capacity, true, false)};
				}

				@Override
				public int fill(FluidStack resource, boolean doFill) {

					// Only water is accepted.
					if (resource == null || resource.getFluid() != FluidRegistry.WATER) {
						return 0;
					}
					// A null face skips the side check, so only piped access through a face is
					// governed by the side settings.
					if (from != null && !acceptsFluidFrom(from.ordinal())) {
						return 0; // the water side config governs piped access
					}
					return tank.fill(resource, doFill);
				}

				@Nullable
				@Override
				public FluidStack drain(FluidStack resource, boolean doDrain) {

					// Draining always returns null, so water can only leave through payWater.
					return null;
				}

				@Nullable
				@Override
				public FluidStack drain(int maxDrain, boolean doDrain) {

					return null;
				}
			});
		}
		return super.getCapability(capability, from);
	}
	// endregion
	// region GUI

	@Override
	public Object getGuiClient(InventoryPlayer inventory) {

		return new GuiHarvester(inventory, this);
	}

	@Override
	public Object getGuiServer(InventoryPlayer inventory) {

		return new ContainerHarvester(inventory, this);
	}

	/** Scanner sweep progress, 0-scale. */
	public int getScaledProgress(int scale) {

		int columns = getColumnCount();
		// Example: cursor 40 of 81 columns at scale 100 gives 49.
		return columns <= 0 ? 0 : scale * cursor / columns;
	}

	/** Full while the machine is active. */
	public int getScaledSpeed(int scale) {

		// Reads isActive, so it is all or nothing.
		return isActive ? scale : 0;
	}

	/** Nutrient gauge fill. */
	public int getScaledNutrients(int scale) {

		// Example: 250 nutrients at scale 50 gives 12.
		return Math.min(scale, scale * nutrients / THConfig.fertilizerCapacity);
	}

	/** Average RF/t of the last second (rounded up). */
	public int getInfoEnergyPerTick() {

		// Adding 19 rounds up: 41 spent gives 3.
		return (energySpentLastSecond + 19) / 20;
	}

	/** RF/t of column checks at the full scan rate (rounded up, at least 1). */
	public int getInfoMaxEnergyPerTick() {

		// Example: scan rate 30 at 15 per check is 450, which gives 23.
		int perSecond = getScanRate() * costCheck();
		return Math.max(1, (perSecond + 19) / 20);
	}
	// endregion
	// region SERIALIZATION

	@Override
	public void func_145839_a(NBTTagCompound nbt) {

		super.func_145839_a(nbt);

		// A missing version key reads as 0, so old saves are migrated. The saved array is migrated,
		// since the base read's augment pass already cleared old setting 4 as the water setting.
		if (nbt.func_74762_e(TAG_VERSION) < CONFIG_VERSION) {
			byte[] saved = nbt.func_74770_j("SideCache");
			sideCache = migrateSides(saved.length == 6 ? saved : sideCache, nbt.func_74762_e(TAG_VERSION));
			for (int i = 0; i < 6; i++) {
				// Settings a face cannot hold after migration are reset to 0.
				if (sideCache[i] >= getNumConfig(i)) {
					sideCache[i] = 0;
				}
			}
		}
		// Only the item trackers are saved; the fluid tracker restarts at 0.
		cursor = nbt.func_74762_e("Cursor");
		inputTracker = nbt.func_74762_e("TrackIn");
		outputTracker = nbt.func_74762_e("TrackOut");
		nutrients = nbt.func_74762_e("Nutrients");
		// The stored amount is taken as is, while the multiplier is floored at 1.
		nutrientMultiplier = Math.max(1, nbt.func_74760_g("NutrientMult"));
		nutrientSource = nbt.func_74764_b("NutrientSource")
				? new ItemStack(nbt.func_74775_l("NutrientSource"))
				: ItemStack.field_190927_a;
		// The ticket is not saved, so irrigation restarts only after the next billing.
		irrigating = false; // the ticket object is runtime-only: re-derive next second
		tank.readFromNBT(nbt);

		overflow.clear();
		// List type 10 holds compound tags; a missing list reads as empty.
		NBTTagList list = nbt.func_150295_c("Overflow", 10);

		for (int i = 0; i < list.func_74745_c(); i++) {
			ItemStack stack = new ItemStack(list.func_150305_b(i));
			// Empty stacks in the list are skipped.
			if (!stack.func_190926_b()) {
				overflow.add(stack);
			}
		}
		// A grid rebuilt at a new size resets the cursor; otherwise a saved cursor past the end is
		// reset here.
		updateRadius(); // grid rebuilt; the zone is probed again
		if (cursor >= getColumnCount()) {
			cursor = 0;
		}
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {

		super.func_189515_b(nbt);

		// The version stamp makes later reads skip migration.
		nbt.func_74768_a(TAG_VERSION, CONFIG_VERSION);
		nbt.func_74768_a("Cursor", cursor);
		nbt.func_74768_a("TrackIn", inputTracker);
		nbt.func_74768_a("TrackOut", outputTracker);
		nbt.func_74768_a("Nutrients", nutrients);
		nbt.func_74776_a("NutrientMult", (float) nutrientMultiplier);
		if (!nutrientSource.func_190926_b()) {
			nbt.func_74782_a("NutrientSource", nutrientSource.func_77955_b(new NBTTagCompound()));
		}
		tank.writeToNBT(nbt);

		// No Overflow key is written when nothing is waiting.
		if (!overflow.isEmpty()) {
			NBTTagList list = new NBTTagList();
			for (ItemStack stack : overflow) {
				list.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
			}
			nbt.func_74782_a("Overflow", list);
		}
		return nbt;
	}

	@Override
	public PacketBase getGuiPacket() {

		// Fields are appended in a fixed order that handleGuiPacket must read back identically.
		PacketBase payload = super.getGuiPacket();
		payload.addInt(cursor);
		payload.addInt(rangeBonus);
		payload.addBool(augmentIrrigation);
		payload.addBool(irrigating);
		payload.addInt(recyclers);
		payload.addBool(augmentCatalyst);
		payload.addInt(nutrients);
		payload.addFloat((float) nutrientMultiplier);
		payload.addItemStack(nutrientSource);
		payload.addInt(energySpentLastSecond);
		payload.addFluidStack(tank.getFluid());
		return payload;
	}

	@Override
	protected void handleGuiPacket(PacketBase payload) {

		super.handleGuiPacket(payload);
		// Reads in exactly the order getGuiPacket writes.
		cursor = payload.getInt();
		rangeBonus = payload.getInt();
		augmentIrrigation = payload.getBool();
		irrigating = payload.getBool();
		recyclers = payload.getInt();
		augmentCatalyst = payload.getBool();
		nutrients = payload.getInt();
		nutrientMultiplier = payload.getFloat();
		nutrientSource = payload.getItemStack();
		energySpentLastSecond = payload.getInt();
		tank.setFluid(payload.getFluidStack());
		// Resizes the client's zone from the received rangeBonus and its level.
		updateRadius(); // also rebuilds wetColumns on the client
	}

	@Override
	public PacketBase getTilePacket() {

		PacketBase payload = super.getTilePacket();
		// Appended after the base fields; handleTilePacket reads them in this order.
		payload.addInt(rangeBonus);
		payload.addByte(workState);
		return payload;
	}

	@Override
	@SideOnly (Side.CLIENT)
	public void handleTilePacket(PacketBase payload) {

		super.handleTilePacket(payload);
		rangeBonus = payload.getInt();
		// workState is what the client's face overlays are drawn from.
		workState = payload.getByte();
		// Also rebuilds wetColumns and resets the cursor on the client when the size changes.
		updateRadius(); // keeps the zone size in sync on the client
	}
	// endregion
	// region FACING & RENDER

	/** Only horizontal facings are allowed. */
	@Override
	public boolean setFacing(int side, boolean alternate) {

		// Indices 0 and 1 (down and up) are refused.
		if (side < 2 || side > 5) {
			return false;
		}
		// The new front face's side setting is reset to 0.
		sideCache[side] = 0;
		facing = (byte) side;
		markChunkDirty();
		sendTilePacket(Side.CLIENT);
		return true;
	}

	/** Sides with a non-zero side type show a config overlay. */
	@Override
	public boolean hasSideOverlay(int side) {

		// Side type 0 draws no overlay.
		return side < 6 && sideConfig.sideTypes[sideCache[side]] != 0;
	}

	/** Front-face overlays derived from {@link #workState}. */
	@SideOnly (Side.CLIENT)
	public List<TextureAtlasSprite> getFaceOverlays() {

		List<TextureAtlasSprite> list = new ArrayList<>(4);
		// Unpacks the same bit layout the tick method packs.
		int lamps = workState & 0b11;
		if (lamps == LAMPS_SLEEP) {
			list.add(THTextures.OV_LAMPS_SLEEP);
		} else if (lamps == LAMPS_SCAN) {
			list.add(THTextures.OV_LAMPS_SCAN);
		}
		if ((workState & 0b100) != 0) {
			list.add(THTextures.OV_WINDOW);
		}
		// Bit 5, set while the output is blocked.
		if ((workState & 0x20) != 0) {
			list.add(THTextures.OV_WINDOW_FULL);
		}
		// Bits 3-4 hold the slot light.
		int slot = workState >> 3 & 0b11;
		if (slot == SLOT_READY) {
			list.add(THTextures.OV_SLOT_READY);
		} else if (slot == SLOT_RUN) {
			list.add(THTextures.OV_SLOT_RUN);
		}
		return list;
	}

	@Override
	public int getNumPasses() {

		// Pass 0 draws the base machine faces, pass 1 the side config overlays.
		return 2;
	}

	@Override
	@SideOnly (Side.CLIENT)
	public TextureAtlasSprite getTexture(int side, int pass) {

		// Bottom and top use the machine textures, the facing side the harvester front, and every
		// other face the machine side.
		if (pass == 0) {
			if (side == 0) {
				return TETextures.MACHINE_BOTTOM;
			}
			if (side == 1) {
				return TETextures.MACHINE_TOP;
			}
			if (side != facing) {
				return TETextures.MACHINE_SIDE;
			}
			return THTextures.HARVESTER_FACE;
		}
		// Pass 1 picks the config texture by the face's side type.
		if (side < 6) {
			return TETextures.CONFIG[sideConfig.sideTypes[sideCache[side]]];
		}
		return TETextures.MACHINE_SIDE;
	}
	// endregion
}
