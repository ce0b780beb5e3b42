/*
 * Runs a ranged cursed-speech blast as a brain behaviour. method_18919 takes the brain's target
 * and accepts it only within 15 blocks and the follow range. start caches the direction and
 * applies a class_1293 to the caster. doDelayedAction does the server-side work: it plays a
 * screech, draws BlastAwayMoveset's effects and scans ahead of the caster with radius 5. About 50
 * ms later it applies damage, a flash, a block explosion, particles and a sound to each living
 * entity the scan found.
 */
package net.zaldadex.entity.movesets.cursed_techniques.cursed_speech;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class ExplodeMoveset<E extends class_1309>
        extends ModifiedDelayedBehaviour<E>
        implements DelayedBehaviourAccessor {

    /**
     * One requirement pairs class_4140.field_22355 with class_4141.field_18456, and
     * getMemoryRequirements hands it back.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS
            = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    /**
     * Overwritten on every method_18919 call; start reads whatever value the last check left here.
     */
    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * Read from the registry entry "explode" when the instance is built, and requireNonNull throws
     * if that entry is absent. Field initializers run before the constructor body, so the
     * constructor scales this registry value for the given caster.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("explode")).getDamage();

    /**
     * The start check and the hit scan length both use this 15-block reach.
     */
    private final double castRange = 15.0D;

    public ExplodeMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        damage = JJKEntity.getScaledDamage(damage, entity);
    }

    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // The target is re-read on each check, so a null target ends the check with false and no
        // earlier value is kept.
        target = BrainUtils.getTargetOfEntity(entity);

        if(target == null) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());

        // Both tests must pass: a target 12 away passes the castRange test but still fails if the
        // direction vector's length is not below the follow range.
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        this.direction = EntityUtils.getDirectionTarget(entity, target);
        // The caster gets a class_1293 of class_1294.field_5909 with arguments 5 and 20 as the
        // cast begins.
        entity.method_6092(new class_1293(class_1294.field_5909, 5, 20, false, false));
    }


    @Override
    protected void doDelayedAction(E entity) {
        // The parent's delayed action always runs, even on the side the next check returns from.
        super.doDelayedAction(entity);

        // Everything below runs only when field_9236 is false, and the cast to class_3218 depends
        // on that.
        if(entity.method_37908().field_9236) return;
        class_3218 world = (class_3218) entity.method_5770();

        double rayCastRange = castRange;
        double radius = 5;

        playSound(entity, entity.method_24515(), world);

        // particles!
        BlastAwayMoveset.vfx(entity, castRange, world);

        // calculate entity hit.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(entity,
                world,
                entity.method_33571().method_1019(entity.method_5720().method_1029().method_1021(4)),
                entity.method_5720(),
                rayCastRange,
                radius);

        // Hits are fixed now but applied 50 ms later. Positions are read inside run, so the
        // effects land where each entity is at that moment.
        ScheduledTask task = new ScheduledTask() {
            @Override
            public void run() {
                for (RaycastUtils.HitResult hitResult : hitResults) {
                    // Only entity hits whose entity is a class_1309 count; block hits are ignored.
                    if (hitResult.getType() == RaycastUtils.HitType.ENTITY && (hitResult.getEntity() instanceof class_1309 e)) {

                        // A player with ModEffects.INFINITY takes no damage but still gets the
                        // flash, block explosion, particles and sound below.
                        if (e instanceof class_3222 p) {
                            if (!p.method_6059(ModEffects.INFINITY)) {
                                e.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.EXPLODE, entity), damage);
                            }
                        } else {
                            e.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.EXPLODE, entity), damage);
                        }

                        class_243 entity_pos = e.method_19538();

                        Flash32VFX large_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3, 3, 3), 0xFFFFFF);
                        large_vfx.method_23327(entity_pos.method_10216(), entity_pos.method_10214(), entity_pos.method_10215());
                        world.method_8649(large_vfx);

                        BlockOnlyExplosion explosion = new BlockOnlyExplosion(world, entity, entity_pos.method_10216(), entity_pos.method_10214(), entity_pos.method_10215(), 1.0F);
                        explosion.explode(3, 2.0F);

                        ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), ModParticles.SPARK, 0.5f, 1);
                        ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 1);
                        ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_11204, 0.5f, 5);
                        ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_11236, 0.5f, 10);

                        world.method_8396(null, class_2338.method_49638(entity_pos), ModSounds.EXPLODE, entity.method_5634(), 1.0f, 1.0f);

                    }
                }
            }
        };

        task.runTaskLater(50L, TimeUnit.MILLISECONDS);
    }

    /**
     * The screech plays at volume 0.25 and pitch 1, using the caster's method_5634 value.
     */
    public void playSound(class_1309 player, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH, player.method_5634(), 0.25f, 1.0f);
    }

    @Override
    public int getDelayTime() {
        return this.delayTime;
    }


}
