package dratetec.legacyyqlossclient.util;

import dratetec.legacyyqlossclient.mod.ModManager;

public class FormatUtil {

    public static String format(String text, String... replace) {
        for (int i = 0; i < replace.length; i += 2) {
            text = text.replaceAll(String.format("\\$\\{%s\\}", replace[i]), replace[i + 1]);
        }
        return text;
    }

    public static String formatURL(String id, String... replace) {
        return format((String) ModManager.modtog.getSetting(id), replace);
    }

}
