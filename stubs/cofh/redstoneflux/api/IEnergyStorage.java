/* Stand-in for Redstone Flux's IEnergyStorage: a store of RF. */
package cofh.redstoneflux.api;

public interface IEnergyStorage {

    int receiveEnergy(int maxReceive, boolean simulate);

    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();
}
