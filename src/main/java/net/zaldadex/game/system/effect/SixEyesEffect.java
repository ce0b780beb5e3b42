/*
 * Keeps this status effect only on server players whose innate class is "limitless", removing it
 * on each update otherwise, and offers two static targeting helpers: getEntitiesInRange lists
 * living entities around a player, and that list can be passed to getEntityPlayerIsLookingAt to
 * find the one in the player's line of sight.
 */
package net.zaldadex.game.system.effect;

import java.util.List;
import java.util.Optional;

import net.zaldadex.data.InnateClassData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

public class SixEyesEffect extends class_1291 {
    public SixEyesEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        if(entity instanceof class_3222 player) {
            // Comparing from the literal means a null class also counts as not limitless.
            if(!"limitless".equals(InnateClassData.getClass((IEntityDataSaver) player))){
                player.method_6016(ModEffects.SIX_EYES);
            }
       }
        super.method_52520(entity, amplifier);
    }

    public static List<class_1309> getEntitiesInRange(class_1657 player, double radius) {
        // The box is the player's block grown by radius on each side, so radius 8 spans 17 blocks;
        // the player itself is excluded.
        return player.method_37908().method_8390(
                class_1309.class,
                new class_238(player.method_24515()).method_1014(radius),
                entity -> entity instanceof class_1309 && entity != player
        );
    }

    public static class_1309 getEntityPlayerIsLookingAt(class_1657 player, List<class_1309> entitiesInRange, double MAX_REACH_DISTANCE) {
        class_243 playerPos = player.method_5836(1.0F);
        class_243 viewVec = player.method_5828(1.0F);

        // Calculate the end point of the looking direction
        class_243 reachVec = playerPos.method_1031(viewVec.field_1352 * MAX_REACH_DISTANCE, viewVec.field_1351 * MAX_REACH_DISTANCE, viewVec.field_1350 * MAX_REACH_DISTANCE);

        // The first entity in list order whose box, widened by 0.3, the eye-to-reach segment
        // crosses is returned, not the nearest; null if none is crossed.
        for (class_1309 entity : entitiesInRange) {
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            Optional<class_243> hit = entityBox.method_992(playerPos, reachVec);
            if (hit.isPresent()) {
                return entity;
            }
        }

        return null;
    }
}
