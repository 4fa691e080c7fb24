/*
 * Converts List options to and from text of the form "TypeName:item,item,". Each item is encoded
 * by the OptionType that OptionTypeManager finds for the element class, and on decode the type is
 * found again by its name. Empty lists use the marker "[]" because they have no first element to
 * take a type from.
 */
package dratetec.yqlossclient.option.type;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dratetec.yqlossclient.option.OptionType;
import dratetec.yqlossclient.option.OptionTypeManager;

public class ListType implements OptionType
{
    public static final ListType TYPE = new ListType();
    
    @Override
    public Class<?> getType()
    {
        return List.class;
    }
    
    // Element type is taken from the first element: "TypeName:item,item,..."
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public String encode(Object value)
    {
        List list = (List) value;
        if (list.isEmpty())
            return "[]";
        StringBuilder sb = new StringBuilder();
        // Every element is encoded with the first element's type, so a list mixing classes only
        // works if that encoder accepts the other elements.
        Class type = list.get(0).getClass();
        OptionType elementType = OptionTypeManager.getByClass(type);
        sb.append(type.getSimpleName()).append(":");
        // Each item is followed by a comma, including the last one, so the text always ends in
        // ","; decode skips the resulting empty item.
        list.forEach(x -> sb.append(elementType.encode(x)).append(","));
        return sb.toString();
    }
    
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object decode(String string)
    {
        // Decoded lists are CopyOnWriteArrayList instances, including the empty one returned for
        // "[]".
        List list = new CopyOnWriteArrayList();
        if ("[]".equals(string))
            return list;
        // The limit of 2 splits only at the first colon, so colons inside the item text stay in
        // split[1].
        String[] split = string.split(":", 2);
        OptionType elementType = OptionTypeManager.getByName(split[0]);
        for (String item : split[1].split(","))
            if (!item.isEmpty())
                list.add(elementType.decode(item));
        return list;
    }
}
