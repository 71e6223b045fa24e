// Stand-in for the host (Minecraft/Forge): binds @SubscribeEvent methods and listeners, posts events in order.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private interface Listener {
        void accept(Event event) throws Exception;
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    /** A Class binds its static handlers; any other object binds its instance handlers. */
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        net.minecraft.util.HostLog.print("fml", "bound " + (statics ? "static handlers of " : "instance of ")
                + type.getName() + " on the " + name + " bus");
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Bad @SubscribeEvent method " + method);
            }
            Class<?> eventType = method.getParameterTypes()[0];
            method.setAccessible(true);
            Object instance = statics ? null : target;
            listeners.add(event -> {
                if (!eventType.isInstance(event)) return;
                try {
                    method.invoke(instance, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ex ? ex : new RuntimeException(e.getCause());
                }
            });
        }
    }

    /** The listener's event type is not known here, so a listener that can't take an event is skipped. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Every event goes to the consumer and a failed cast is swallowed, unlike Forge, which
        // reads the consumer's event type and calls it only for that type.
        listeners.add(event -> {
            try {
                ((Consumer<Event>) consumer).accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(EventBus.class.getName())
                        && !trace[0].getClassName().contains("$$Lambda")) {
                    throw e;
                }
            }
        });
    }

    @Override
    public boolean post(Event event) {
        // Calls every listener in the order it was added, even after a cancel, unlike Forge, which
        // orders by priority and skips cancelled events for listeners not marked to receive them.
        for (Listener listener : new ArrayList<>(listeners)) {
            try {
                listener.accept(event);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
