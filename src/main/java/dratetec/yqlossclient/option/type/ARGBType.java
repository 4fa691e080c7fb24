/*
 * Converts ARGB colour options to and from option strings. encode writes the alpha, red, green and
 * blue channels through OptionTypeManager.encodes, and decode reads them back as doubles in that
 * same order.
 */
package dratetec.yqlossclient.option.type;

import dratetec.yqlossclient.option.OptionType;
import dratetec.yqlossclient.option.OptionTypeManager;
import dratetec.yqlossclient.type.ARGB;

public class ARGBType implements OptionType
{
    public static final ARGBType TYPE = new ARGBType();
    
    @Override
    public Class<?> getType()
    {
        return ARGB.class;
    }
    
    @Override
    public String encode(Object value)
    {
        ARGB color = (ARGB) value;
        // The channel order a, r, g, b here must match the argument order decode passes to the
        // ARGB constructor, or the channels come back swapped.
        return OptionTypeManager.encodes(color.a, color.r, color.g, color.b);
    }
    
    @Override
    public Object decode(String string)
    {
        Object[] args = OptionTypeManager.decodes(string, Double.class);
        return new ARGB((double) args[0], (double) args[1], (double) args[2], (double) args[3]);
    }
}
