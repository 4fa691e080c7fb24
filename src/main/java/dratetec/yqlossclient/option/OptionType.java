/*
 * Codec for one class: turns values of getType into profile strings and back.
 */
package dratetec.yqlossclient.option;

public interface OptionType {
    Class<?> getType();

    String encode(Object object);

    Object decode(String string);
}
