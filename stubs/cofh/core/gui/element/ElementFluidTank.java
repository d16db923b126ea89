/* Stand-in for CoFH's ElementFluidTank: a tank gauge filled to the tank's level. */
package cofh.core.gui.element;

import cofh.core.gui.GuiContainerCore;

import java.util.List;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidTank;

public class ElementFluidTank extends ElementBase {
    private final IFluidTank tank;
    private int gauge = 1;
    private boolean alwaysShow;

    public ElementFluidTank(GuiContainerCore gui, int posX, int posY, IFluidTank tank) {
        super(gui, posX, posY, 16, 60);
        setTexture("cofh:textures/gui/elements/fluid_tank.png", 64, 64);
        this.tank = tank;
    }

    /** Gauge marking drawn over the fluid, 0 none. */
    public ElementFluidTank setGauge(int gauge) {
        this.gauge = gauge;
        return this;
    }

    /** Any fluid at all shows at least one pixel. */
    public ElementFluidTank setAlwaysShow(boolean show) {
        alwaysShow = show;
        return this;
    }

    @Override
    public void drawBackground(int mouseX, int mouseY, float gameTicks) {
        int amount = tank.getFluidAmount();
        int fill = tank.getCapacity() <= 0 ? 0 : (int) ((long) amount * sizeY / tank.getCapacity());
        if (alwaysShow && amount > 0 && fill == 0) {
            fill = 1;
        }
        if (fill > 0) {
            // The fluid is drawn from whatever texture is already bound, unlike CoFH's
            // ElementFluidTank, which draws the fluid's own sprite and colour.
            drawTexturedModalRect(posX, posY + sizeY - fill, 0, 0, sizeX, fill); // fluid
        }
        if (gauge > 0) {
            gui.bindTexture(texture);
            drawTexturedModalRect(posX, posY, 16 * gauge, 0, sizeX, sizeY);
        }
    }

    @Override
    public void addTooltip(List<String> list) {
        FluidStack fluid = tank.getFluid();
        if (fluid != null && fluid.amount > 0) {
            list.add(fluid.getFluid().getName());
        }
        list.add(tank.getFluidAmount() + " / " + tank.getCapacity() + " mB");
    }
}
