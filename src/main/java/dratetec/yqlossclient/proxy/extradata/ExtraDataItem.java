/*
 * Immutable record pairing a value with its ExtraDataKey and a long time value.
 */
package dratetec.yqlossclient.proxy.extradata;

public class ExtraDataItem {
  public final ExtraDataKey key;
  public final Object value;
  public final long time;

  public ExtraDataItem(ExtraDataKey key, Object value, long time) {
    this.key = key;
    this.value = value;
    this.time = time;
  }
}
