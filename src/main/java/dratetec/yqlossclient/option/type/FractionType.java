/*
 * Converts Fraction options to and from option strings. The numerator and denominator are written
 * through OptionTypeManager.encodes and decoded as two longs, in that order.
 */
package dratetec.yqlossclient.option.type;

import dratetec.yqlossclient.option.OptionType;
import dratetec.yqlossclient.option.OptionTypeManager;
import dratetec.yqlossclient.type.Fraction;

public class FractionType implements OptionType
{
    public static final FractionType TYPE = new FractionType();
    
    @Override
    public Class<?> getType()
    {
        return Fraction.class;
    }
    
    @Override
    public String encode(Object value)
    {
        Fraction fraction = (Fraction) value;
        return OptionTypeManager.encodes(fraction.num, fraction.den);
    }
    
    @Override
    public Object decode(String string)
    {
        Object[] args = OptionTypeManager.decodes(string, Long.class);
        // args[0] is the numerator and args[1] the denominator, matching encode.
        return new Fraction((long) args[0], (long) args[1]);
    }
}
