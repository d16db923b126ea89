/* Stand-in for CoFH's IRedstoneControl: a tile switched on or off by a redstone signal. */
package cofh.api.tileentity;

public interface IRedstoneControl {

    enum ControlMode {
        DISABLED, LOW, HIGH
    }

    ControlMode getControl();

    void setControl(ControlMode control);

    boolean isPowered();

    void setPowered(boolean powered);
}
