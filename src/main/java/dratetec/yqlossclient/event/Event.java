/*
 * Base of the new core's events: a cancel flag that handlers read, and call, which hands the event
 * to an EventManager.
 */
package dratetec.yqlossclient.event;

public class Event {
    /**
     * post never resets it, so once a handler cancels the event it stays canceled for every later
     * handler.
     */
    public boolean isCanceled = false;

    public void setCanceled(boolean canceled) {
        this.isCanceled = canceled;
    }

    /**
     * Hands the event to every handler of its class or of a superclass, in priority order.
     */
    public void call(EventManager manager) {
        manager.post(this);
    }
}
