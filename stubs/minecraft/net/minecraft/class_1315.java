// Stand-in for Minecraft's EntityData (intermediary class_1315): opaque data passed through MobEntity.initialize.
package net.minecraft;

public interface class_1315 {
}
