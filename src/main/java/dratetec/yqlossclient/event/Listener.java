package dratetec.yqlossclient.event;

/**
 * Marks an object whose @Subscribe methods are registered with EventManager.
 */
public interface Listener {
}
