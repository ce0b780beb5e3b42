// Stand-in for Minecraft's PlayerManager (intermediary class_3324): the server's online players.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }
    public List<class_3222> method_14571() { return players; } // getPlayerList
    public void add(class_3222 player) { players.add(player); }
    public void remove(class_3222 player) { players.remove(player); }
    public class_3222 getPlayer(java.util.UUID uuid) { for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p; return null; }
    /**
     * Unlike Minecraft's PlayerManager, this does not also log the message to the server console.
     */
    public void broadcast(class_2561 message) { for (class_3222 p : players) p.method_7353(message, false); }
}
