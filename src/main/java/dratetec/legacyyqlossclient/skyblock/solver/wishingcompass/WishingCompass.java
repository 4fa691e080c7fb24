/*
 * Turns two look directions, taken with the .wc command, into a point in the world. The first call
 * stores the player's eye position and look vector; the second intersects the two sight lines and
 * saves the point for the waypoint command. The stored bearing belongs to the world it was taken
 * in.
 */
package dratetec.legacyyqlossclient.skyblock.solver.wishingcompass;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.skyblock.waypoint.Waypoint;
import dratetec.legacyyqlossclient.util.GameChat;

/**
 * Finds where a wishing compass points from two bearings. The player uses the compass, looks
 * along its particle trail and runs ".wc"; then does the same from another place. The point the
 * two sight lines pass closest to becomes Waypoint.savedPos, which ".wp [name]" turns into a
 * waypoint.
 */
public class WishingCompass {
    /**
     * Sight lines closer to parallel than this (about 2.5 degrees apart) give no usable point.
     */
    private static final double MIN_SIN_SQ = 0.002;

    // The first bearing: eye position and unit look direction, and the world it was taken in.
    private static double[] firstEye = null;
    private static double[] firstLook = null;
    private static World firstWorld = null;

    public static void onCommand() {
        EntityPlayer player = Registry.mc.thePlayer;
        // The sight line starts at the eyes, not the feet, so it lines up with what the player
        // sees along the trail.
        double[] eye = {player.posX, player.posY + player.getEyeHeight(), player.posZ};
        double[] look = look(player.rotationYaw, player.rotationPitch);
        // A bearing from another world does not count, so a new world starts over.
        if (firstEye == null || firstWorld != Registry.mc.theWorld) {
            firstEye = eye;
            firstLook = look;
            firstWorld = Registry.mc.theWorld;
            GameChat.send("&aFirst bearing saved. Use the compass somewhere else, look along its trail and run .wc again.");
            return;
        }
        // The stored bearing is cleared whether or not a point was found, so the next run is
        // always a new first bearing.
        double[] target = meet(firstEye, firstLook, eye, look);
        firstEye = null;
        firstLook = null;
        firstWorld = null;
        if (target == null) {
            GameChat.send("&cThe two bearings do not meet in front of you. Run .wc again to start over.");
            return;
        }
        // BlockPos floors each coordinate, matching the floored numbers in the message.
        BlockPos pos = new BlockPos(target[0], target[1], target[2]);
        synchronized (Waypoint.waypoints) {
            Waypoint.savedPos = pos;
        }
        GameChat.send(String.format("&aThe compass points at %d %d %d. Run .wp [name] to add a waypoint there.", (int) Math.floor(target[0]), (int) Math.floor(target[1]), (int) Math.floor(target[2])));
    }

    /**
     * Yaw 0 looks toward +Z and yaw 90 toward -X; pitch 90 looks straight down.
     */
    private static double[] look(float yaw, float pitch) {
        double y = Math.toRadians(yaw);
        double p = Math.toRadians(pitch);
        // Pitch -90 gives (0, 1, 0), straight up; the vector is unit length because the horizontal
        // part is scaled by cos(pitch).
        return new double[]{-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)};
    }

    /**
     * The midpoint of the closest points of the lines a + t * u and b + s * v (u and v unit
     * length), or null when they are nearly parallel or meet behind either start (t or s not
     * positive).
     */
    private static double[] meet(double[] a, double[] u, double[] b, double[] v) {
        double[] w = {a[0] - b[0], a[1] - b[1], a[2] - b[2]};
        double uv = dot(u, v);
        double uw = dot(u, w);
        double vw = dot(v, w);
        // With unit vectors this is the squared sine of the angle between them.
        double denom = 1 - uv * uv;
        if (denom < MIN_SIN_SQ) return null;
        double t = (uv * vw - uw) / denom;
        double s = (vw - uv * uw) / denom;
        // E.g. a = (0, 0, 0), u = (1, 0, 0), b = (10, 0, -10), v = (0, 0, 1): uv 0, uw -10, vw 10,
        // so t = 10 and s = 10, both lines reach (10, 0, 0), and that is returned.
        if (t <= 0 || s <= 0) return null;
        double[] mid = new double[3];
        for (int i = 0; i < 3; i++) {
            mid[i] = (a[i] + t * u[i] + b[i] + s * v[i]) / 2;
        }
        return mid;
    }

    private static double dot(double[] p, double[] q) {
        return p[0] * q[0] + p[1] * q[1] + p[2] * q[2];
    }
}
