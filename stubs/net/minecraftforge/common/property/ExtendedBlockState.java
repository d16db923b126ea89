/* Stand-in for Forge's ExtendedBlockState: states that also carry unlisted values. */
package net.minecraftforge.common.property;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class ExtendedBlockState extends BlockStateContainer {
    private final List<IUnlistedProperty<?>> unlistedProperties;
    private IBlockState defaultState;

    public ExtendedBlockState(Block block, IProperty<?>[] properties, IUnlistedProperty<?>[] unlistedProperties) {
        super(block, properties);
        this.unlistedProperties = Arrays.asList(unlistedProperties);
    }

    @Override
    public IBlockState func_177621_b() {
        if (defaultState == null) {
            Map<IUnlistedProperty<?>, Object> none = Collections.emptyMap();
            defaultState = new ExtendedStateImplementation(super.func_177621_b(), none);
        }
        return defaultState;
    }

    /** A listed state plus unlisted values (kept across listed changes). */
    public class ExtendedStateImplementation implements IExtendedBlockState {
        private final IBlockState clean;
        private final Map<IUnlistedProperty<?>, Object> unlisted;

        ExtendedStateImplementation(IBlockState clean, Map<IUnlistedProperty<?>, Object> unlisted) {
            this.clean = clean;
            this.unlisted = unlisted;
        }

        /**
         * A property this block does not list gives null in this stub, unlike Forge, which throws
         * IllegalArgumentException for it.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <V> V getValue(IUnlistedProperty<V> property) { return (V) unlisted.get(property); }

        @Override
        public <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value) {
            if (!unlistedProperties.contains(property)) {
                throw new IllegalArgumentException(property.getName() + " is not a property of " + clean);
            }
            Map<IUnlistedProperty<?>, Object> copy = new HashMap<>(unlisted);
            copy.put(property, value);
            return new ExtendedStateImplementation(clean, copy);
        }

        @Override
        public IBlockState getClean() { return clean; }

        @Override
        public Block func_177230_c() { return clean.func_177230_c(); }

        @Override
        public Collection<IProperty<?>> func_177227_a() { return clean.func_177227_a(); }

        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            return clean.func_177229_b(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            return new ExtendedStateImplementation(clean.func_177226_a(property, value), unlisted);
        }

        @Override
        public IBlockState func_185899_b(IBlockAccess world, BlockPos pos) {
            return new ExtendedStateImplementation(clean.func_185899_b(world, pos), unlisted);
        }

        @Override
        public Material func_185904_a() { return clean.func_185904_a(); }

        @Override
        public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return clean.func_185900_c(world, pos); }

        @Override
        public boolean func_185914_p() { return clean.func_185914_p(); }
    }
}
