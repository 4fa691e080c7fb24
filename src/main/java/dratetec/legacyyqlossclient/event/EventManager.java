/*
 * Event bus built on reflection. Each register or unregister rebuilds the cache from scratch. For
 * every listener, each public method with exactly one Event-typed parameter is filed under that
 * exact parameter class. call dispatches by the event's exact runtime class only, so a method
 * taking a superclass does not receive subclass events. loadSuperClass just makes sure that empty
 * lists exist for a class and its Event ancestors, so lookups never return null. Listeners run in
 * registration order.
 */
package dratetec.legacyyqlossclient.event;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final Map<Class<? extends Event>, List<ListenerMethod>> cachedListenerMap = new HashMap<>();
    private static final Set<Class<?>> loadedClasses = new HashSet<>();
    private static final List<ICallable> registeredListenerList = new CopyOnWriteArrayList<>();

    public static void register(ICallable listener) {
        // Registering a listener that is already present does nothing, so it is never cached
        // twice.
        if (!registeredListenerList.contains(listener)) {
            registeredListenerList.add(listener);
            updateCache();
        }
    }

    public static void unregister(ICallable listener) {
        if (registeredListenerList.contains(listener)) {
            registeredListenerList.remove(listener);
            updateCache();
        }
    }

    private static void addToCache(Class<? extends Event> eventClass, ListenerMethod listenerMethod) {
        if (!cachedListenerMap.containsKey(eventClass)) {
            cachedListenerMap.put(eventClass, new CopyOnWriteArrayList<>());
        }
        cachedListenerMap.get(eventClass).add(listenerMethod);
    }

    private static void updateCache() {
        cachedListenerMap.clear();
        loadedClasses.clear();
        for (ICallable listener : registeredListenerList) {
            Method[] methods = listener.getClass().getMethods();
            for (Method method : methods) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1 && Event.class.isAssignableFrom(parameterTypes[0])) {
                    // Needed to invoke public methods declared in non-public listener classes,
                    // such as nested key listeners.
                    method.setAccessible(true);
                    addToCache((Class<? extends Event>) parameterTypes[0], new ListenerMethod(listener, method));
                }
            }
        }
        // The keys are copied first, because loadSuperClass adds new keys to the map while it is
        // being walked.
        Class<?>[] classes = cachedListenerMap.keySet().toArray(new Class[0]);
        for (Class<?> eventClass : classes) {
            loadSuperClass(eventClass);
        }
    }

    private static void loadSuperClass(Class<?> eventClass) {
        // loadedClasses stops repeated work on a class; it is cleared together with the map, so
        // the two stay in step.
        if (loadedClasses.contains(eventClass)) return;
        loadedClasses.add(eventClass);
        if (!cachedListenerMap.containsKey(eventClass))
            cachedListenerMap.put((Class<? extends Event>) eventClass, new CopyOnWriteArrayList<>());
        Class<?> superClass = eventClass.getSuperclass();
        if (Event.class.isAssignableFrom(superClass)) {
            loadSuperClass(superClass);
        }
    }

    public static void call(Event event) {
        Class<? extends Event> eventClass = event.getClass();
        // An event type that no listener takes gets an empty list here, so the loop below simply
        // runs zero times.
        if (!cachedListenerMap.containsKey(eventClass)) {
            loadSuperClass(eventClass);
        }
        for (ListenerMethod method : cachedListenerMap.get(event.getClass())) {
            method.call(event);
        }
    }

    private static class ListenerMethod {
        private final ICallable listener;
        private final Method method;

        private ListenerMethod(ICallable listener, Method method) {
            this.listener = listener;
            this.method = method;
        }

        /**
         * canCall lets a listener skip single events, and eventFor lets an event give each
         * listener its own view. Any failure, including one thrown by the listener, is wrapped in
         * a RuntimeException, which also stops dispatch to the remaining listeners.
         */
        private void call(Event event) {
            try {
                if (listener.canCall(event)) {
                    method.invoke(listener, event.eventFor(listener));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
