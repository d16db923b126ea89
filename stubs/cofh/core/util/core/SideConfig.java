/* Stand-in for CoFH Core's SideConfig: the side settings a machine offers and what each one means. */
package cofh.core.util.core;

public class SideConfig {

    /** Number of settings a face can cycle through. */
    public int numConfig;
    /** Per setting, the inventory slots a face with that setting exposes. */
    public int[][] slotGroups;
    /** Per setting, its type: 0 none, 1 input all, 2 output primary, 4 output all, 5 input primary, 6 input secondary, 7 open, 8 omni. */
    public int[] sideTypes;
    /** Default setting per face, in EnumFacing index order. */
    public byte[] defaultSides;

    public static boolean isPrimaryInput(int type) {
        return type == 1 || type == 5 || type == 8;
    }

    public static boolean isSecondaryInput(int type) {
        return type == 1 || type == 6 || type == 8;
    }

    public static boolean isPrimaryOutput(int type) {
        return type == 2 || type == 4 || type == 8;
    }
}
