/*
 * Keeps a static registry of OptionType codecs that can be looked up by exact class or by the
 * class's simple name. The static block fills it with the primitive and boxed boolean, numeric and
 * char types plus the named option types. encode and decode choose the codec for the given class,
 * and encodes and decodes join and split several values with commas.
 */
package dratetec.yqlossclient.option;

import java.util.Map;

import dratetec.yqlossclient.option.type.ARGBType;
import dratetec.yqlossclient.option.type.CharType;
import dratetec.yqlossclient.option.type.ExColorType;
import dratetec.yqlossclient.option.type.FractionType;
import dratetec.yqlossclient.option.type.ListType;
import dratetec.yqlossclient.option.type.MapType;
import dratetec.yqlossclient.option.type.NumberType;
import dratetec.yqlossclient.option.type.PositionType;
import dratetec.yqlossclient.option.type.StringType;
import dratetec.yqlossclient.option.type.Vector2Type;
import dratetec.yqlossclient.util.Builder;

@SuppressWarnings("SuspiciousMethodCalls")
public class OptionTypeManager {
    /**
     * Lookups use the exact class with no superclass search, so a class without its own
     * registration gets null here, and encode or decode then throw NullPointerException.
     */
    private static final Map<Class<?>, OptionType> typeClassMap = Builder.hashMap();
    private static final Map<String, OptionType> typeNameMap = Builder.hashMap();

    public static void register(OptionType type) {
        typeClassMap.put(type.getType(), type);
        // Simple names differ between primitive and boxed forms, "int" versus "Integer";
        // registering another class with the same simple name replaces the earlier entry.
        typeNameMap.put(type.getType().getSimpleName(), type);
    }

    public static OptionType getByClass(Class<?> type) {
        return typeClassMap.get(type);
    }

    public static OptionType getByName(String typeName) {
        return typeNameMap.get(typeName);
    }

    public static String encode(Object object, Class<?> type) {
        return typeClassMap.get(type).encode(object);
    }

    /**
     * Uses the runtime class, so an int argument arrives boxed and the Integer codec is used; a
     * null object throws.
     */
    public static String encode(Object object) {
        return OptionTypeManager.encode(object, object.getClass());
    }

    public static Object decode(String string, Class<?> type) {
        return typeClassMap.get(type).decode(string);
    }

    /**
     * Appends each encoded value followed by a comma and then drops the final comma: (1, 2) gives
     * "1,2". With no arguments, deleteCharAt(-1) throws StringIndexOutOfBoundsException.
     */
    public static String encodes(Object... objects) {
        StringBuilder builder = new StringBuilder();

        for (Object object : objects) {
            builder.append(OptionTypeManager.encode(object));
            builder.append(',');
        }

        builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    public static Object[] decodes(String string, Class<?>... types) {
        // Splitting happens at every comma, so decodes reverses encodes only when no encoded value
        // contains a comma. Trailing empty pieces are dropped by split.
        String[] strings = string.split(",");
        Object[] result = new Object[strings.length];

        for (int i = 0; i < strings.length; i++) {
            // Types repeat in a cycle: "1,a,2,b" with (int.class, String.class) decodes as int,
            // String, int, String.
            result[i] = OptionTypeManager.decode(strings[i], types[i % types.length]);
        }

        return result;
    }

    static {
        // This block runs on first use of the class, so these codecs exist before any encode or
        // decode call.
        OptionTypeManager.register(new NumberType<>(boolean.class, Boolean::parseBoolean));
        OptionTypeManager.register(new NumberType<>(Boolean.class, Boolean::parseBoolean));
        OptionTypeManager.register(new NumberType<>(byte.class, Byte::parseByte));
        OptionTypeManager.register(new NumberType<>(Byte.class, Byte::parseByte));
        OptionTypeManager.register(new NumberType<>(short.class, Short::parseShort));
        OptionTypeManager.register(new NumberType<>(Short.class, Short::parseShort));
        OptionTypeManager.register(new NumberType<>(int.class, Integer::parseInt));
        OptionTypeManager.register(new NumberType<>(Integer.class, Integer::parseInt));
        OptionTypeManager.register(new NumberType<>(long.class, Long::parseLong));
        OptionTypeManager.register(new NumberType<>(Long.class, Long::parseLong));
        OptionTypeManager.register(new NumberType<>(float.class, Float::parseFloat));
        OptionTypeManager.register(new NumberType<>(Float.class, Float::parseFloat));
        OptionTypeManager.register(new NumberType<>(double.class, Double::parseDouble));
        OptionTypeManager.register(new NumberType<>(Double.class, Double::parseDouble));

        OptionTypeManager.register(new CharType<>(char.class));
        OptionTypeManager.register(new CharType<>(Character.class));

        OptionTypeManager.register(StringType.TYPE);
        OptionTypeManager.register(ListType.TYPE);
        OptionTypeManager.register(MapType.TYPE);

        OptionTypeManager.register(FractionType.TYPE);

        OptionTypeManager.register(ARGBType.TYPE);
        OptionTypeManager.register(ExColorType.TYPE);
        OptionTypeManager.register(PositionType.TYPE);
        OptionTypeManager.register(Vector2Type.TYPE);
    }
}
