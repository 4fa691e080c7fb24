/*
 * Converts ExColor options to and from option strings. The four colour channels are followed by
 * the chroma and breath values, and all six are written and read as doubles in one fixed order.
 */
package dratetec.yqlossclient.option.type;

import dratetec.yqlossclient.option.OptionType;
import dratetec.yqlossclient.option.OptionTypeManager;
import dratetec.yqlossclient.type.ExColor;

public class ExColorType implements OptionType
{
    public static final ExColorType TYPE = new ExColorType();
    
    @Override
    public Class<?> getType()
    {
        return ExColor.class;
    }
    
    @Override
    public String encode(Object value)
    {
        ExColor color = (ExColor) value;
        return OptionTypeManager.encodes(color.a, color.r, color.g, color.b, color.chroma, color.breath);
    }
    
    @Override
    public Object decode(String string)
    {
        Object[] args = OptionTypeManager.decodes(string, Double.class);
        // Arguments are consumed in the order encode wrote them: a, r, g, b, chroma, breath.
        return new ExColor(
                (double) args[0], (double) args[1], (double) args[2],
                (double) args[3], (double) args[4], (double) args[5]);
    }
}
