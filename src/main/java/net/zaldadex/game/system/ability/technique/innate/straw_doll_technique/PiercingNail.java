/*
 * Fires nails from in front of the caster, with the attack chosen by how long the hold lasts.
 * addHoldFunctions pairs three names with three functions in matching order at thresholds 0, 300
 * and 800: a single shot, a fan of three and a ten-nail burst. Every attack goes through
 * summonNail, which spawns a nail owned by the player and carrying its HP damage, with method_5875
 * set to true. A scheduled task later gives the nail velocity and sets that flag back to false.
 * The single and triple shots fix their aim at cast time and launch 100 ms later, while the
 * barrage reads the aim again for each nail.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class PiercingNail extends Ability {
    /**
     * Speed multiplier applied to the unit look vector at launch; the barrage adds up to 0.4 on
     * top of it.
     */
    private final double nailBaseSpeed;

    public PiercingNail(String id, float damage, float cooldown, float cost, double nailBaseSpeed, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        this.nailBaseSpeed = nailBaseSpeed;
    }

    @Override
    public void addHoldFunctions() {
        // Names are added in the same order as the functions below, so index 0 names the single
        // shot, 1 the triple and 2 the barrage.
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.piercing_nail.hold_function.nail_shot").method_54663(0x2CE8F5));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.piercing_nail.hold_function.triple_nails").method_54663(0x2CE8F5));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.piercing_nail.hold_function.nail_barrage").method_54663(0x2CE8F5));

        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::shootNail));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(300), this::tripleNails));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(800), this::nailBarrage));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> shootNail(class_3222 player) {
        class_3218 world = player.method_51469();

        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 scaledLookVec = lookVec.method_1021(1.0D);
        // The nail appears one block ahead of the eyes. Scaling by 1.0 leaves the look vector
        // unchanged.
        class_243 nailPos = eyePos.method_1019(scaledLookVec);

        NailEntity nail = summonNail(player, nailPos, world);

        shootNailSound(player, player.method_24515(), world);

        // Launch comes 100 ms after the spawn. The direction uses the look vector captured at cast
        // time, not the player's aim at launch.
        new ScheduledTask() {
            @Override
            public void run() {
                nail.method_18799(scaledLookVec.method_1021(nailBaseSpeed));
                nail.field_6037 = true;
                nail.method_5875(false);
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    public class_3545<Boolean, Long> tripleNails(class_3222 player) {
        class_3218 world = player.method_51469();

        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 scaledLookVec = lookVec.method_1021(1.0D);
        class_243 nailPos2 = eyePos.method_1019(scaledLookVec);

        // One-block side offsets are turned by the negated yaw into the player's frame. Pitch is
        // not used, so the row stays level.
        class_243 rightOffset = VectorUtils.rotateAroundY(new class_243(1.0, 0.0, 0.0), -player.method_36454());
        class_243 leftOffset = VectorUtils.rotateAroundY(new class_243(-1.0, 0.0, 0.0), -player.method_36454());

        class_243 nailPos1 = nailPos2.method_1019(rightOffset);
        class_243 nailPos3 = nailPos2.method_1019(leftOffset);

        NailEntity[] nails = new NailEntity[3];

        // This sound plays once here and again inside each summonNail call, four times in all.
        summonNailSound(player, player.method_24515(), world);
        for (int t = 0; t < 3; t++) {
            // Spawn order: nails[0] at nailPos3 (leftOffset), nails[1] at nailPos2, nails[2] at
            // nailPos1 (rightOffset). The launch loop relies on this order: nails[0] turns -15,
            // nails[1] flies straight and nails[2] turns +15.
            nails[t] = summonNail(player, t == 0 ? nailPos3 : t == 1 ? nailPos2 : nailPos1, world);
        }

        new ScheduledTask() {
            // Counts nails within the single launch run to pick each nail's turn.
            int i = 0;

            @Override
            public void run() {
                shootNailSound(player, player.method_24515(), world);

                for (NailEntity nail : nails) {
                    class_243 targetDirection = i == 0 ? VectorUtils.rotateAroundY(scaledLookVec, -15f) : i == 1 ? scaledLookVec : VectorUtils.rotateAroundY(scaledLookVec, 15f);

                    nail.method_18799(targetDirection.method_1021(nailBaseSpeed));
                    nail.field_6037 = true;
                    nail.method_5875(false);

                    i++;
                }
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    public class_3545<Boolean, Long> nailBarrage(class_3222 player) {
        class_3218 world = player.method_51469();

        // Fires at once and then every 20 ms, so the ten nails leave at 0, 20, and so on up to 180
        // ms, and the run at 200 ms cancels.
        new ScheduledTask() {
            int t = 0;
            final int totalNails = 10;

            @Override
            public void run() {
                // The run cancels once t reaches totalNails, so t = 0..9 fires 10 nails and the 11th
                // run stops.
                if (t >= totalNails) { cancel(); return; }

                // Aim is read fresh on each run, so turning the view steers the rest of the burst.
                class_243 eyePos = player.method_33571();
                class_243 lookVec = player.method_5720();
                class_243 scaledLookVec = lookVec.method_1021(1.0D);
                shootNailSound(player, player.method_24515(), world);
                NailEntity nail = summonNail(player, eyePos.method_1019(scaledLookVec), world);

                // Each nail's speed is nailBaseSpeed plus a random 0 to 0.4. Its direction is
                // turned by random amounts below 10 and below 5 through rotateVector.
                nail.method_18799(VectorUtils.rotateVector(scaledLookVec.method_1021(nailBaseSpeed + (float) (Math.random() * 0.4)), (float) (Math.random() * 10.0), (float) (Math.random() * 5.0)));
                nail.field_6037 = true;
                nail.method_5875(false);

                t++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);

        // Unlike the other two shots, this one returns 2 as the second value.
        return new class_3545<>(true, 2L);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {

    }

    /**
     * Plays the summon sound itself, so callers that also play it produce it twice. The nail faces
     * along the player's yaw with the pitch negated, takes the player as owner and getHPDamage as
     * its damage, and keeps method_5875 true until a launch task clears it.
     */
    public NailEntity summonNail(class_3222 player, class_243 nailPos, class_3218 world) {
        summonNailSound(player, player.method_24515(), world);

        NailEntity nail = new NailEntity(ModEntities.NAIL_ENTITY, player, world);
        nail.method_23327(nailPos.field_1352, nailPos.field_1351, nailPos.field_1350);
        nail.setRot(player.method_36454(), -player.method_36455());
        nail.method_7432(player);
        nail.method_7438(getHPDamage(player));
        nail.method_5875(true);

        world.method_8649(nail);

        return nail;
    }

    public void summonNailSound(class_3222 player, class_2338 pos, class_3218 world) {
        // Volume 2, pitch 1.5, at the caster's block.
        world.method_8396(null, pos, class_3417.field_24063, player.method_5634(), 2, 1.5f);
    }

    public void shootNailSound(class_3222 player, class_2338 pos, class_3218 world){
        world.method_8396(null, pos, (class_3414) class_3417.field_15001.comp_349(), player.method_5634(), 1.5f, 1.5f);
    }
}
