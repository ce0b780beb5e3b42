/*
 * A status effect whose per-tick hook calls infinityVisuals with radius 2, pushing or suspending
 * entities near the holder. For class_3222 holders whose class is not "limitless", the hook runs
 * the same visuals but returns false instead of true.
 */
package net.zaldadex.game.system.effect;

import java.util.List;

import net.zaldadex.data.InnateClassData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class InfinityEffect extends class_1291 {
    public InfinityEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            if (!"limitless".equals(InnateClassData.getClass((IEntityDataSaver) player))) {
                infinityVisuals(entity, 2, false);
                super.method_5572(entity, amplifier);
                return false;
            }
        }
        infinityVisuals(entity, 2, false);
        super.method_5572(entity, amplifier);
        return true;
    }

    /**
     * Returns true for every duration and amplifier, so the hook is not limited by either.
     */
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);
    }

    @Override
    public void method_5562(class_5131 attributeContainer) {
        super.method_5562(attributeContainer);
    }

    /**
     * Gathers every entity except the owner inside the owner's box grown by effectRadius + 4.
     * Entities beyond effectRadius but inside that box go to the else branch, which undoes the
     * suspension they got while inside. forceRemove sends every entity found to that branch.
     */
    public static void infinityVisuals(class_1309 owner, double effectRadius, boolean forceRemove) {
        List<class_1297> nearbyEntities = owner.method_37908().method_8390(
                class_1297.class,
                owner.method_5829().method_1014(effectRadius + 4), // Adjust detection radius
                entity -> entity != owner // Ignore only the owner
        );

        // Counts non-living entities handled inside the radius. Once 20 are used, each further one
        // met in list order is removed rather than moved.
        int maxNonLivingEntities = 20; // Affect 20 non-living entities at max

        for (class_1297 entity : nearbyEntities) {
            // Skip owner's projectiles
            if (entity instanceof class_1676 projectile && projectile.method_24921() == owner) {
                continue;
            }

            // Calculate distance
            double distance = owner.method_33571().method_1022(entity.method_19538());

            if (distance < effectRadius && !forceRemove) {
                // This vector points from the entity toward the owner, so the −0.1 factor pushes
                // the entity away at 0.1 horizontally while keeping its vertical velocity. An
                // entity 1 block east gives (−1, 0, 0) and so x = 0.1.
                class_243 repelDirection = owner.method_33571().method_1020(entity.method_19538()).method_1029();
                class_243 slowedVelocity = new class_243(
                        repelDirection.field_1352 * -0.1,
                        entity.method_18798().field_1351,
                        repelDirection.field_1350 * -0.1
                );

                // Special case for non-living entities
                if (!(entity instanceof class_1309)) {
                    if (maxNonLivingEntities <= 0) {
                        entity.method_5768(); // Remove excess non-living entities
                        continue;
                    } else {
                        entity.method_5875(true);

                        // If close enough, make it "perfectly" float
                        if (distance <= 1.0) { // Personal "hovering" range
                            slowedVelocity = new class_243(slowedVelocity.field_1352, 0, slowedVelocity.field_1350);
                        } else {
                            slowedVelocity = class_243.field_1353; // Prevent vertical falling
                        }

                        maxNonLivingEntities--; // Reduce allowed non-living entities
                    }
                }

                // Living entities inside the radius reach here with only the horizontal push
                // changed.
                entity.method_18799(slowedVelocity);
                entity.field_6037 = true; // Ensure velocity changes are applied
            } else {
                entity.method_5875(false); // Restore gravity outside the effect radius
            }
        }
    }

}
