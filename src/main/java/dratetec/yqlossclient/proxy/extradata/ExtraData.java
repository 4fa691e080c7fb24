/*
 * Ties an owner object to a private, initially empty map from names to ExtraDataItem values.
 */
package dratetec.yqlossclient.proxy.extradata;

import java.util.Map;

import dratetec.yqlossclient.util.Builder;

public class ExtraData<T> {
  public final T owner;
  private final Map<String, ExtraDataItem> data = Builder.hashMap();

  public ExtraData(T owner) {
    this.owner = owner;
  }
}
