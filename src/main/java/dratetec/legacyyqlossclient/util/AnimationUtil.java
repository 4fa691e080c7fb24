package dratetec.legacyyqlossclient.util;

public class AnimationUtil {
    public static double get(double progress) {
        return (Math.tanh(progress * 8 - 3) + 1) / 2;
    }
}
