// Stand-in for Minecraft's I18n: the game's translations, from assets/minecraft/lang/en_US.lang on
// the class path; a key without a translation is returned as it is.
package net.minecraft.client.resources;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class I18n {
    private static final Properties TRANSLATIONS = new Properties();

    static {
        try (InputStream stream = I18n.class.getResourceAsStream("/assets/minecraft/lang/en_US.lang")) {
            if (stream != null) TRANSLATIONS.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    public static String format(String key, Object... args) {
        // Always English; a bad pattern throws, where Minecraft returns a format error text.
        return String.format(TRANSLATIONS.getProperty(key, key), args);
    }
}
