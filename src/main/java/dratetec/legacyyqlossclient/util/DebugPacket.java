package dratetec.legacyyqlossclient.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Packet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratetec.legacyyqlossclient.mod.ModManager;

import ralsatra.yqlossclient.minecraft.event.network.PacketReceiveEvent;

public class DebugPacket {
    private static final Logger  Logger = LogManager.getLogger("DebugPacket");
    private static final Map<Class<?>, List<Field>> Map = new HashMap<>();

    private static List<Field> ListFields(Class<?> type) {
                if (!Map.containsKey(type)) {
            Map.put(type, Arrays.stream(type.getDeclaredFields()).filter(f -> !Modifier.isStatic(f.getModifiers())).peek(f -> f.setAccessible(true)).collect(Collectors.toList()));
                }
                return Map.get(type);
            }

    public static void Log(Packet<?> packet, String dir) {
        final StringBuilder builder = new StringBuilder(dir);
        builder.append(packet.getClass().getSimpleName());
                ListFields(packet.getClass()).forEach(f -> {
            builder.append(", ");
            builder.append(f.getName());
            builder.append("=");
            try {
                builder.append(f.get(packet));
            } catch (Exception e) {
                builder.append("???");
            }
                });
        if (builder.toString().matches((String) ModManager.modtog.getSetting("debug_packet_regex"))) {
                    Logger.info(builder);
                }
            }

    public static boolean OnSendPacket(Packet<?> packet) {
        if (Minecraft.getMinecraft().isIntegratedServerRunning()) {
            final PacketReceiveEvent.Pre event = new PacketReceiveEvent.Pre(packet);
            event.Call();
            return event.getCanceled();
        }
        if (ModManager.modtog.getSettingOn("debug_packet")) {
            Log(packet, "[SEND] ");
        }
        return false;
    }

    public static void OnRecvPacket(Packet<?> packet) {
        if (ModManager.modtog.getSettingOn("debug_packet")) {
            Log(packet, "[RECV] ");
        }
    }
}
