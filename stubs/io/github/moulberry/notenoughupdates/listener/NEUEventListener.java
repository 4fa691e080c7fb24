// Stand-in for NotEnoughUpdates' NEUEventListener, its per-tick handler.
package io.github.moulberry.notenoughupdates.listener;

/**
 * NEU's per-tick features are not part of the stand-in.
 */
public class NEUEventListener {
    public void onTickStart() {
    }
}
