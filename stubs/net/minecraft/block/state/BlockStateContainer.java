/* Stand-in for Minecraft's BlockStateContainer: every state of a block, one object per value combination. */
package net.minecraft.block.state;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.*;
import net.minecraft.world.IBlockAccess;

public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties;
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new HashMap<Map<IProperty<?>, Comparable<?>>, StateImplementation>();
    private StateImplementation first;

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        // Minecraft sorts properties by name, but here they keep the order given, which sets each
        // state's index and which state comes first.
        this.properties = Arrays.asList(properties);
        build(0, new LinkedHashMap<IProperty<?>, Comparable<?>>());
    }

    private void build(int i, Map<IProperty<?>, Comparable<?>> values) {
        if (i == properties.size()) {
            StateImplementation s = new StateImplementation(new LinkedHashMap<IProperty<?>, Comparable<?>>(values), states.size());
            states.put(s.values, s);
            first = first == null ? s : first;
            return;
        }
        for (Comparable<?> v : properties.get(i).func_177700_c()) {
            values.put(properties.get(i), v);
            build(i + 1, values);
        }
    }

    public IBlockState func_177621_b() { return first; }

    /** Index of a state in its container (for state ids). */
    public static int indexOf(IBlockState state) {
        if (state instanceof net.minecraftforge.common.property.IExtendedBlockState) { // Forge's wrapper (forge helper)
            state = ((net.minecraftforge.common.property.IExtendedBlockState) state).getClean();
        }
        return ((StateImplementation) state).index;
    }

    public class StateImplementation implements IBlockState {
        private final Map<IProperty<?>, Comparable<?>> values;
        private final int index;

        StateImplementation(Map<IProperty<?>, Comparable<?>> values, int index) {
            this.values = values;
            this.index = index;
        }

        @Override public Block func_177230_c() { return block; }
        @Override public Collection<IProperty<?>> func_177227_a() { return properties; }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            return (T) check(values.get(property), property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            Map<IProperty<?>, Comparable<?>> key = new LinkedHashMap<IProperty<?>, Comparable<?>>(values);
            key.put(property, value);
            return check(states.get(key), property);
        }

        @Override public IBlockState func_185899_b(IBlockAccess world, BlockPos pos) { return block.func_176221_a(this, world, pos); }
        @Override public Material func_185904_a() { return block.func_149688_o(this); }
        @Override public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return block.func_185496_a(this, world, pos); }
        @Override public boolean func_185914_p() { return block.func_149662_c(this); }
        private <X> X check(X found, IProperty<?> property) {
            if (found == null) {
                throw new IllegalArgumentException(property + " does not fit " + this);
            }
            return found;
        }

        /**
         * Minecraft writes values as [age=0], while this map's toString gives {age=0}.
         */
        @Override public String toString() { return block.getRegistryName() + (values.isEmpty() ? "" : values.toString()); }
    }
}
