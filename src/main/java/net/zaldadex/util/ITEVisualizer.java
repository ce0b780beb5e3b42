/*
 * Tracks, per player, a set of tagged entities that should glow for that player, and keeps their
 * glow state current. createITEVisualizer stores one instance per player UUID in
 * ITE_VISUALIZER_MAP. tagEntity adds an entity and puts the instance in ITE_VISUALIZER_QUEUE. Each
 * update call makes one pass over the queue: it drops tags that are expired, whose entity fails
 * method_5805, or all tags when method_29504 holds for the player. It re-queues instances that
 * still have tags, then applies or removes glow. The glow is a list of entity UUIDs kept in the
 * viewer's persistent data through GlowingData.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.zaldadex.data.GlowingData;
import net.zaldadex.data.TaggedEntity;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class ITEVisualizer {
    /**
     * Keyed by player UUID; createITEVisualizer overwrites any earlier entry for the same player.
     */
    public static final HashMap<UUID, ITEVisualizer> ITE_VISUALIZER_MAP = new HashMap<>();
    /**
     * One instance can sit here more than once, since tagEntity enqueues on every call and update
     * re-enqueues each instance that keeps tags.
     */
    public static final Queue<ITEVisualizer> ITE_VISUALIZER_QUEUE = new LinkedList<>();

    public enum GlowType {
        DEFAULT,
        GLOBAL;
    }

    private GlowType glowType = GlowType.DEFAULT;
    private int glowColor = 0xFFFFFF;
    /**
     * update compares the squared distance from method_5707 with distance * distance, so 20 is
     * checked against 400.
     */
    private double distance = 20;
    private final class_3222 player;
    private final Set<TaggedEntity> taggedEntities = new HashSet<>();

    public ITEVisualizer(class_3222 player, GlowType glowType, int glowColor, double distance) {
        this.player = player;
        this.glowType = glowType;
        this.glowColor = glowColor;
        this.distance = distance;
    }

    public static void update() {
        if (ITE_VISUALIZER_QUEUE.isEmpty()) return;

        // n is fixed before polling, so instances re-added in this pass wait for the next call
        // instead of looping forever; with 3 queued, exactly 3 are polled.
        for (int i = 0, n = ITE_VISUALIZER_QUEUE.size(); i < n; i++) {
            ITEVisualizer itev = ITE_VISUALIZER_QUEUE.poll();
            // An instance whose player has no server leaves the queue here and returns only
            // through a later tagEntity.
            if (itev == null || itev.player.method_5682() == null) continue;

            // Removals are collected and applied after the loops, because removing from the
            // HashSet while iterating it would throw.
            List<TaggedEntity> toRemove = new ArrayList<>();

            // The map removal runs once per tag, so it happens only when at least one tag exists.
            if (itev.player.method_29504()) {
                for (TaggedEntity taggedEntity : itev.taggedEntities) {
                    removeGlowEffect(itev.player, taggedEntity.getEntity());
                    ITE_VISUALIZER_MAP.remove(itev.player.method_5667());
                    toRemove.add(taggedEntity);
                }
            } else {
                for (TaggedEntity taggedEntity : itev.taggedEntities) {
                    if (taggedEntity.isExpired(itev.player.method_5682()) || !taggedEntity.getEntity().method_5805()) {
                        removeGlowEffect(itev.player, taggedEntity.getEntity());
                        toRemove.add(taggedEntity);
                    }
                }
            }

            toRemove.forEach(itev.taggedEntities::remove);
            // An emptied instance stays in the map but leaves the queue until tagEntity adds it
            // again.
            if (!itev.taggedEntities.isEmpty()) {
                ITE_VISUALIZER_QUEUE.add(itev);
            }

            // The glow pass runs only on tags that survived. GLOBAL shows every one of them
            // regardless of distance or line of sight.
            if (itev.glowType == GlowType.GLOBAL) {
                for (TaggedEntity taggedEntity : itev.taggedEntities) {
                    if (!hasGlowEffect(itev.player, taggedEntity.getEntity())) {
                        applyGlowEffect(itev.player, taggedEntity.getEntity(), itev.glowColor);
                    }
                }
            } else if (itev.glowType == GlowType.DEFAULT) {
                // DEFAULT shows a tag only when it is in front of the player, within distance, and
                // unobstructed; in every other case an existing glow is removed.
                for (TaggedEntity taggedEntity : itev.taggedEntities) {
                    class_243 playerEyePos = itev.player.method_33571();
                    class_243 entityTargetPos = taggedEntity.getEntity().method_33571();

                    class_243 entityDirection = taggedEntity.getEntity().method_19538().method_1020(itev.player.method_19538()).method_1029();
                    class_243 playerLookDirection = itev.player.method_5828(1.0F);

                    // The dot product is positive only when the angle between the look vector and
                    // the direction to the entity is under 90 degrees; an entity straight behind
                    // gives a negative value.
                    double dotProduct = entityDirection.method_1026(playerLookDirection);

                    if (dotProduct > 0 && itev.player.method_5707(entityTargetPos) < itev.distance * itev.distance) {
                        class_3959 raycastContext = new class_3959(playerEyePos, entityTargetPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, itev.player);
                        class_3965 blockHitResult = itev.player.method_37908().method_17742(raycastContext);

                        // Any hit type other than class_239.class_240.field_1333 counts as blocked
                        // and hides the glow.
                        if (blockHitResult.method_17783() != class_239.class_240.field_1333) {
                            if (hasGlowEffect(itev.player, taggedEntity.getEntity())) {
                                removeGlowEffect(itev.player, taggedEntity.getEntity());
                            }
                        } else {
                            if (!hasGlowEffect(itev.player, taggedEntity.getEntity())) {
                                applyGlowEffect(itev.player, taggedEntity.getEntity(), itev.glowColor);
                            }
                        }
                    } else if (hasGlowEffect(itev.player, taggedEntity.getEntity())) {
                        removeGlowEffect(itev.player, taggedEntity.getEntity());
                    }
                }
            }
        }
    }

    /**
     * The new instance enters the queue only once tagEntity is first called on it.
     */
    public static void createITEVisualizer(class_3222 player, GlowType glowType, int glowColor, double distance) {
        ITE_VISUALIZER_MAP.put(player.method_5667(), new ITEVisualizer(player, glowType, glowColor, distance));
    }

    /**
     * Returns null when the player has no instance, so callers must check.
     */
    @Nullable
    public static ITEVisualizer getITEVisualizer(UUID playerUUID) {
        return ITE_VISUALIZER_MAP.get(playerUUID);
    }

    /**
     * Tagging an entity again replaces its TaggedEntity with one built from the new maxTicks;
     * matching uses the entity's equals. Returns without tagging when the player has no server.
     */
    public void tagEntity(class_1297 entity, int maxTicks) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        if (taggedEntities.stream().noneMatch(taggedEntity -> taggedEntity.getEntity().equals(entity))) {
            taggedEntities.add(new TaggedEntity(maxTicks, entity, player.method_5682()));
        } else {
            taggedEntities.removeIf(taggedEntity -> taggedEntity.getEntity().equals(entity));
            taggedEntities.add(new TaggedEntity(maxTicks, entity, player.method_5682()));
        }

        // Runs on every call, so tagging twice before an update queues this instance twice.
        ITE_VISUALIZER_QUEUE.add(this);
    }

    public class_3222 getPlayer() {
        return player;
    }

    /**
     * Counts only unexpired tags, so a tag that has expired but that update has not yet removed
     * reports false.
     */
    public boolean taggedEntityExists(class_1297 entity) {
        MinecraftServer server = player.method_5682();
        if (server == null) return false;
        if (taggedEntities.isEmpty()) return false;
        return taggedEntities.stream().anyMatch(taggedEntity -> taggedEntity.getEntity().equals(entity) && !taggedEntity.isExpired(player.method_5682()));
    }

    /**
     * Removes the glow and the tag at once rather than waiting for update.
     */
    public void removeTaggedEntity(class_1297 entity) {
        removeGlowEffect(player, entity);
        taggedEntities.removeIf(taggedEntity -> taggedEntity.getEntity().equals(entity));
    }

    public void setGlowType(GlowType glowType) {
        this.glowType = glowType;
    }

    public void setGlowColor(int glowColor) {
        this.glowColor = glowColor;
    }

    public GlowType getGlowType() {
        return glowType;
    }

    public int getGlowColor() {
        return glowColor;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * The color is stored once per viewer, so the last color applied covers every entity that
     * viewer sees glowing. A UUID already in the list is not added again; the list is resent
     * through syncGlowing instead.
     */
    public static void applyGlowEffect(class_3222 viewer, class_1297 entity, int color) {
        GlowingData.setGlowingColor((IEntityDataSaver) viewer, color);
        if (!GlowingData.getGlowingEntities((IEntityDataSaver) viewer).contains(entity.method_5667())) {
            List<UUID> glowingEntities = GlowingData.getGlowingEntities((IEntityDataSaver) viewer);
            glowingEntities.add(entity.method_5667());
            GlowingData.setGlowing((IEntityDataSaver) viewer, glowingEntities);
        } else {
            GlowingData.syncGlowing(viewer, GlowingData.getGlowingEntities((IEntityDataSaver) viewer));
        }
    }

    /**
     * Mirror of applyGlowEffect: removes the UUID if present, otherwise resends the current list.
     */
    public static void removeGlowEffect(class_3222 viewer, class_1297 entity) {
        if (GlowingData.getGlowingEntities((IEntityDataSaver) viewer).contains(entity.method_5667())) {
            List<UUID> glowingEntities = GlowingData.getGlowingEntities((IEntityDataSaver) viewer);
            glowingEntities.remove(entity.method_5667());
            GlowingData.setGlowing((IEntityDataSaver) viewer, glowingEntities);
        } else {
            GlowingData.syncGlowing(viewer, GlowingData.getGlowingEntities((IEntityDataSaver) viewer));
        }
    }

    /**
     * Reads the viewer's stored list, so the answer follows the persisted glow state, not the tag
     * set.
     */
    public static boolean hasGlowEffect(class_3222 viewer, class_1297 entity) {
        return GlowingData.getGlowingEntities((IEntityDataSaver) viewer).contains(entity.method_5667());
    }
}
