/* Stand-in for CoFH's powered machine tile chain: level, facing, side settings, inventory, augments, upgrades, redstone, transfer, energy. */
package cofh.core.block;

import cofh.api.item.IAugmentItem;
import cofh.api.item.IUpgradeItem;
import cofh.api.tileentity.IRedstoneControl;
import cofh.core.network.PacketBase;
import cofh.core.util.CoreUtils;
import cofh.core.util.core.SideConfig;
import cofh.core.util.core.SlotConfig;
import cofh.core.util.helpers.AugmentHelper;
import cofh.core.util.helpers.EnergyHelper;
import cofh.redstoneflux.api.IEnergyContainerItem;
import cofh.redstoneflux.impl.EnergyStorage;

import java.util.Arrays;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Keeps a level from 0 to 4, compared against the subclass thresholds to set the auto-input,
 * auto-output and redstone-control flags, and resizes the augment array, after which
 * updateAugmentStatus runs the pre, per-slot and post hooks. The setting each face holds in
 * sideCache picks a sideConfig slot group for that face's item handler, while slotConfig allows or
 * blocks insertion and extraction per slot. Saved data is the stack-tag fields plus inventory and
 * switch bytes; the tile packet must be read in the order it is written. sideConfig, slotConfig
 * and energyStorage are not assigned here, so subclasses must set them before side, item handler
 * or energy calls.
 */
public abstract class TilePowered extends TileCore implements IInventory, IRedstoneControl {

    /** Items and millibuckets moved per transfer, by level 0..4. */
    public static final int[] ITEM_TRANSFER = {8, 16, 32, 64, 64};
    public static final int[] FLUID_TRANSFER = {500, 1000, 2000, 4000, 8000};

    protected int level;
    public boolean isCreative;
    public boolean isActive;
    protected byte facing = 3;
    /** Setting index per face (EnumFacing order) into sideConfig. */
    public byte[] sideCache = {0, 0, 0, 0, 0, 0};
    protected SideConfig sideConfig;
    protected SlotConfig slotConfig;

    public ItemStack[] inventory = new ItemStack[0];
    /** Every inventory slot, exposed by the face-less item handler. */
    protected int[] allSlots = new int[0];
    protected ItemStack[] augments;
    protected EnergyStorage energyStorage;

    protected boolean hasAutoInput;
    protected boolean hasAutoOutput;
    protected boolean hasRedstoneControl;
    public boolean enableAutoInput;
    public boolean enableAutoOutput;
    protected ControlMode rsMode = ControlMode.DISABLED;
    protected boolean isPowered;

    public TilePowered() {
        augments = new ItemStack[getNumAugmentSlots(0)];
        Arrays.fill(augments, ItemStack.field_190927_a);
        setLevelFlags();
    }

    public int getLevel() {
        return level;
    }

    public int getFacing() {
        return facing;
    }

    public boolean setFacing(int side, boolean alternate) {
        if (side < 0 || side > 5) {
            return false;
        }
        facing = (byte) side;
        markChunkDirty();
        sendTilePacket(Side.CLIENT);
        return true;
    }

    // region RENDER
    public abstract int getNumPasses();

    public abstract TextureAtlasSprite getTexture(int side, int pass);

    public abstract boolean hasSideOverlay(int side);
    // endregion

    // region SIDES
    public int getNumConfig(int side) {
        return sideConfig.numConfig;
    }

    public boolean incrSide(int side) {
        return stepSide(side, 1);
    }

    public boolean decrSide(int side) {
        return stepSide(side, getNumConfig(side) - 1);
    }

    private boolean stepSide(int side, int step) {
        if (side < 0 || side > 5) {
            return false;
        }
        sideCache[side] = (byte) ((sideCache[side] + step) % getNumConfig(side));
        markChunkDirty();
        sendTilePacket(Side.CLIENT);
        return true;
    }

    /** Whether any face has a setting of this side type. */
    public boolean hasSideType(int type) {
        for (byte s : sideCache) {
            if (sideConfig.sideTypes[s] == type) {
                return true;
            }
        }
        return false;
    }

    public void setDefaultSides() {
        sideCache = sideConfig.defaultSides.clone();
    }
    // endregion

    // region LEVEL, UPGRADES, AUGMENTS
    protected abstract int getLevelAutoInput();

    protected abstract int getLevelAutoOutput();

    protected abstract int getLevelRSControl();

    protected abstract int getNumAugmentSlots(int level);

    public abstract boolean canUpgrade(ItemStack upgrade);

    protected void setLevelFlags() {
        hasAutoInput = isCreative || level >= getLevelAutoInput();
        hasAutoOutput = isCreative || level >= getLevelAutoOutput();
        hasRedstoneControl = isCreative || level >= getLevelRSControl();
    }

    /** Sets a level 0..4, its flags and the augment slot count (augments kept as far as they fit). */
    protected boolean setLevel(int level) {
        if (level < 0 || level > 4) {
            return false;
        }
        this.level = level;
        setLevelFlags();
        ItemStack[] old = augments;
        augments = new ItemStack[getNumAugmentSlots(level)];
        for (int i = 0; i < augments.length; i++) {
            augments[i] = i < old.length ? old[i] : ItemStack.field_190927_a;
        }
        return true;
    }

    /** Applies an upgrade kit: a creative kit makes the tile creative at level 4, others set the kit's level. */
    public boolean installUpgrade(ItemStack upgrade) {
        if (!canUpgrade(upgrade)) {
            return false;
        }
        IUpgradeItem item = (IUpgradeItem) upgrade.func_77973_b();
        if (item.getUpgradeType(upgrade) == IUpgradeItem.UpgradeType.CREATIVE) {
            isCreative = true;
            setLevel(4);
        } else if (!setLevel(item.getUpgradeLevel(upgrade))) {
            return false;
        }
        updateAugmentStatus();
        sendTilePacket(Side.CLIENT);
        return true;
    }

    public ItemStack[] getAugmentSlots() {
        return augments;
    }

    /** The augment pass: run whenever the augments change; each augment item is offered to installAugmentToSlot. */
    public void updateAugmentStatus() {
        preAugmentInstall();
        for (int i = 0; i < augments.length; i++) {
            if (AugmentHelper.isAugmentItem(augments[i])) {
                installAugmentToSlot(i);
            }
        }
        postAugmentInstall();
        markChunkDirty();
    }

    /** Hook: reset what the augments set. */
    protected void preAugmentInstall() {
    }

    /** Hook: apply what the augments set. */
    protected void postAugmentInstall() {
    }

    /** Whether an augment slot takes this item: an augment the tile accepts. */
    public boolean isValidAugment(ItemStack augment) {
        return AugmentHelper.isAugmentItem(augment) && isValidAugment(((IAugmentItem) augment.func_77973_b()).getAugmentType(augment),
                AugmentHelper.getAugmentIdentifier(augment));
    }

    /** The base tile knows no augment ids. */
    protected boolean isValidAugment(IAugmentItem.AugmentType type, String id) {
        return false;
    }

    protected boolean installAugmentToSlot(int slot) {
        return false;
    }
    // endregion

    // region REDSTONE
    @Override
    public ControlMode getControl() {
        return rsMode;
    }

    @Override
    public void setControl(ControlMode control) {
        rsMode = control;
        markChunkDirty();
        sendTilePacket(Side.CLIENT);
    }

    @Override
    public boolean isPowered() {
        return isPowered;
    }

    @Override
    public void setPowered(boolean powered) {
        isPowered = powered;
    }

    /** Whether the tile may work: always without redstone control, else per mode and signal. */
    public boolean redstoneControlOrDisable() {
        return !hasRedstoneControl || rsMode == ControlMode.DISABLED || isPowered == (rsMode == ControlMode.HIGH);
    }
    // endregion

    // region INVENTORY
    protected void createAllSlots(int size) {
        allSlots = new int[size];
        for (int i = 0; i < size; i++) {
            allSlots[i] = i;
        }
    }

    @Override
    public int func_70302_i_() {
        return inventory.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return inventory[slot];
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        inventory[slot] = stack == null ? ItemStack.field_190927_a : stack;
        markChunkDirty();
    }

    /** Spills the inventory into the world. */
    public void blockBroken() {
        for (int i = 0; i < inventory.length; i++) {
            CoreUtils.dropItemStackIntoWorldWithVelocity(inventory[i], field_145850_b, field_174879_c);
            inventory[i] = ItemStack.field_190927_a;
        }
    }
    // endregion

    // region TRANSFER
    public boolean getTransferIn() {
        return enableAutoInput && hasAutoInput;
    }

    public boolean getTransferOut() {
        return enableAutoOutput && hasAutoOutput;
    }

    /** The item handler of the neighbour on that face, seen from this tile; null if none. */
    protected IItemHandler getAdjacentItemHandler(EnumFacing side) {
        TileEntity tile = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
        EnumFacing from = side.func_176734_d();
        return tile != null && tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, from)
                ? tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, from) : null;
    }

    /** Pushes up to amount items from the slot into the neighbour on that face. */
    protected boolean transferItem(int slot, int amount, EnumFacing side) {
        IItemHandler handler = getAdjacentItemHandler(side);
        ItemStack stack = inventory[slot];
        if (handler == null || stack.func_190926_b() || amount <= 0) {
            return false;
        }
        int offer = Math.min(amount, stack.func_190916_E());
        int moved = offer - ItemHandlerHelper.insertItem(handler, ItemHandlerHelper.copyStackWithSize(stack, offer), false).func_190916_E();
        if (moved <= 0) {
            return false;
        }
        func_70298_a(slot, moved);
        return true;
    }

    /** Pulls up to amount items the slot accepts from the neighbour on that face. */
    protected boolean extractItem(int slot, int amount, EnumFacing side) {
        IItemHandler handler = getAdjacentItemHandler(side);
        if (handler == null) {
            return false;
        }
        ItemStack cur = inventory[slot];
        int space = Math.min(amount, (cur.func_190926_b() ? func_70297_j_() : Math.min(cur.func_77976_d(), func_70297_j_())) - cur.func_190916_E());
        for (int i = 0; i < handler.getSlots() && space > 0; i++) {
            ItemStack offer = handler.extractItem(i, space, true);
            if (offer.func_190926_b() || !func_94041_b(slot, offer) || !cur.func_190926_b() && !ItemHandlerHelper.canItemStacksStack(cur, offer)) {
                continue;
            }
            ItemStack got = handler.extractItem(i, Math.min(offer.func_190916_E(), offer.func_77976_d()), false);
            if (!got.func_190926_b()) {
                got.func_190917_f(cur.func_190916_E());
                func_70299_a(slot, got);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing from) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, from);
    }

    /** The item handler of a face exposes the slot group of its setting (all slots without a face), limited by slotConfig. */
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing from) {
        if (capability != CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return super.getCapability(capability, from);
        }
        final int[] slots = from == null ? allSlots : sideConfig.slotGroups[sideCache[from.ordinal()]];
        return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(new IItemHandler() {
            @Override
            public int getSlots() {
                return slots.length;
            }

            @Override
            public ItemStack getStackInSlot(int i) {
                return inventory[slots[i]];
            }

            @Override
            public ItemStack insertItem(int i, ItemStack stack, boolean simulate) {
                int s = slots[i];
                ItemStack cur = inventory[s];
                if (stack.func_190926_b() || !slotConfig.allowInsertionSlot[s] || !func_94041_b(s, stack)
                        || !cur.func_190926_b() && !ItemHandlerHelper.canItemStacksStack(cur, stack)) {
                    return stack;
                }
                int n = Math.min(stack.func_190916_E(), Math.min(stack.func_77976_d(), getSlotLimit(i)) - cur.func_190916_E());
                if (n <= 0) {
                    return stack;
                }
                if (!simulate) {
                    func_70299_a(s, ItemHandlerHelper.copyStackWithSize(stack, cur.func_190916_E() + n));
                }
                return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - n);
            }

            @Override
            public ItemStack extractItem(int i, int amount, boolean simulate) {
                int s = slots[i];
                ItemStack cur = inventory[s];
                if (cur.func_190926_b() || amount <= 0 || !slotConfig.allowExtractionSlot[s]) {
                    return ItemStack.field_190927_a;
                }
                int n = Math.min(amount, cur.func_190916_E());
                return simulate ? ItemHandlerHelper.copyStackWithSize(cur, n) : func_70298_a(s, n);
            }

            @Override
            public int getSlotLimit(int i) {
                return func_70297_j_();
            }
        });
    }
    // endregion

    // region ENERGY
    public EnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    public boolean smallStorage() {
        return false;
    }

    public int getChargeSlot() {
        return inventory.length - 1;
    }

    /** Pulls energy from an energy item in the charge slot. */
    protected void chargeEnergy() {
        int slot = getChargeSlot();
        ItemStack stack = slot >= 0 && slot < inventory.length ? inventory[slot] : ItemStack.field_190927_a;
        if (!EnergyHelper.isEnergyContainerItem(stack)) {
            return;
        }
        int want = energyStorage.receiveEnergy(Integer.MAX_VALUE, true);
        energyStorage.receiveEnergy(((IEnergyContainerItem) stack.func_77973_b()).extractEnergy(stack, want, false), false);
        if (stack.func_190926_b()) {
            inventory[slot] = ItemStack.field_190927_a;
        }
    }

    /** GUI readouts (machines override): the intake rate while active, and the intake rate. */
    public int getInfoEnergyPerTick() {
        return isActive ? getInfoMaxEnergyPerTick() : 0;
    }

    public int getInfoMaxEnergyPerTick() {
        return energyStorage.getMaxReceive();
    }
    // endregion

    // region NBT AND PACKETS
    /** The fields an item of this block carries: level, creative, sides, facing, redstone, energy, augments, owner. */
    public void writeToStackTag(NBTTagCompound tag) {
        tag.func_74774_a("Level", (byte) level);
        tag.func_74774_a("Creative", (byte) (isCreative ? 1 : 0));
        tag.func_74773_a("SideCache", sideCache.clone());
        tag.func_74774_a("Facing", facing);
        tag.func_74774_a("RSControl", (byte) rsMode.ordinal());
        energyStorage.writeToNBT(tag);
        tag.func_74782_a("Augments", writeStacks(augments));
        writeOwnerToTag(tag);
    }

    /** Reads what writeToStackTag wrote, then runs the augment pass before restoring energy. */
    public void readFromStackTag(NBTTagCompound tag) {
        isCreative = tag.func_74771_c("Creative") != 0;
        setLevel(tag.func_74771_c("Level"));
        if (tag.func_74770_j("SideCache").length == 6) {
            sideCache = tag.func_74770_j("SideCache").clone();
        }
        if (tag.func_74764_b("Facing")) {
            facing = tag.func_74771_c("Facing");
        }
        rsMode = ControlMode.values()[Math.max(0, Math.min(tag.func_74771_c("RSControl"), 2))];
        readStacks(tag.func_150295_c("Augments", 10), augments);
        updateAugmentStatus();
        energyStorage.readFromNBT(tag);
        readOwnerFromTag(tag);
    }

    protected static NBTTagList writeStacks(ItemStack[] stacks) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].func_190926_b()) {
                NBTTagCompound c = stacks[i].func_77955_b(new NBTTagCompound());
                c.func_74774_a("Slot", (byte) i);
                list.func_74742_a(c);
            }
        }
        return list;
    }

    protected static void readStacks(NBTTagList list, ItemStack[] stacks) {
        Arrays.fill(stacks, ItemStack.field_190927_a);
        for (int i = 0; i < list.func_74745_c(); i++) {
            int slot = list.func_150305_b(i).func_74771_c("Slot");
            if (slot >= 0 && slot < stacks.length) {
                stacks[slot] = new ItemStack(list.func_150305_b(i));
            }
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        readFromStackTag(nbt);
        readStacks(nbt.func_150295_c("Inventory", 10), inventory);
        enableAutoInput = nbt.func_74771_c("EnableIn") != 0;
        enableAutoOutput = nbt.func_74771_c("EnableOut") != 0;
        isPowered = nbt.func_74771_c("Powered") != 0;
        isActive = nbt.func_74771_c("Active") != 0;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        writeToStackTag(nbt);
        nbt.func_74782_a("Inventory", writeStacks(inventory));
        nbt.func_74774_a("EnableIn", (byte) (enableAutoInput ? 1 : 0));
        nbt.func_74774_a("EnableOut", (byte) (enableAutoOutput ? 1 : 0));
        nbt.func_74774_a("Powered", (byte) (isPowered ? 1 : 0));
        nbt.func_74774_a("Active", (byte) (isActive ? 1 : 0));
        return nbt;
    }

    @Override
    public PacketBase getTilePacket() {
        PacketBase payload = super.getTilePacket();
        payload.addByte(level).addBool(isCreative).addByte(facing).addBool(isActive).addByte(rsMode.ordinal());
        for (byte s : sideCache) {
            payload.addByte(s);
        }
        return payload;
    }

    @Override
    public void handleTilePacket(PacketBase payload) {
        super.handleTilePacket(payload);
        int newLevel = payload.getByte();
        isCreative = payload.getBool();
        setLevel(newLevel);
        facing = payload.getByte();
        isActive = payload.getBool();
        rsMode = ControlMode.values()[payload.getByte()];
        for (int i = 0; i < 6; i++) {
            sideCache[i] = payload.getByte();
        }
    }

    /** Energy, transfer switches and the redstone signal, for an open screen. */
    public PacketBase getGuiPacket() {
        return new PacketBase().addInt(energyStorage.getMaxEnergyStored()).addInt(energyStorage.getEnergyStored())
                .addBool(enableAutoInput).addBool(enableAutoOutput).addBool(isPowered);
    }

    protected void handleGuiPacket(PacketBase payload) {
        energyStorage.setCapacity(payload.getInt());
        energyStorage.setEnergyStored(payload.getInt());
        enableAutoInput = payload.getBool();
        enableAutoOutput = payload.getBool();
        isPowered = payload.getBool();
    }
    // endregion
}
