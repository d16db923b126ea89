/* Stand-in for FML's EventBus: reflective @SubscribeEvent dispatch by parameter type and priority. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.event.RegistryEvent;

public class EventBus {
    private static class Listener {
        final Object target; // null for static handlers
        final Method method;
        final Type typeArg; // generic argument of the parameter, or null

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
            Type p = method.getGenericParameterTypes()[0];
            this.typeArg = p instanceof ParameterizedType ? ((ParameterizedType) p).getActualTypeArguments()[0] : null;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    /** An object registers its instance handlers, a Class its static ones. */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> c = statics ? (Class<?>) target : target.getClass();
        for (; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1
                        && Modifier.isStatic(m.getModifiers()) == statics) {
                    m.setAccessible(true);
                    // Registering the same object twice adds its handlers twice in this stub,
                    // whereas FML ignores a repeated registration.
                    listeners.add(new Listener(statics ? null : target, m));
                }
            }
        }
    }

    /** Calls fitting handlers by priority until one cancels; true if cancelled. */
    public boolean post(Event event) {
        List<Listener> snapshot = new ArrayList<>(listeners);
        for (EventPriority priority : EventPriority.values()) {
            for (Listener l : snapshot) {
                // Once the event is cancelled, every later handler is skipped here, unlike FML,
                // which still calls handlers marked receiveCanceled.
                if (event.isCanceled() || l.method.getAnnotation(SubscribeEvent.class).priority() != priority
                        || !l.method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (event instanceof RegistryEvent.Register && l.typeArg != null
                        && !l.typeArg.equals(((RegistryEvent.Register<?>) event).getGenericType())) {
                    continue; // e.g. Register<Item> does not reach a Register<Block> handler
                }
                try {
                    l.method.invoke(l.target, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
