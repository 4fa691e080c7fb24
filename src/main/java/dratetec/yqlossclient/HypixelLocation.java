package dratetec.yqlossclient;

/**
 * Where the player is on Hypixel: the server's answer to /locraw, as a JSON object.
 */
public class HypixelLocation {
    public Object locraw = null;
    public boolean checkedLocraw = false;
}
