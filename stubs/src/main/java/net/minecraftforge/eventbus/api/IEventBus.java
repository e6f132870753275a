/*
 * Stand-in for Forge's event bus. register takes an object (its instance handlers) or a class (its
 * static handlers); post runs the handlers whose parameter type accepts the event, by priority,
 * and a canceled event reaches no later handler. post returns whether the event was canceled.
 */
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IEventBus {
    private record Listener(Object owner, Method method, EventPriority priority) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("Handler " + method + " must take exactly one Event");
            method.setAccessible(true);
            listeners.add(new Listener(target, method, subscribe.priority()));
        }
    }

    public void unregister(Object target) {
        listeners.removeIf(listener -> listener.owner == target);
    }

    public boolean post(Event event) {
        for (Listener listener : listeners.stream().sorted(Comparator.comparing(Listener::priority)).toList()) {
            // Unlike Forge, a canceled event reaches no remaining handler here, because this stub
            // has no receiveCanceled option for a handler to ask for canceled events.
            if (event.isCanceled()) break;
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.owner instanceof Class<?> ? null : listener.owner, event);
            } catch (InvocationTargetException error) {
                if (error.getCause() instanceof RuntimeException runtime) throw runtime;
                if (error.getCause() instanceof Error fatal) throw fatal;
                throw new IllegalStateException(error.getCause());
            } catch (IllegalAccessException error) {
                throw new IllegalStateException(error);
            }
        }
        return event.isCanceled();
    }
}
