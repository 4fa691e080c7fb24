/*
 * Finds handler methods on listener objects by reflection, keeps them in one list sorted by
 * priority, and posts each event to every handler whose parameter type accepts it. register and
 * unregister may run at any time; a running post walks a snapshot of the list.
 */
package dratetec.yqlossclient.event;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dratetec.yqlossclient.Client;

public class EventManager {
    /**
     * Copy-on-write: a post iterates the list as it was when the loop began, so handlers added or
     * removed during a post take effect from the next event.
     */
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    /**
     * Every public method with @Subscribe and one Event parameter becomes a handler.
     */
    public void register(Object listener) {
        // getMethods lists public methods only, inherited ones included, so a private or
        // package-private @Subscribe method is never registered.
        for (Method method : listener.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            Class<?>[] parameters = method.getParameterTypes();

            if (subscribe == null || parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) continue;

            // Needed to invoke public methods declared in non-public classes, such as anonymous
            // listeners.
            method.setAccessible(true);
            // Registering the same listener twice adds its handlers twice; nothing here checks for
            // duplicates.
            this.handlers.add(new Handler(listener, method, parameters[0], subscribe));
        }

        // Sorting the copy-on-write list in place keeps equal priorities in registration order.
        this.handlers.sort(Comparator.comparingInt(handler -> handler.subscribe.priority()));
    }

    public void unregister(Object listener) {
        // Compares by identity, so an equal but different listener object is not removed.
        this.handlers.removeIf(handler -> handler.listener == listener);
    }

    protected void post(Event event) {
        for (Handler handler : this.handlers) {
            // isInstance lets a handler declared for a superclass, such as Event itself, receive
            // every subclass.
            if (!handler.eventType.isInstance(event)) continue;
            if (handler.subscribe.checkCanceled() && event.isCanceled) continue;

            // A throwing handler is logged and the loop goes on to later handlers; its own
            // exception arrives wrapped in InvocationTargetException.
            try {
                handler.method.invoke(handler.listener, event);
            } catch (Exception e) {
                Client.error("Failed to pass %s to %s", event, handler.method);
                Client.error(e);
            }
        }
    }

    private static class Handler {
        private final Object listener;
        private final Method method;
        private final Class<?> eventType;
        private final Subscribe subscribe;

        private Handler(Object listener, Method method, Class<?> eventType, Subscribe subscribe) {
            this.listener = listener;
            this.method = method;
            this.eventType = eventType;
            this.subscribe = subscribe;
        }
    }
}
