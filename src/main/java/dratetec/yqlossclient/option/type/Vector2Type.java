/*
 * Converts Vector2 options to and from option strings. The two components a and b are written
 * through OptionTypeManager.encodes and decoded as doubles in the same order.
 */
package dratetec.yqlossclient.option.type;

import dratetec.yqlossclient.option.OptionType;
import dratetec.yqlossclient.option.OptionTypeManager;
import dratetec.yqlossclient.type.Vector2;

public class Vector2Type implements OptionType
{
    public static final Vector2Type TYPE = new Vector2Type();
    
    @Override
    public Class<?> getType()
    {
        return Vector2.class;
    }
    
    @Override
    public String encode(Object value)
    {
        Vector2 vector = (Vector2) value;
        return OptionTypeManager.encodes(vector.a, vector.b);
    }
    
    @Override
    public Object decode(String string)
    {
        Object[] args = OptionTypeManager.decodes(string, Double.class);
        return new Vector2((double) args[0], (double) args[1]);
    }
}
