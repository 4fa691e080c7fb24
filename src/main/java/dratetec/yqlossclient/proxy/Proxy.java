/*
 * Wraps one object of type T and hands it back untyped through getObject.
 */
package dratetec.yqlossclient.proxy;

public class Proxy<T> {
  protected final T object;

  public Proxy(T object) {
    this.object = object;
  }

  public Object getObject() {
    return object;
  }
}
