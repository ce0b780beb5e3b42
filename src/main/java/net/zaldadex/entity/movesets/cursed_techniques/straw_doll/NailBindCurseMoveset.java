/*
 * Runs a delayed binding strike as a brain behaviour. method_18919 picks and range-checks the
 * brain target, start stores the direction toward it, and after the delay doDelayedAction collects
 * the caster's own NailEntity objects along that direction. The nails are shuffled and all lit at
 * once, then a ScheduledTask, first run after 250 ms and then every 20 ms, triggers one or two of
 * them per run. Each triggered nail stuns and damages living entities near it and spawns a
 * randomly rotated FlashStrike64VFX2. The flow follows the hairpin explosion, with stun in place
 * of knockback.
 */
package net.zaldadex.entity.movesets.cursed_techniques.straw_doll;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class NailBindCurseMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));

    private class_1309 target = null;
    private class_243 direction = null;

    /**
     * Read from the registry under "nail_bind_curse", so a missing entry throws here and the
     * constructor scales what it finds.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("nail_bind_curse")).getDamage();
    private final double castRange = 10.0;

    public NailBindCurseMoveset(int delayTicks,class_1309 entity){
        super(delayTicks);
        damage = JJKEntity.getScaledDamage(damage,entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // Stored on the instance because start reads it to compute direction.
        this.target = BrainUtils.getTargetOfEntity(entity);
        if (this.target == null) {
            return false;
        }
        double distance = entity.method_19538().method_1022(target.method_19538());
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // getNails depends on this being non-null when the delayed action fires.
        this.direction = EntityUtils.getDirectionTarget(entity,target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);
        // The class_3218 cast and all nail work below happen only when field_9236 is false.
        if(entity.method_37908().field_9236){
            return;
        }
        class_3218 world = (class_3218) entity.method_37908();
        List<NailEntity> nails = getNails(entity,(class_3218) entity.method_37908());
        // Shuffling randomises which nails trigger first; getNails returns them in hit-scan order.
        Collections.shuffle(nails);
        playSound(entity,entity.method_24515(),world);

        // All collected nails become active together, before the timer starts turning them off one
        // by one.
        for(NailEntity nail : nails){
            nail.setEnergyActive(true);
            ParticleUtils.spawnParticleForAll(world,nail.method_19538(),new Vector3f(0.0f,0.0f,0.0f), class_2398.field_38002,0.05f,1);
            ParticleUtils.spawnParticleForAll(world,nail.method_19538(),new Vector3f(0.0f,0.0f,0.0f), class_2398.field_11208,0.25f,5);
        }

        new ScheduledTask() {
            // Persists across timer runs and indexes the next nail; each nail is triggered at most
            // once.
            int index = 0;
            @Override
            public void run() {
                // The bound is redrawn on every test, so each run triggers one nail, plus a second
                // with about half probability.
                for (int i = 0; i < new Random().nextInt(1, 3); i++) {
                    // An empty list cancels on the task's first run, 250 ms after the action.
                    if (index >= nails.size()) {
                        cancel(); // Stop when all nails are processed
                        return;
                    }

                    NailEntity nail = nails.get(index);
                    nail.setEnergyActive(false);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0.0f, 1);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0, 0, 0), class_2398.field_38002, 0.0f, 1);

                    // Hits everything in a 3×3×3 cube centred on the nail except the nail and the
                    // caster.
                    List<class_1297> entities = world.method_8390(class_1297.class, new class_238(nail.method_19538(),nail.method_19538()).method_1014(1.5), nearbyEntity -> nearbyEntity != nail && nearbyEntity != entity);
                    for (class_1297 nearby : entities) {
                        if (nearby instanceof class_1309 livingEntity) {
                            // Players are stunned through PlayerManager for 2, while others get
                            // STUN for 20 ticks at amplifier 1, shorter than the 50 used by the
                            // enlarge strike.
                            if(livingEntity instanceof class_3222 player){
                                PlayerManager.stunPlayer(player,2);
                            } else {
                                livingEntity.method_6092(new class_1293(ModEffects.STUN,20,1));
                            }

                            // The living entity is stunned before it takes damage.
                            nearby.method_5643(ModDamageTypes.of(world, ModDamageTypes.CURSE_BIND_NAIL), damage);
                        }
                    }

                    world.method_8396(null, nail.method_24515(), class_3417.field_14606.comp_349(), entity.method_5634(), 1.5f, 2.0f);
                    FlashStrike64VFX2 vfx = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, world, new class_243(3, 3, 3), 0x00EBFB);
                    vfx.method_23327(nail.method_23317(),nail.method_23318()+1.5,nail.method_23321());
                    // Yaw is the caster's method_5791 shifted by 30 to 60 degrees to either side,
                    // and pitch is -90 plus up to 15 either way, e.g. a shift of -42 with pitch
                    // -90+7 gives yaw method_5791-42 and pitch -83.
                    vfx.setRot(entity.method_5791() + (new Random().nextBoolean() ? -1f * new Random().nextFloat(30f,60f) : new Random().nextFloat(30f,60f)), -90f + new Random().nextFloat(-15f,15f));
                    // Spin is 10 to 30 in either direction, chosen independently of the rotation.
                    vfx.setSpinZ(new Random().nextBoolean() ? -1f * new Random().nextFloat(10f,30f) : new Random().nextFloat(10f,30f));
                    world.method_8649(vfx);

                    index++;
                }
            }
        }.runTaskTimer(250,20,TimeUnit.MILLISECONDS);
    }

    /**
     * The hit scan starts 4 blocks ahead of the caster's method_33571 position and keeps only
     * nails whose method_24921 is the caster.
     */
    private List<NailEntity> getNails(class_1309 entity,class_3218 world){
        List<NailEntity> nails = new ArrayList<>();

        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(entity,world,entity.method_33571().method_1019(direction.method_1029().method_1021(4)),direction,10,5);
        for(RaycastUtils.HitResult hitResult : hitResults){
            if(hitResult.getEntity() instanceof NailEntity && ((NailEntity) hitResult.getEntity()).method_24921() == entity){
                nails.add((NailEntity) hitResult.getEntity());
            }
        }
        return nails;
    }

    /**
     * Plays SNAP at the caster's block position when the nails are activated.
     */
    public void playSound(class_1309 player, class_2338 location,class_3218 world){
        world.method_8396(null,location, ModSounds.SNAP, player.method_5634(),2.0f,1.0f);
    }

    /**
     * Exposes the superclass delayTime through DelayedBehaviourAccessor.
     */
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
