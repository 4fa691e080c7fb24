/*
 * Converts Map options to and from text of the form "TypeName:key=value,". Keys are always cast to
 * String and hex-encoded by StringType. Values use the OptionType found for the first value's
 * class, and on decode that type is looked up by its name. Empty maps use the marker "{}".
 */
package dratetec.yqlossclient.option.type;

import java.util.HashMap;
import java.util.Map;

import dratetec.yqlossclient.option.OptionType;
import dratetec.yqlossclient.option.OptionTypeManager;

public class MapType implements OptionType
{
    public static final MapType TYPE = new MapType();
    
    @Override
    public Class<?> getType()
    {
        return Map.class;
    }
    
    // Value type is taken from the first value: "TypeName:key=value,key=value,..."
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public String encode(Object value)
    {
        Map map = (Map) value;
        if (map.isEmpty())
            return "{}";
        StringBuilder sb = new StringBuilder();
        // The "first" value is whichever entry the map's iteration yields first, so for a HashMap
        // it is not tied to insertion order. Every other value must be encodable by the same type.
        Class type = map.get(map.keySet().iterator().next()).getClass();
        OptionType valueType = OptionTypeManager.getByClass(type);
        sb.append(type.getSimpleName()).append(":");
        // Hex-encoded keys contain only 0-9 and A-F, so they never include '=', ',' or ':'. For
        // example, key "a" is written as "0061".
        map.forEach((k, v) -> sb.append(StringType.TYPE.encode(k)).append("=").append(valueType.encode(v)).append(","));
        return sb.toString();
    }
    
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object decode(String string)
    {
        // The decoded map is always a HashMap, whatever map class was encoded.
        Map map = new HashMap();
        if ("{}".equals(string))
            return map;
        String[] split = string.split(":", 2);
        OptionType valueType = OptionTypeManager.getByName(split[0]);
        for (String item : split[1].split(","))
            if (item.contains("="))
            {
                // The limit of 2 splits at the first '='. Since keys cannot contain '=', any later
                // '=' belongs to the value text.
                String[] entry = item.split("=", 2);
                map.put(StringType.TYPE.decode(entry[0]), valueType.decode(entry[1]));
            }
        return map;
    }
}
