// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): server, network handler, permission level, teleport, death.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987; // networkHandler
    private final MinecraftServer server;
    private int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
        new class_3244(this);
    }

    @Override public MinecraftServer method_5682() { return server; }
    public class_3218 method_51469() { return (class_3218) method_37908(); } // getServerWorld
    public boolean method_14239() { return field_13987 == null || field_13987.isDisconnected(); } // isDisconnected
    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { this.permissionLevel = level; }
    public boolean method_5687(int level) { return permissionLevel >= level; } // hasPermissionLevel
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { } // playSoundToPlayer: sounds are dropped

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) { // teleport
        method_48105(world, x, y, z, java.util.Set.of(), yaw, pitch);
    }

    @Override
    public void method_6078(class_1282 source) { // onDeath
        super.method_6078(source);
        class_1297 att = source.method_5529();
        // Minecraft builds the text from the damage source's own death message and checks the
        // showDeathMessages game rule; this stub only writes "was slain by" or "died".
        class_2561 msg = class_2561.method_43470(method_5477().getString() + (att != null ? " was slain by " + att.method_5477().getString() : " died"));
        if (server != null && server.method_3760() != null) server.method_3760().broadcast(msg);
        else method_7353(msg, false);
    }
}
