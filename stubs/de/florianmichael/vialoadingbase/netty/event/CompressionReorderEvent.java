// Stand-in for ViaLoadingBase's CompressionReorderEvent: the user event fired once compression is on.
package de.florianmichael.vialoadingbase.netty.event;

public class CompressionReorderEvent {
}
