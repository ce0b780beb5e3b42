// Stand-in for Minecraft's ServerConfigHandler (intermediary class_3321): name -> UUID for players the server knows.
package net.minecraft;

import java.util.UUID;

public class class_3321 {
    public static UUID method_14546(net.minecraft.server.MinecraftServer server, String name) { // getPlayerUuidByName
        if (name == null || name.isEmpty()) return null;
        try { return UUID.fromString(name); } catch (IllegalArgumentException ignored) { }
        if (server != null) for (class_3218 w : server.method_3738())
            for (class_3222 p : w.method_18456()) if (p.method_5477().getString().equals(name)) return p.method_5667();
        return null;
    }
}
