/*
 * Event contract: eventFor gives per-listener views, call dispatches the event.
 */
package dratetec.legacyyqlossclient.event;

public interface IEvent {
    IEvent eventFor(ICallable listener);

    void call();
}
