/*
 * Converts Position options to and from option strings. encode passes the anchor and offset
 * coordinates together with the scale Fraction to OptionTypeManager.encodes. decode expects four
 * doubles followed by two longs.
 */
package dratetec.yqlossclient.option.type;

import dratetec.yqlossclient.option.OptionType;
import dratetec.yqlossclient.option.OptionTypeManager;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Position;

public class PositionType implements OptionType
{
    public static final PositionType TYPE = new PositionType();
    
    @Override
    public Class<?> getType()
    {
        return Position.class;
    }
    
    @Override
    public String encode(Object value)
    {
        Position position = (Position) value;
        return OptionTypeManager.encodes(position.anchorX, position.anchorY, position.offsetX, position.offsetY, position.scale);
    }
    
    @Override
    public Object decode(String string)
    {
        // The last two longs are the numerator and denominator of the scale, rebuilt into a
        // Fraction below.
        Object[] args = OptionTypeManager.decodes(string, Double.class, Double.class, Double.class, Double.class, Long.class, Long.class);
        return new Position((double) args[0], (double) args[1], (double) args[2], (double) args[3],
                new Fraction((long) args[4], (long) args[5]));
    }
}
