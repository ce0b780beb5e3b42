/*
 * Server-side helpers that change a player's attributes, send packets to clients, run timed
 * movement and teleports, and track which popup menu each player was shown. Each attribute setter
 * pairs a fixed namespaced modifier ID with a remove-then-add step, so the latest call decides the
 * value. The two popup menu methods share the playerMenus map: setCurrentPopupMenuFromServer must
 * store a menu for a player before setMenuStateFromServer(false) can cast from it. dashPlayer and
 * seamlessTeleportToDimension hand their work to ScheduledTask timers that count their own runs
 * and cancel themselves. The seamless teleport calls teleportPlayerToDimension partway through its
 * fade.
 */
package net.zaldadex.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.ProjectJJK;
import net.zaldadex.data.AbilityPopUpMenuPointerData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrames;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.zaldadex.network.packets.S2C.SetCurrentPopupMenuTypePacket;
import net.zaldadex.network.packets.S2C.SetFPAnimationPacket;
import net.zaldadex.network.packets.S2C.SetFadeScreenPacket;
import net.zaldadex.network.packets.S2C.SetImpactEffectPacket;
import net.zaldadex.network.packets.S2C.SetPopupMenuPacket;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2791;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Static helpers for player state, effects and teleports; the popup menu is kept per player.
 */
public class PlayerManager {
    /**
     * Each ID is used both to remove and to add its modifier, so a repeated call replaces the
     * earlier modifier instead of stacking a second one beside it.
     */
    private static final class_2960 MAX_HEALTH_MODIFIER_ID = class_2960.method_60655("projectjjk", "max_health_modifier");
    private static final class_2960 ARMOR_MODIFIER_ID = class_2960.method_60655("projectjjk", "armor_modifier");
    private static final class_2960 ARMOR_TOUGHNESS_MODIFIER_ID = class_2960.method_60655("projectjjk", "armor_toughness_modifier");
    private static final class_2960 MOVE_SPEED_MODIFIER_ID = class_2960.method_60655("projectjjk", "move_speed_modifier");
    /**
     * A player has no entry until setCurrentPopupMenuFromServer runs for them.
     */
    private static final Map<UUID, AbilityPopUpMenu> playerMenus = new HashMap<>();

    /**
     * Walks the server's player list and stores the same count on each player through the
     * IEntityDataSaver cast; players not in that list are not touched.
     */
    public static void setRerollCountToAll(MinecraftServer server, int rerollCount) {
        for (class_3222 player : server.method_3760().method_14571()) {
            QuestData.setRerollCount((IEntityDataSaver) player, rerollCount);
        }
    }

    /**
     * Only sends a packet to this one player; nothing changes on the server side.
     */
    public static void playImpactFrameEffect(class_3222 player, ImpactFrames type) {
        ServerPlayNetworking.send(player, new SetImpactEffectPacket(type));
    }

    public static void serverPlayFPAnimation(class_3222 player, String animationID) {
        ServerPlayNetworking.send(player, new SetFPAnimationPacket(animationID));
    }

    /**
     * Closing (state false) casts the ability at the player's stored pointer, which is used as an
     * index into this player's menu's ability list, so a menu must have been set first; opening casts
     * nothing.
     */
    public static void setMenuStateFromServer(class_3222 player, boolean state) {
        ServerPlayNetworking.send(player, new SetPopupMenuPacket(state));
        if (!state){
            // The pointer read from the player's saved data must be a valid index into the stored
            // menu's ability list, and the cast is always given 0L as its second argument.
            playerMenus.get(player.method_5667()).getAbilities().get(AbilityPopUpMenuPointerData.getPointer((IEntityDataSaver) player)).onCast(player, 0L);
        }
    }

    /**
     * The put replaces any earlier menu stored under this UUID; entries stay in the map because
     * nothing in this class removes them.
     */
    public static void setCurrentPopupMenuFromServer(class_3222 player, AbilityPopUpRegistry.PopUpType type) {
        // This player's menu is set before the type packet goes out, so a later close casts from the
        // menu this player was shown.
        playerMenus.put(player.method_5667(), AbilityPopUpRegistry.getPopUpMenu(type));
        ServerPlayNetworking.send(player, new SetCurrentPopupMenuTypePacket(type));
    }

    public static void setMaxHealth(class_1657 player, float hearts) {
        class_1324 healthAttribute = player.method_5996(class_5134.field_23716);
        // Hearts are doubled so the value is on the same scale as the 20 base used below.
        hearts *= 2;

        if (healthAttribute != null) {
            // Remove any existing modifier to set a new one
            healthAttribute.method_6200(MAX_HEALTH_MODIFIER_ID);

            // Calculate the base health set to 20 and adjust based on input hearts
            float baseHealth = 20.0F;
            // The modifier is the difference from 20: 15 hearts gives 30 - 20 = +10, 5 hearts
            // gives 10 - 20 = -10, and 10 hearts gives 0.
            float healthModifier = hearts - baseHealth;

            // Create a new additive modifier on top of the default health
            class_1322 healthModifierEntry = new class_1322(
                    MAX_HEALTH_MODIFIER_ID,
                    healthModifier,
                    class_1322.class_1323.field_6328
            );

            // Apply the new health modifier
            healthAttribute.method_26837(healthModifierEntry);

            // Clamp current health to the new maximum
            if (player.method_6032() > healthAttribute.method_6194()) {
                player.method_6033((float) healthAttribute.method_6194());
            }
        }
    }

    /**
     * Armor and toughness are handled independently, so if one attribute is missing the other
     * still gets its modifier. Both use the same operation as setMaxHealth, which that method's
     * comment calls additive, so these values sit on top of the player's existing ones.
     */
    public static void setArmorAndToughness(class_3222 player, int armorValue, double intToughness) {

        class_1324 armorAttribute = player.method_5996(class_5134.field_23724);
        if (armorAttribute != null) {

            armorAttribute.method_6200(ARMOR_MODIFIER_ID);

            class_1322 armorModifier = new class_1322(
                    ARMOR_MODIFIER_ID,
                    armorValue,
                    class_1322.class_1323.field_6328
            );

            armorAttribute.method_26837(armorModifier);
        }
        class_1324 toughnessAttribute = player.method_5996(class_5134.field_23725);
        if (toughnessAttribute != null) {
            toughnessAttribute.method_6200(ARMOR_TOUGHNESS_MODIFIER_ID);
            class_1322 toughnessModifier = new class_1322(
                    ARMOR_TOUGHNESS_MODIFIER_ID,
                    intToughness,
                    class_1322.class_1323.field_6328
            );
            toughnessAttribute.method_26837(toughnessModifier);
        }
    }

    /**
     * The modifier value is used as given, with the same operation as the other setters.
     * resetMoveSpeedToNormal undoes it by removing the same ID.
     */
    public static void setMoveSpeed(class_3222 player, double modifier) {
        class_1324 moveSpeedAttribute = player.method_5996(class_5134.field_23719);

        if (moveSpeedAttribute != null) {
            // Remove the existing modifier to set a new one
            moveSpeedAttribute.method_6200(MOVE_SPEED_MODIFIER_ID);

            // Create a new additive movement speed modifier
            class_1322 moveSpeedModifier = new class_1322(
                    MOVE_SPEED_MODIFIER_ID,
                    modifier,
                    class_1322.class_1323.field_6328
            );

            // Apply the new modifier
            moveSpeedAttribute.method_26837(moveSpeedModifier);
        }
    }

    public static void resetMoveSpeedToNormal(class_3222 player) {
        class_1324 moveSpeedAttribute = player.method_5996(class_5134.field_23719);
        if (moveSpeedAttribute != null) {
            moveSpeedAttribute.method_6200(MOVE_SPEED_MODIFIER_ID);
        }
    }

    public static void stunPlayer(class_3222 player, int stunTimeInSeconds) {
        // When the check against ModEffects.INFINITY is true, the method returns before any stun
        // timer starts.
        if (player.method_6059(ModEffects.INFINITY)) return;
        ProjectJJK.stunTimeManager.startStunTimer(player, stunTimeInSeconds);
    }

    public static void dashPlayer(class_1309 player, int dashTime) {
        new ScheduledTask() {
            int ticks = 0;
            final int dashTicks = 2; // Number of ticks during which the player moves with full speed
            final int decelerationTicks = 2; // Number of ticks during which the player decelerates
            final int totalTicks = dashTicks + decelerationTicks; // Total duration of the dash
            // The cast keeps the halving fractional: dashTime 3 gives 1.5, not 1. On each
            // full-speed tick the velocity is then the normalized direction times 1.5 * 0.5, a
            // length of 0.75.
            final double speedPerTick = (double) dashTime / 2;
            // The look direction is read once, when the task is created, so turning during the
            // dash does not steer it.
            final class_243 direction = player.method_5720().method_1029();

            @Override
            public void run() {
                if (ticks >= totalTicks) {
                    player.method_18799(player.method_18798().method_1021(0.2)); // Slow down sharply at the end
                    player.field_6037 = true;
                    this.cancel();
                    return;
                }

                if (ticks < dashTicks) {
                    // Full speed during dash ticks
                    class_243 velocity = direction.method_1021(speedPerTick).method_1021(0.5);
                    player.method_18800(velocity.method_10216(), velocity.method_10214(), velocity.method_10215());
                } else {
                    // Decelerating phase
                    double decelerationFactor = 1.0 - (double)(ticks - dashTicks) / decelerationTicks; // Smooth deceleration
                    class_243 currentVelocity = player.method_18798();
                    class_243 deceleratedVelocity = currentVelocity.method_1021(decelerationFactor);
                    player.method_18800(deceleratedVelocity.method_10216(), deceleratedVelocity.method_10214(), deceleratedVelocity.method_10215());
                }

                player.method_24830(false);
                player.field_6037 = true; // Mark velocity as modified

                ticks++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS); // Repeat every 20ms
    }

    public static void seamlessTeleportToDimension(class_3222 player, class_5321<class_1937> targetDimension, class_2338 targetPos) {
        PacketByteBufs.create();

        MinecraftServer server = player.method_5682();
        // Unlike teleportPlayerToDimension, a missing server or dimension throws here, before any
        // chunk is forced and before any fade starts.
        if(server == null) throw new IllegalArgumentException("Player doesn't have a server!");

        class_3218 targetWorld = server.method_3847(targetDimension);
        if (targetWorld == null) {
            throw new IllegalArgumentException("Dimension " + targetDimension.method_29177() + " doesn't exist!");
        }

        // Force-load the destination chunk before teleporting
        class_2791 chunk = targetWorld.method_22350(targetPos);
        // The returned flag is kept so that the end branch releases the chunk only when this call
        // was the one that forced it.
        final boolean forcedHere = targetWorld.method_17988(chunk.method_12004().field_9181, chunk.method_12004().field_9180, true);

        new ScheduledTask() {
            int t = 0;
            final int maxTicks = 20;

            @Override
            public void run() {
                // With maxTicks 20 the task runs 22 times: the fade-in at t 0, the teleport at t
                // 5, and the end branch at t 21, which clears the fade screen and releases the
                // chunk.
                if (t > maxTicks) {
                    ServerPlayNetworking.send(player, new SetFadeScreenPacket(false));
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.FADE_OUT, 20);
                    if (forcedHere) {
                        targetWorld.method_17988(chunk.method_12004().field_9181, chunk.method_12004().field_9180, false);
                    }
                    this.cancel();
                    return;
                }

                if(t == 0){
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.FADE_IN, 20);
                    ServerPlayNetworking.send(player, new SetFadeScreenPacket(true));
                }

                // The teleport comes five runs after the fade-in began, while the fade screen flag
                // sent at t 0 is still set.
                if(t == 5) {
                    teleportPlayerToDimension(player, targetDimension, targetPos);
                }

                t++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns silently when the server or the dimension is missing. Block coordinates are passed
     * directly, and the last two arguments are always 0.
     */
    public static void teleportPlayerToDimension(class_3222 player, class_5321<class_1937> targetDimension, class_2338 targetPos) {
        MinecraftServer server = player.method_5682();
        if(server != null) {
            class_3218 targetWorld = server.method_3847(targetDimension);
            if(targetWorld != null) {
                player.method_14251(targetWorld, targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260(), 0, 0);
            }
        }
    }

    /**
     * Sends the same text instance to each online player in turn.
     */
    public static void sendMessageToAllPlayers(MinecraftServer server, class_2561 text) {
        // Iterate through all online players
        for (class_3222 player : server.method_3760().method_14571()) {
            // Send message to each player
            player.method_7353(text, false);
        }
    }

}
