/*
 * Saves and loads every mod's settings as a UTF-8 text file under yqlossclient, one
 * "mod.layer=value" line per setting. Values are written with StringUtil.toString and read back
 * with StringUtil.valueOf, so both directions share one text form. The file is created empty if it
 * is missing. Errors are printed and never thrown, so load() returns whatever it managed to read,
 * or an empty map.
 */
package dratetec.legacyyqlossclient.setting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import dratetec.legacyyqlossclient.util.StringUtil;

public class SettingFile
{
    private static final File settingFile = new File("yqlossclient/settings.txt");
    private static void genfile() throws IOException
    {
        if (!settingFile.exists())
        {
            settingFile.createNewFile();
        }
    }
    public static void save(Map<String, Map<String, Object>> settings)
    {
        try
        {
            genfile();
            // PrintWriter on an existing file truncates it, so the file holds only the settings
            // passed in. The lines follow the maps' iteration order.
            PrintWriter writer = new PrintWriter(settingFile, "UTF-8");
            for (String modname : settings.keySet())
            {
                Map<String, Object> mod = settings.get(modname);
                for (String layername : mod.keySet())
                {
                    Object layerval = mod.get(layername);
                    writer.println(String.format("%s.%s=%s", modname, layername, StringUtil.toString(layerval)));
                }
            }
            writer.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public static Map<String, Map<String, Object>> load()
    {
        Map<String, Map<String, Object>> res = new HashMap<>();
        try
        {
            genfile();
            String line;
            FileInputStream fis = new FileInputStream(settingFile);
            InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null)
            {
                try
                {
                    // The mod name is the text before the first dot, and the layer name runs up to
                    // the next dot or "=". So "m.a.b=x" stores layer "a" with value "x", because
                    // the value is always taken after the first "=".
                    String[] parts = line.split("\\.");
                    String modn = parts[0];
                    String layern = parts[1].split("=")[0];
                    Object val = StringUtil.valueOf(line.substring(line.indexOf('=') + 1));
                    if (!res.containsKey(modn))
                    {
                        res.put(modn, new HashMap<>());
                    }
                    // A later line with the same mod and layer overwrites an earlier one. A line
                    // that fails to parse is printed and skipped, and reading goes on.
                    res.get(modn).put(layern, val);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }
            br.close();
            isr.close();
            fis.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }
}
