/*
 * Handles a numeric option type chosen by the caller. encode relies on the value's toString, and
 * decode applies the supplied parser function. A round trip works only if that parser accepts the
 * text toString produces.
 */
package dratetec.yqlossclient.option.type;

import java.util.function.Function;

import dratetec.yqlossclient.option.OptionType;

public class NumberType<T> implements OptionType
{
    private final Class<T> type;
    /**
     * Turns stored text back into a value of type T; it is the only type-specific logic in this
     * class.
     */
    private final Function<String, T> decoder;
    
    public NumberType(Class<T> type, Function<String, T> decoder)
    {
        this.type = type;
        this.decoder = decoder;
    }
    
    @Override
    public Class<?> getType()
    {
        return type;
    }
    
    @Override
    public String encode(Object value)
    {
        return value.toString();
    }
    
    @Override
    public Object decode(String string)
    {
        return decoder.apply(string);
    }
}
