/* Stand-in for CoFH Core's EnergyConfig: a machine's power per tick and energy capacity. */
package cofh.core.util.core;

public class EnergyConfig {

    public int maxPower = 20;
    public int maxEnergy = 20000;

    /** Power from the base value; capacity is 1000 ticks of full power, 400 with small storage. */
    public void setDefaultParams(int basePower, boolean smallStorage) {
        maxPower = basePower;
        maxEnergy = basePower * (smallStorage ? 400 : 1000);
    }

    public EnergyConfig copy() {
        EnergyConfig c = new EnergyConfig();
        c.maxPower = maxPower;
        c.maxEnergy = maxEnergy;
        return c;
    }
}
