/*
 * Immutable key holding a name and a long duration.
 */
package dratetec.yqlossclient.proxy.extradata;

public class ExtraDataKey {
  public final String name;
  public final long duration;

  public ExtraDataKey(String name, long duration) {
    this.name = name;
    this.duration = duration;
  }
}
