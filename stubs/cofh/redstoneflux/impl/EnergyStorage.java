/* Stand-in for Redstone Flux's EnergyStorage: stored RF with a capacity and per-call transfer limits. */
package cofh.redstoneflux.impl;

import cofh.redstoneflux.api.IEnergyStorage;

import net.minecraft.nbt.NBTTagCompound;

public class EnergyStorage implements IEnergyStorage {

    protected int energy;
    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;

    public EnergyStorage(int capacity, int maxTransfer) {
        this.capacity = capacity;
        setMaxTransfer(maxTransfer);
    }

    public EnergyStorage setCapacity(int capacity) {
        this.capacity = Math.max(0, capacity);
        energy = Math.min(energy, this.capacity);
        return this;
    }

    public EnergyStorage setMaxTransfer(int maxTransfer) {
        maxReceive = maxTransfer;
        maxExtract = maxTransfer;
        return this;
    }

    public int getMaxReceive() {
        return maxReceive;
    }

    public void setEnergyStored(int energy) {
        this.energy = Math.max(0, Math.min(energy, capacity));
    }

    /** Adds (or with a negative amount removes) energy, kept within 0..capacity. */
    public void modifyEnergyStored(int amount) {
        setEnergyStored(energy + amount);
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // Floored at 0 here, as in extractEnergy, so a negative request moves nothing; Redstone
        // Flux's EnergyStorage has no floor and passes the negative result on.
        int n = Math.max(0, Math.min(capacity - energy, Math.min(this.maxReceive, maxReceive)));
        if (!simulate) {
            energy += n;
        }
        return n;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int n = Math.max(0, Math.min(energy, Math.min(this.maxExtract, maxExtract)));
        if (!simulate) {
            energy -= n;
        }
        return n;
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        setEnergyStored(nbt.func_74762_e("Energy"));
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("Energy", energy);
        return nbt;
    }
}
