// Stand-in for Forge's net.minecraftforge.eventbus.EventBus (host stub, see README).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The plain bus: a list of listeners sorted by priority (stable: equal priorities keep
 * registration order). A listener hears an event when the event is an instance of its type and,
 * for generic events, when its declared type argument equals the event's generic type.
 */
public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> type, Type generic, EventPriority priority,
                            boolean receiveCanceled, Consumer<Event> call, boolean lambda) {
    }

    /** Set while a vanilla client (one without the mod) acts: posts on any bus then reach nobody. */
    private static final ThreadLocal<Boolean> MUTED = ThreadLocal.withInitial(() -> false);

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();
    /** Types a consumer-without-class listener turned out not to accept (see addListener). */
    private final List<Object[]> rejected = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public synchronized void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method m : cls.getMethods()) {
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            if (ann == null || Modifier.isStatic(m.getModifiers()) != isClass) {
                continue;
            }
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
            }
            m.setAccessible(true);
            Type generic = null;
            if (m.getGenericParameterTypes()[0] instanceof ParameterizedType pt) {
                Type arg = pt.getActualTypeArguments()[0];
                generic = arg instanceof ParameterizedType p ? p.getRawType() : arg instanceof WildcardType ? null : arg;
            }
            Object receiver = isClass ? null : target;
            add(new Listener(target, m.getParameterTypes()[0], generic, ann.priority(), ann.receiveCanceled(), e -> {
                try {
                    m.invoke(receiver, e);
                } catch (InvocationTargetException ex) {
                    throw sneaky(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }, false));
            found++;
        }
        if (found == 0) {
            // Forge 1.20.1's bus accepts such an object and simply adds no listener.
            System.out.println("[event] " + name + ": register(" + cls.getName() + ") found no @SubscribeEvent methods");
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    /**
     * The event type of a bare consumer cannot be read from a lambda here, so it listens to every
     * event; when the lambda's own cast rejects an event type, that type is remembered and skipped.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // Forge instead resolves T from the consumer's type arguments and listens only to that
        // type.
        add(new Listener(consumer, Event.class, null, priority, false, (Consumer<Event>) consumer, true));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(consumer, eventType, null, priority, receiveCancelled, e -> consumer.accept((T) e), false));
    }

    private synchronized void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public synchronized void unregister(Object target) {
        listeners.removeIf(l -> l.owner() == target);
    }

    @Override
    public boolean post(Event event) {
        return postCounting(event) < 0;
    }

    /** Posts the event; returns the number of listeners it reached, negated minus one when canceled. */
    public int postCounting(Event event) {
        if (MUTED.get()) {
            return 0;
        }
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        int delivered = 0;
        for (Listener l : snapshot) {
            if (!l.type().isInstance(event) || isRejected(l, event.getClass())) {
                continue;
            }
            if (l.generic() != null && (!(event instanceof GenericEvent<?> g) || !l.generic().equals(g.getGenericType()))) {
                continue;
            }
            if (event.isCancelable() && event.isCanceled() && !l.receiveCanceled()) {
                continue;
            }
            if (l.lambda()) {
                try {
                    l.call().accept(event);
                } catch (ClassCastException ex) {
                    // The lambda's cast of its argument fails here; once thrown often, the JIT
                    // throws it without a stack trace.
                    StackTraceElement[] st = ex.getStackTrace();
                    if (st.length == 0 || st[0].getClassName().equals(EventBus.class.getName())) {
                        synchronized (this) {
                            rejected.add(new Object[]{l, event.getClass()});
                        }
                        continue;
                    }
                    throw ex;
                }
            } else {
                l.call().accept(event);
            }
            delivered++;
        }
        return event.isCancelable() && event.isCanceled() ? -delivered - 1 : delivered;
    }

    private synchronized boolean isRejected(Listener l, Class<?> type) {
        for (Object[] r : rejected) {
            if (r[0] == l && r[1] == type) {
                return true;
            }
        }
        return false;
    }

    /** Runs the action with every bus muted on this thread. */
    public static void runMuted(Runnable action) {
        boolean before = MUTED.get();
        MUTED.set(true);
        try {
            action.run();
        } finally {
            MUTED.set(before);
        }
    }

    /** Removes every listener (a fresh start in the same JVM). */
    public synchronized void clear() {
        listeners.clear();
        rejected.clear();
    }

    @SuppressWarnings("unchecked")
    static <X extends Throwable> RuntimeException sneaky(Throwable t) throws X {
        throw (X) t;
    }
}
