// Stand-in for Minecraft's S2APacketParticles: particles the server shows at a point.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.util.EnumParticleTypes;

/**
 * The offsets, speed, long-distance flag and arguments are stored but have no getters here, unlike
 * Minecraft's getXOffset, getParticleSpeed, isLongDistance and getParticleArgs.
 */
public class S2APacketParticles implements Packet<INetHandlerPlayClient> {
    private final EnumParticleTypes particleType;
    private final boolean longDistance;
    private final float xCoord;
    private final float yCoord;
    private final float zCoord;
    private final float xOffset;
    private final float yOffset;
    private final float zOffset;
    private final float particleSpeed;
    private final int particleCount;
    private final int[] particleArguments;

    public S2APacketParticles(EnumParticleTypes type, boolean longDistance, float x, float y, float z,
                              float xOffset, float yOffset, float zOffset, float speed, int count, int... arguments) {
        this.particleType = type;
        this.longDistance = longDistance;
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.zOffset = zOffset;
        this.particleSpeed = speed;
        this.particleCount = count;
        this.particleArguments = arguments;
    }

    public EnumParticleTypes getParticleType() {
        return particleType;
    }

    public double getXCoordinate() {
        return xCoord;
    }

    public double getYCoordinate() {
        return yCoord;
    }

    public double getZCoordinate() {
        return zCoord;
    }

    public int getParticleCount() {
        return particleCount;
    }

    @Override
    public void processPacket(INetHandlerPlayClient handler) {
        handler.handleParticles(this);
    }
}
