/*
 * Teleports the player to a spot three blocks behind the entity stored in ProjectJJK.combatTag
 * under player.method_5667(). This happens only if the tag has not expired, the entity is living,
 * method_29504 is false for it and the two blocks at that spot pass isAreaClear. On success it
 * sounds and sparks at the departure point, teleports with the target's rotation, sounds again at
 * arrival and returns (true, 0L). Every other path returns (false, 0L), and each one except the
 * non-living case plays an error sound and shows a message.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.Objects;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.TaggedEntity;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.SoundUtils;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class FlashStep extends Ability {

    public FlashStep(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    public void addHoldFunctions() {
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // The tag is looked up twice, with containsKey and then get. method_5682 must not be null,
        // or requireNonNull throws before the expiry check.
        if (ProjectJJK.combatTag.containsKey(player.method_5667())) {
            TaggedEntity target = ProjectJJK.combatTag.get(player.method_5667());
            if (!target.isExpired(Objects.requireNonNull(player.method_5682()))) {
                class_1297 targetEntity = target.getEntity();
                // A tag on a non-living entity fails silently, with no error sound or message,
                // unlike the other failures.
                if (!(targetEntity instanceof class_1309)) {
                    return new class_3545<>(false, 0L);
                }
                if (!((class_1309) targetEntity).method_29504()) {
                    // The horizontal direction is taken from the target's yaw, so the distance does not
                    // depend on its pitch.
                    class_243 rotationVector = new class_243(-Math.sin(Math.toRadians(targetEntity.method_36454())), 0, Math.cos(Math.toRadians(targetEntity.method_36454())));

                    // Spot three blocks behind the target
                    class_243 targetPos = targetEntity.method_19538().method_1020(rotationVector.method_1021(3));

                    // For example, a target at (10, 64, 10) with yaw 0 gives the vector (0, 0, 1)
                    // and the spot (10, 64, 7); a yaw of 90 gives (-1, 0, 0) and the spot (13, 64,
                    // 10).
                    if (isAreaClear(player.method_51469(), targetPos)) {
                        playSound(player, player.method_24515(), player.method_51469());
                        // The spark marks the departure point because it spawns before the
                        // teleport; the second playSound reads method_24515 again, so it sounds at
                        // the arrival point.
                        vfx(player, player.method_19538());
                        // The player takes the target's method_43078 value and pitch, not its own
                        // rotation.
                        player.method_14251(player.method_51469(), targetPos.method_10216(), targetPos.method_10214(),
                                targetPos.method_10215(), targetEntity.method_43078(), targetEntity.method_36455());
                        playSound(player, player.method_24515(), player.method_51469());
                        return new class_3545<>(true, 0L);
                    } else {
                        SoundUtils.error(player, 0.15f, false);
                        player.method_7353(class_2561.method_30163("Not enough space to flash step!").method_27661()
                                .method_27692(class_124.field_1061), true);
                        return new class_3545<>(false, 0L);
                    }
                }
            }
        }
        // Reached when there is no tag, the tag has expired, or method_29504 is true for the
        // target.
        SoundUtils.error(player, 0.15f, false);
        player.method_7353(class_2561.method_30163("No tagged target found!").method_27661()
                .method_27692(class_124.field_1061), true);
        return new class_3545<>(false, 0L);
    }

    private void vfx(class_3222 player, class_243 pos) {
        // The spark is scaled 2 on every axis with color 0xFFFFFF and placed at the given
        // position.
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, player.method_51469(), new class_243(2, 2, 2), 0xFFFFFF);
        sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        player.method_51469().method_8649(sparkVFX);
    }
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // Played through the entity itself, at volume 1 and pitch 2.
        entity.method_5783(class_3417.field_14970, 1f, 2f);
    }


    /**
     * Tests the block containing position, floored on each axis, and the block above it. For example,
     * (-0.5, 64.2, 3.9) checks blocks (-1, 64, 3) and (-1, 65, 3), since flooring rounds negatives down.
     */
    private boolean isAreaClear(class_1937 world, class_243 position) {
        class_2338 blockPos = new class_2338((int) Math.floor(position.field_1352), (int) Math.floor(position.field_1351),
                (int) Math.floor(position.field_1350));
        return world.method_8320(blockPos).method_26215() && world.method_8320(blockPos.method_10084()).method_26215();
    }
}
