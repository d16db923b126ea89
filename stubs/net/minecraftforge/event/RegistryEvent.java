/* Stand-in for Forge's RegistryEvent: Register<T> reaches only handlers for that T. */
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends Event {
    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        public Register(IForgeRegistry<T> registry) {
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() { return registry; }

        /** Matched by the bus against the handler's type argument. */
        public Class<T> getGenericType() { return registry.getRegistrySuperType(); }
    }
}
