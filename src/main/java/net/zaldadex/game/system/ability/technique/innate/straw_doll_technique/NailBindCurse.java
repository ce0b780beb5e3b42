/*
 * Detonates the caster's own nails that lie along their line of sight. On the first hold tick,
 * returnNails calls getNails, which runs a hit-scan and keeps only NailEntity hits owned by this
 * player. It shuffles them and marks every one as energised. A repeating task then walks the
 * shuffled list through a shared index and sets off one or two nails per run. Each burst stuns and
 * damages living entities near that nail, skipping the caster and the nail itself, and spawns a
 * randomly tilted strike effect.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class NailBindCurse extends Ability {
    /**
     * Maximum reach of the hit-scan in getNails, taken straight from the constructor's
     * rangeInBlocks.
     */
    private final double rangeDetectRange;

    public NailBindCurse(String id, float damage, float cooldown, float cost, double rangeInBlocks, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        this.rangeDetectRange = rangeInBlocks;
    }

    @Override
    public void addHoldFunctions() {
        // Threshold 0 runs returnNails as soon as the hold begins. It is registered before the
        // base method is called.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::returnNails));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> returnNails(class_3222 player) {
        class_3218 world = player.method_51469();
        List<NailEntity> nails = getNails(player, (class_3218) player.method_37908());
        // Shuffling randomises the detonation order, since the timer below takes nails from index
        // 0 upward.
        Collections.shuffle(nails);

        PlayerManager.serverPlayFPAnimation(player, "snap");
        playSound(player, player.method_24515(), player.method_51469());

        // Every nail found is energised at once. Each one is switched off again only when its turn
        // comes in the timer.
        for(NailEntity nail : nails) {
            nail.setEnergyActive(true);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0f,0f,0f), class_2398.field_38002, 0.05f, 1);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0f,0f,0f), class_2398.field_11208, 0.25f, 5);
        }

        // The first run comes 250 ms after the cast, then one every 20 ms. The index field is the
        // task's only state and carries over between runs. With an empty list, the first run
        // cancels straight away.
        new ScheduledTask() {
            int index = 0;

            @Override
            public void run() {
                // The bound is re-rolled on each check. i = 0 always passes because nextInt(1, 3)
                // returns 1 or 2, while i = 1 passes only when that roll is 2, so each run fires
                // one or two nails.
                for(int i = 0; i < new Random().nextInt(1, 3); i++) {
                    // Checked inside the loop so that a second nail in the same run cannot read
                    // past the end of the list.
                    if(index >= nails.size()) { cancel(); return; }

                    NailEntity nail = nails.get(index);
                    nail.setEnergyActive(false);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0f,0f,0f), ModParticles.CE_SPARK, 0f, 1);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0f,0f,0f), class_2398.field_38002, 0.0f, 1);

                    // Targets are the entities in a box grown by 1.5 around the nail's position,
                    // excluding the nail and the caster.
                    List<class_1297> entities = world.method_8390(class_1297.class, new class_238(nail.method_19538(), nail.method_19538()).method_1014(1.5), (entity1) -> entity1 != nail && entity1 != player);
                    for(class_1297 entity : entities) {
                        // Only living entities are affected. Players are stunned through
                        // PlayerManager with a value of 2, others get STUN for 20 ticks at
                        // amplifier 1, and both then take the curse damage.
                        if(entity instanceof class_1309) {
                            if(entity instanceof class_3222 p) {
                                PlayerManager.stunPlayer(p, 2);
                            } else {
                                ((class_1309) entity).method_6092(new class_1293(ModEffects.STUN, 20, 1));
                            }

                            entity.method_5643(ModDamageTypes.of(world, ModDamageTypes.CURSE_BIND_NAIL), NailBindCurse.this.getHPDamage(player));
                        }
                    }

                    world.method_8396(null, nail.method_24515(), (class_3414) class_3417.field_14606.comp_349(), player.method_5634(), 1.5f, 2.0f);

                    // The strike effect sits 1.5 blocks above the nail. Its yaw is the caster's
                    // head yaw pushed 30 to 60 either way, its pitch is -90 give or take up to 15,
                    // and it spins at 10 to 30 in a random direction.
                    FlashStrike64VFX2 vfx = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, world, new class_243(3D, 3D, 3D), 0xEBFB);
                    vfx.method_23327(nail.method_23317(), nail.method_23318() + 1.5, nail.method_23321());
                    vfx.setRot(player.method_5791() + (new Random().nextBoolean() ? -1.0f * new Random().nextFloat(30, 60) : new Random().nextFloat(30, 60)), -90 + new Random().nextFloat(-15, 15));
                    vfx.setSpinZ(new Random().nextBoolean() ? -1.0f * new Random().nextFloat(10, 30) : new Random().nextFloat(10, 30));
                    world.method_8649(vfx);

                    index++;
                }

            }
        }.runTaskTimer(250, 20, TimeUnit.MILLISECONDS);

        // The same pair is returned whether or not any nail was found.
        return new class_3545<>(true, 0L);
    }

    private List<NailEntity> getNails(class_3222 player, class_3218 world) {
        List<NailEntity> nails = new ArrayList<>();

        // The scan starts four blocks out along the normalised look direction rather than at the
        // eyes, and covers rangeDetectRange; the 5 is passed to performHitScan as is.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, world, player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4)), player.method_5720(), rangeDetectRange, 5D);
        for(RaycastUtils.HitResult hitResult : hitResults) {
            // Nails are matched on owner identity, so other players' nails in the scan are
            // ignored.
            if (hitResult.getEntity() instanceof NailEntity && ((NailEntity) hitResult.getEntity()).method_24921() == player) {
                nails.add((NailEntity) hitResult.getEntity());
            }
        }

        return nails;
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // Snap sound at the given block position, volume 2, pitch 1.
        world.method_8396(null, pos, ModSounds.SNAP, entity.method_5634(), 2F, 1.0F);
    }
}
