/*
 * Encodes String options as hexadecimal text so they can be embedded in list and map encodings.
 * Each char becomes four uppercase hex digits, decode parses them back four at a time, and the
 * empty string uses a quoted marker.
 */
package dratetec.yqlossclient.option.type;

import dratetec.yqlossclient.option.OptionType;

public class StringType implements OptionType
{
    public static final StringType TYPE = new StringType();
    
    @Override
    public Class<?> getType()
    {
        return String.class;
    }
    
    // Each character becomes four hex digits; the empty string is written as ""
    @Override
    public String encode(Object value)
    {
        String string = (String) value;
        // An empty string would otherwise encode to nothing, and ListType.decode drops empty
        // items, so a distinct marker is written instead.
        if ("".equals(string))
            return "\"\"";
        StringBuilder sb = new StringBuilder();
        for (char c : string.toCharArray())
            sb.append(String.format("%04X", (int) c & 0xFFFF));
        return sb.toString();
    }
    
    @Override
    public Object decode(String string)
    {
        if ("\"\"".equals(string))
            return "";
        StringBuilder sb = new StringBuilder();
        // Input length must be a multiple of four; a shorter final group makes substring throw.
        for (int i = 0; i < string.length(); i += 4)
            sb.append((char) Integer.parseInt(string.substring(i, i + 4), 16));
        return sb.toString();
    }
}
