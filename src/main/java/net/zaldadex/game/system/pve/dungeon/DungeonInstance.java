/*
 * Tracks one running dungeon: its bounds, the overworld portal position, the players inside and
 * the mobs spawned for it. tick starts a timed sequence once a player is present: boss messages
 * after 1000 ms, then the boss 2000 ms later. It closes the dungeon if all players are gone.
 * onEntityDeathEvent removes dead players and tracked mobs, and the last tracked mob's death marks
 * the dungeon COMPLETED and closes it. close ends by unregistering the listener and asking
 * ProjectJJK.dungeonManager to clear the dungeon.
 */
package net.zaldadex.game.system.pve.dungeon;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.zaldadex.event.custom.DungeonEntityDeathEvent;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2561;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class DungeonInstance {
    private class_2338 position;
    private class_5321<class_2874> dimension;
    private DungeonState state;
    private class_2382 size;
    private class_2960 id;
    private final DungeonType.DungeonTypes dungeonType;
    private class_2338 portalPos;
    private class_2338 spawnPos;
    private class_2338 centerPos; // used for boss spawn
    /**
     * One-way flags: init stops tick from starting the timed sequence twice, and closed stops it
     * from closing twice while close's delayed steps are pending.
     */
    private boolean init = false;
    private boolean closed = false;

    private final class_1937 world;
    /**
     * One bound method reference is kept so unregisterListener receives the same object that was
     * registered.
     */
    private final DungeonEntityDeathEvent.Listener deathListener = this::onEntityDeathEvent;

    // Track entities and players in this dungeon instance
    private final Set<class_1309> mobs = new HashSet<>();
    private final Set<class_3222> players = new HashSet<>();

    public DungeonInstance(class_2338 position, class_5321<class_2874> dimension,
                           DungeonState state, class_2382 size, class_2960 id, DungeonType.DungeonTypes dungeonType, class_2338 portalPos,
                           class_1937 world) {
        this.position = position;
        this.dimension = dimension;
        this.state = state;
        this.size = size;
        this.id = id;
        this.dungeonType = dungeonType;
        this.portalPos = portalPos;
        // Derived points use integer halves of the size: position (100, 80, 200) with size (31,
        // 20, 40) gives centerPos (115, 88, 220) and spawnPos (115, 88, 204).
        this.centerPos = position.method_10081(new class_2382(
                size.method_10263() / 2,
                8,
                size.method_10260() / 2
        ));
        this.spawnPos = position.method_10081(new class_2382(
                size.method_10263() / 2,
                8,
                4
        ));
        this.world = world;
        // Every instance receives every dungeon death event, not only its own. onEntityDeathEvent
        // therefore matches players by identity and mobs by UUID. It is unregistered when the
        // closed dungeon is cleared.
        DungeonEntityDeathEvent.registerListener(deathListener);
    }

    private void spawnBoss() {
        // Only CAVE spawns a boss; for any other type mobs stays empty, so no kill can complete
        // the dungeon.
        if (dungeonType == DungeonType.DungeonTypes.CAVE) {
            GradeSpecialCursedSpirit1Entity boss = new GradeSpecialCursedSpirit1Entity(
                    ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY,
                    world
            );
            boss.method_5814(centerPos.method_10263(), centerPos.method_10264(), centerPos.method_10260());
            this.world.method_8649(boss);
            // This is the only place mobs gains an entry, so the boss's death is what completes
            // the dungeon.
            this.mobs.add(boss);
        }
    }

    private void sendBossTitle() {
        for (class_3222 player : this.players) {
            // Two chat lines go to each player (overlay false), unlike the completion message in
            // close, which passes true.
            class_5250 message2 = (class_5250) SimpleText.colorString(16690740, "● ");
            message2.method_10852(class_2561.method_43471("projectjjk.dungeon.boss_message1").method_27692(class_124.field_1080));
            player.method_7353(message2, false);
            class_5250 message3 = (class_5250) SimpleText.colorString(16690740, "● ");
            message3.method_10852(class_2561.method_43471("projectjjk.dungeon.boss_message2").method_27692(class_124.field_1054));
            player.method_7353(message3, false);
        }
    }

    private void init() {
        new ScheduledTask() {
            @Override
            public void run() {
                sendBossTitle();
                new ScheduledTask() {
                    @Override
                    public void run() {
                        spawnBoss();
                    }
                }.runTaskLater(2000, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(1000, TimeUnit.MILLISECONDS);
    }

    private void close() {
        // Set first so tick does not call close again while the delayed steps below are pending.
        closed = true;
        if (state == DungeonState.COMPLETED) {
            for (class_3222 player : this.players) {
                class_5250 message = (class_5250) SimpleText.colorString(16690740, "● ");
                message.method_10852(class_2561.method_43471("projectjjk.dungeon.complete_message")
                        .method_27692(class_124.field_1060));
                player.method_7353(message, true);
            }
            // The sound plays for only one player, whichever the set yields first; the check keeps
            // next() from throwing on an empty set.
            if (!players.isEmpty()) {
                SoundUtils.ping(players.iterator().next(), 1.0F);
            }
        }

        // Discard entities in this dungeon
        for (class_1309 entity : mobs) {
            entity.method_5768();
        }
        // Once cleared, a later death event for these mobs removes nothing and so cannot reach
        // close again.
        this.mobs.clear();

        MinecraftServer server = world.method_8503();
        if (server != null) {
            class_1937 overworld = server.method_3847(class_1937.field_25179);
            if (overworld != null) {
                // Breaks the overworld block at portalPos, passing false so nothing drops.
                overworld.method_22352(portalPos, false);
            }
        }

        new ScheduledTask() {
            @Override
            public void run() {
                for (class_3222 player : players) {
                    PlayerManager.seamlessTeleportToDimension(
                            player,
                            class_1937.field_25179,
                            new class_2338(portalPos.method_10069(0, 1, 0))
                    );
                }
                players.clear();

                new ScheduledTask() {
                    @Override
                    public void run() {
                        // One second after the teleport, the listener is dropped and the manager
                        // pastes the clear template over the dungeon area and removes it from its
                        // map.
                        DungeonEntityDeathEvent.unregisterListener(deathListener);
                        ProjectJJK.dungeonManager.clearDungeon(id, world);
                    }
                }.runTaskLater(1000, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(2000, TimeUnit.MILLISECONDS);
    }

    public void tick() {
        // Update dungeon state based on mobs and players
        if (!init && !(players.isEmpty())) {
            // The first tick with a player starts the sequence; a dungeon loaded from disk also
            // starts here, since init is not saved.
            init();
            init = true;
        }
        if (players.isEmpty() && init && !closed) {
            // Reached only after init, so an unentered dungeon stays open; the state is CLOSED,
            // not COMPLETED, so close skips the completion message.
            setState(DungeonState.CLOSED);
            close();
        }
    }

    public void onEntityDeathEvent(DungeonEntityDeathEvent event) {
        class_1309 entity = event.entity();
        UUID deathUUID = entity.method_5667();

        // Players are removed whatever init is, while non-player deaths before init are ignored.
        // removeIf matches by UUID and must return true, so an untracked mob's death never
        // completes the dungeon.
        if (entity instanceof class_3222) {
            this.players.remove(entity);
        } else if (init) {
            // Check if all mobs are dead
            if (mobs.removeIf(mob -> mob.method_5667().equals(deathUUID)) && mobs.isEmpty()) {
                // If all mobs are dead, set state to COMPLETED
                setState(DungeonState.COMPLETED);
                close();
            }
        }
    }

    public void addPlayer(class_3222 player) {
        players.add(player);
    }

    // Getters and Setters
    public class_2338 getPosition() {
        return position;
    }

    public class_1937 getWorld() {
        return world;
    }

    public class_5321<class_2874> getDimension() {
        return dimension;
    }

    public DungeonState getState() {
        return state;
    }

    public class_2382 getSize() {
        return size;
    }

    public class_2960 getId() {
        return id;
    }

    public DungeonType.DungeonTypes getDungeonType() {
        return dungeonType;
    }

    public class_2338 getPortalPos() {
        return portalPos;
    }

    public void setPortalPos(class_2338 portalPos) {
        this.portalPos = portalPos;
    }

    public class_2338 getSpawnPos() {return spawnPos;}

    /**
     * centerPos and spawnPos are derived from the new position before it is stored, using the
     * current size.
     */
    public void setPosition(class_2338 position) {
        this.centerPos = position.method_10081(new class_2382(
                size.method_10263() / 2,
                8,
                size.method_10260() / 2
        ));
        this.spawnPos = position.method_10081(new class_2382(
                size.method_10263() / 2,
                8,
                4
        ));
        this.position = position;
    }

    public void setDimension(class_5321<class_2874> dimension) {
        this.dimension = dimension;
    }

    public void setState(DungeonState state) {
        this.state = state;
    }

    public void setSize(class_2382 size) {
        this.size = size;
    }

    public void setId(class_2960 id) {
        this.id = id;
    }

    /**
     * The manager sets ACTIVE on creation; COMPLETED or CLOSED is set just before close and saved
     * by name.
     */
    public enum DungeonState {ACTIVE, COMPLETED, CLOSED}
}
