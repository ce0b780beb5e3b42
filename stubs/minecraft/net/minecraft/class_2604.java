// Stand-in for Minecraft's EntitySpawnS2CPacket (intermediary class_2604): carries the spawned entity.
package net.minecraft;

public class class_2604 implements class_2596<Object> {
    public final class_1297 entity;

    public class_2604(class_1297 entity) { this.entity = entity; }
}
