/*
 * Base event that serves as its own listener view and dispatches through EventManager.
 */
package dratetec.legacyyqlossclient.event;

public class Event implements IEvent {
    @Override
    public IEvent eventFor(ICallable listener) {
        return this;
    }

    @Override
    public void call() {
        EventManager.call(this);
    }
}
