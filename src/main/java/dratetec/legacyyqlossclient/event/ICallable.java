/*
 * Event listener type; canCall lets a listener skip events.
 */
package dratetec.legacyyqlossclient.event;

public interface ICallable {
    default boolean canCall(Event event) { return true; }
}
