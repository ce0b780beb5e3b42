/*
 * Runs a delayed area burst as a brain behaviour. As in the other straw-doll movesets,
 * method_18919 picks and range-checks the brain target and start stores the direction toward it.
 * After the delay, doDelayedAction gathers the caster's own NailEntity objects along that
 * direction, shuffles them, plays SNAP and lights every nail at once. A repeating ScheduledTask,
 * first run after 500 ms and then every 20 ms, detonates one or two nails per run: it pushes and
 * damages living entities around each nail, shakes player screens and spawns a Flash32VFX. A
 * counter inside the task walks the shuffled list until it is exhausted.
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
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class HairpinExplosionMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));

    private class_1309 target = null;
    private class_243 direction = null;

    /**
     * Fetched from the registry under "hairpin_explosion"; requireNonNull throws if it is missing,
     * and the constructor then overwrites it with the scaled value.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("hairpin_explosion")).getDamage();
    private final double castRange = 10.0;

    public HairpinExplosionMoveset(int delayTicks,class_1309 entity){
        super(delayTicks);
        damage = JJKEntity.getScaledDamage(damage,entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if (this.target == null) {
            return false;
        }
        double distance = entity.method_19538().method_1022(target.method_19538());
        // A target at distance 10.0 passes the first test and one at 10.01 fails, regardless of
        // follow range.
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // getNails later reads this direction, so it must be set before doDelayedAction runs.
        this.direction = EntityUtils.getDirectionTarget(entity,target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);
        if(entity.method_37908().field_9236){
            return;
        }
        class_3218 world = (class_3218) entity.method_37908();
        // Only nails owned by this caster are returned; an empty list leads to a sound, no
        // detonations and a task that cancels on its first run.
        List<NailEntity> nails = getNails(entity,(class_3218) entity.method_37908());
        // Shuffling makes detonation order random instead of following the hit-scan order.
        Collections.shuffle(nails);
        playSound(entity,entity.method_24515(),world);

        // Every nail is activated before any detonates, and each is switched off again only when
        // its own turn comes.
        for(NailEntity nail : nails){
            nail.setEnergyActive(true);
            ParticleUtils.spawnParticleForAll(world,nail.method_19538(),new Vector3f(0.0f,0.0f,0.0f), class_2398.field_38002,0.05f,1);
            ParticleUtils.spawnParticleForAll(world,nail.method_19538(),new Vector3f(0.0f,0.0f,0.0f), class_2398.field_11208,0.25f,5);
        }

        new ScheduledTask() {
            // Lives inside the task instance, so it persists across timer runs and marks the next
            // nail to detonate.
            int index = 0;
            @Override
            public void run() {
                // The bound is redrawn on each test, so i=0 always passes (bound 1 or 2), i=1
                // passes only when 2 is drawn, about half the time, and i=2 never passes, giving
                // one or two nails per run.
                for (int i = 0; i < new Random().nextInt(1, 3); i++) {
                    // The exhaustion check is inside the loop, so a run that starts with one nail
                    // left detonates it and then cancels on the next run.
                    if (index >= nails.size()) {
                        cancel(); // Stop when all nails are processed
                        return;
                    }

                    NailEntity nail = nails.get(index);
                    nail.setEnergyActive(false);
                    ParticleUtils.spawnFlashEffect(world, nail.method_19538(), new Vector3f(44f / 255f, 232f / 255f, 245f / 255f), 3);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0.0f, 1);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0, 0, 0), class_2398.field_38002, 0.0f, 1);

                    // A zero-size box at the nail grown by 1.5 each way gives a 3×3×3 cube; the
                    // nail and the caster are excluded, so the caster is never caught by its own
                    // nails.
                    List<class_1297> entities = world.method_8390(class_1297.class, new class_238(nail.method_19538(),nail.method_19538()).method_1014(1.5), nearbyEntity -> nearbyEntity != nail && nearbyEntity != entity);
                    for (class_1297 nearby : entities) {
                        if (nearby instanceof class_1309) {
                            // Normalised direction from the nail to the entity scaled to 0.5, e.g.
                            // an entity offset (3,0,4) gets (0.6,0,0.8) then (0.3,0,0.4).
                            class_243 launchVector = nearby.method_19538().method_1020(nail.method_19538()).method_1029().method_1021(0.5);
                            nearby.method_18800(launchVector.method_10216(), launchVector.method_10214(), launchVector.method_10215());
                            if (nearby instanceof class_3222 player) {
                                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                            }
                            // Unlike the enlarge strike, this damage source is built without the
                            // caster.
                            nearby.method_5643(ModDamageTypes.of(world, ModDamageTypes.HAIRPIN_EXPLOSION), damage);
                        }
                    }

                    world.method_8396(null, nail.method_24515(), ModSounds.EXPLODE, entity.method_5634(), 0.2f, 2f);
                    Flash32VFX flash32VFX = new Flash32VFX(ModEntities.FLASH32_VFX,world,new class_243(3, 1, 3),0x2CE8F5);
                    flash32VFX.method_23327(nail.method_23317(),nail.method_23318()+0.2,nail.method_23321());

                    world.method_8649(flash32VFX);
                    index++;
                }
            }
        }.runTaskTimer(500,20,TimeUnit.MILLISECONDS);
    }
    /**
     * Scans from 4 blocks ahead of the caster's method_33571 position along direction, passing 10
     * and 5, and keeps only NailEntity hits whose method_24921 is this caster.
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
     * Plays the SNAP sound at the caster's block position at the start of the burst.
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
