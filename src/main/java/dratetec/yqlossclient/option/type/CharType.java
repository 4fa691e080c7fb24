/*
 * Stores a char option as its unsigned decimal code. encode writes the UTF-16 code unit as a
 * number from 0 to 65535, so 'A' becomes "65", and decode casts the parsed int back to char.
 */
package dratetec.yqlossclient.option.type;

import dratetec.yqlossclient.option.OptionType;

public class CharType<T> implements OptionType
{
    private final Class<T> type;
    
    public CharType(Class<T> type)
    {
        this.type = type;
    }
    
    @Override
    public Class<?> getType()
    {
        return type;
    }
    
    @Override
    public String encode(Object value)
    {
        return ((Integer) (((int) (char) value) & 0xFFFF)).toString();
    }
    
    @Override
    public Object decode(String string)
    {
        return (char) Integer.parseInt(string);
    }
}
