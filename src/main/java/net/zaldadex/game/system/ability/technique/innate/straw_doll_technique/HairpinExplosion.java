/*
 * Detonates the caster's own nails that a hit scan finds ahead of them. `getNails` collects
 * matching `NailEntity` hits, `explodeNails` shuffles and energizes them, and a repeating task
 * detonates them one or two per run. It starts after 500 ms and repeats every 20 ms. Each
 * detonation pushes and damages nearby living entities and spawns particles, a sound and a
 * `Flash32VFX`. The task cancels itself once every nail has been used, and the cast always reports
 * success with no cooldown adjustment.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class HairpinExplosion extends Ability {
    /**
     * Length of the nail-detection scan in blocks, set from `rangeInBlocks`.
     */
    private final double rangeDetectRange;

    public HairpinExplosion(String id, float damage, float cooldown, float cost, double rangeInBlocks, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);

        rangeDetectRange = rangeInBlocks;
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::explodeNails));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> explodeNails(class_3222 player) {
        class_3218 world = player.method_51469();
        // The list is built fresh on each cast and then owned by the scheduled task below.
        List<NailEntity> nails = getNails(player, (class_3218) player.method_37908());

        // Shuffling randomizes the detonation order across the nails found.
        Collections.shuffle(nails);

        PlayerManager.serverPlayFPAnimation(player, "snap");
        playSound(player, player.method_24515(), player.method_51469());

        // Every found nail is energized and marked with particles immediately; detonation comes
        // later.
        for (NailEntity nail : nails) {
            nail.setEnergyActive(true);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(),
                    new Vector3f(0), class_2398.field_38002, 0.05f, 1);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(),
                    new Vector3f(0), class_2398.field_11208, 0.25f, 5);
        }

        // A 500 ms delay, then runs every 20 ms. The screen shake at the start of each run fires
        // even on the run that ends up cancelling.
        new ScheduledTask() {
            // Persists across runs and counts how many nails have been detonated.
            int index = 0;

            @Override
            public void run() {
                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);
                // A new bound is drawn on every loop test. The test at i = 0 always passes (1 or 2
                // > 0), and the test at i = 1 passes only when the fresh draw is 2, so each run
                // detonates one or two nails.
                for (int i = 0; i < (new Random().nextInt(1, 3)); i++) {
                    // Cancels once the list is exhausted. With an empty list, this happens on the
                    // first run.
                    if (index >= nails.size()) {
                        this.cancel();
                        return;
                    }

                    NailEntity nail = nails.get(index);
                    nail.setEnergyActive(false);

                    ParticleUtils.spawnFlashEffect(world, nail.method_19538(), new Vector3f(44F / 255, 232F / 255, 245F / 255), 3);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(),
                            new Vector3f(0), ModParticles.CE_SPARK, 0f, 1);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(),
                            new Vector3f(0), class_2398.field_38002, 0f, 1);

                    // Looks in a box around the nail grown by 1.5 in every direction, excluding
                    // the nail itself and the caster.
                    List<class_1297> entities = world.method_8390(class_1297.class,
                            new class_238(nail.method_19538(), nail.method_19538()).method_1014(1.5),
                            e -> e != nail && e != player);

                    for (class_1297 entity : entities) {
                        if (entity instanceof class_1309) {
                            // Pushes the entity away from the nail with length 0.2. Example: nail
                            // at (0,0,0) and entity at (3,0,0) gives (1,0,0) × 0.2 = (0.2, 0, 0).
                            class_243 launchVector = entity.method_19538().method_1020(nail.method_19538()).method_1029().method_1021(0.2);

                            entity.method_18800(launchVector.method_10216(), launchVector.method_10214(), launchVector.method_10215());

                            if (entity instanceof class_3222 p) {
                                SatinUtil.playEffect(p, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                            }

                            // No attacker is passed to `ModDamageTypes.of` here, but the amount
                            // still comes from the caster's `getHPDamage`.
                            entity.method_5643(ModDamageTypes.of(world, ModDamageTypes.HAIRPIN_EXPLOSION), getHPDamage(player));
                        }
                    }

                    world.method_8396(null, nail.method_24515(), ModSounds.EXPLODE, player.method_5634(), 0.2f, 2f);

                    Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3, 1, 3), 0x2CE8F5);

                    // The flash is placed 0.2 above the nail's position.
                    flash.method_23327(nail.method_23317(), nail.method_23318() + 0.2, nail.method_23321());
                    world.method_8649(flash);

                    ++index;
                }
            }
        }.runTaskTimer(500L, 20L, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    private List<NailEntity> getNails(class_3222 player, class_3218 world) {
        List<NailEntity> nails = new ArrayList<>();


        // The scan starts 4 blocks ahead of the eyes along the normalized look vector, so nails
        // closer than that are not scanned.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
                player,
                world,
                player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4)),
                player.method_5720(),
                rangeDetectRange,
                5
        );

        for (RaycastUtils.HitResult hitResult : hitResults) {
            // Keeps only nails whose `method_24921()` is the caster (reference comparison); other
            // hits are dropped.
            if (hitResult.getEntity() instanceof NailEntity &&
                    ((NailEntity) hitResult.getEntity()).method_24921() == player
            ) {
                nails.add((NailEntity) hitResult.getEntity());
            }
        }

        return nails;
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // Same snap sound as `HairpinEnlargement`, at volume 2 and pitch 1.
        world.method_8396(null, pos, ModSounds.SNAP, entity.method_5634(), 2, 1);
    }
}
