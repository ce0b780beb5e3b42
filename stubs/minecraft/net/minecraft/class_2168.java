// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command (a player or the console),
// where, and with which permission level. Feedback goes to the player's chat or, for the console, to System.out.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_1297 entity;
    private final class_243 position;
    private final int level;
    private final String name;

    public class_2168(MinecraftServer server, class_3218 world, class_1297 entity, class_243 position, int level, String name) {
        this.server = server; this.world = world; this.entity = entity; this.position = position; this.level = level; this.name = name;
    }

    public static class_2168 console(MinecraftServer server) { return new class_2168(server, server.method_30002(), null, new class_243(0, 0, 0), 4, "Server"); }
    /** A player's source follows the player's current permission level; other entities have level 0. */
    public static class_2168 forEntity(class_1297 entity) {
        return new class_2168(entity.method_5682(), entity.method_37908() instanceof class_3218 w ? w : null, entity, entity.method_19538(), 0, entity.method_5477().getString());
    }

    public MinecraftServer method_9211() { return server; } // getServer
    public class_3218 method_9225() { return world; } // getWorld
    public class_1297 method_9228() { return entity; } // getEntity
    public class_243 method_9222() { return position; } // getPosition
    public String method_9214() { return name; } // getName
    public class_3222 method_44023() { return entity instanceof class_3222 p ? p : null; } // getPlayer
    public class_3222 method_9207() throws CommandSyntaxException { // getPlayerOrThrow
        if (entity instanceof class_3222 p) return p;
        throw REQUIRES_PLAYER.create();
    }
    public boolean method_43737() { return entity instanceof class_3222; } // isExecutedByPlayer
    @Override public boolean method_9259(int level) { return entity instanceof class_3222 p ? p.method_5687(level) : this.level >= level; } // hasPermissionLevel

    public void method_45068(class_2561 message) { output(message); } // sendMessage
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output(feedback.get()); } // sendFeedback
    public void method_9213(class_2561 message) { output(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061)); } // sendError

    private void output(class_2561 message) {
        if (entity instanceof class_3222 p) p.method_43496(message);
        else System.out.println("[" + name + "] " + message.getString());
    }
}
