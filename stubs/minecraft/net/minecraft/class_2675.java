// Stand-in for Minecraft's ParticleS2CPacket (intermediary class_2675): one particle burst sent to a client.
package net.minecraft;

public record class_2675(class_2394 parameters, boolean longDistance, double x, double y, double z,
                         float offsetX, float offsetY, float offsetZ, float speed, int count) implements class_2596<Object> {
}
