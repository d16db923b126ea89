/* Stand-in for CodeChickenLib's ModelErrorStateProperty: marks an extended state as OK or errored. */
package codechicken.lib.model.bakery;

import net.minecraftforge.common.property.IUnlistedProperty;

public class ModelErrorStateProperty implements IUnlistedProperty<ModelErrorStateProperty.ErrorState> {
    public static final ModelErrorStateProperty ERROR_STATE = new ModelErrorStateProperty();

    @Override
    public String getName() {
        return "error_state";
    }

    @Override
    public Class<ErrorState> getType() {
        return ErrorState.class;
    }

    public static class ErrorState {
        public static final ErrorState OK = new ErrorState(false);
        private final boolean errored;

        private ErrorState(boolean errored) {
            this.errored = errored;
        }

        /**
         * The format and arguments are ignored in this stub, unlike CodeChickenLib, whose
         * ErrorState keeps the formatted message.
         */
        public static ErrorState of(String format, Object... args) {
            return new ErrorState(true);
        }

        public boolean isErrored() {
            return errored;
        }
    }
}
