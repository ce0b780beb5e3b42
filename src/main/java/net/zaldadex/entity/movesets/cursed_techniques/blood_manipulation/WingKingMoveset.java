/*
 * Puts the caster into a timed Wing King state. method_18919 caches a target within 15 and the
 * follow range. When field_9236 is false, doDelayedAction plays a ping and spawns splash and flash
 * effects at the caster. It then applies the WING_KING effect, turns on the NPC wing render,
 * schedules a one-shot task that turns the render off 30 seconds later, and starts the ability's
 * cooldown.
 */
package net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.WingKing;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class WingKingMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {

    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));
    private class_1309 target = null;
    private class_243 direction = null;
    private float damage = 0.0f;
    private final double castRange = 15;
    public WingKingMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);
        this.damage = (float) JJKEntity.getScaledDamage(damage, entity);
    }
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if (this.target == null) {
            return false;
        } else {
            double distance = entity.method_19538().method_1022(target.method_19538());
            // The cast gate allows a distance of at most 15 and also requires the direction vector
            // to be shorter than the follow range.
            return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
        }
    }
    protected void start(E entity) {
        direction = EntityUtils.getDirectionTarget(entity, target);
    }
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);

        if (entity.method_37908().field_9236) return;

        class_3218 world = (class_3218) entity.method_5770();

        // The ping and both particle effects are centred on the caster's own position, each
        // particle effect with a scale of 4 on every axis.
        SoundUtils.ping(entity, 1.5f);
        ParticleUtils.spawnBloodSplashVFX(world, entity.method_19538(), 0, 0, 0xffffff, new class_243(4, 4, 4));
        ParticleUtils.spawnBloodFlashVFX(world, entity.method_19538(), 0, 0, 0xffffff, new class_243(4, 4, 4));


        // The duration is 20 * 30 = 600; if it counts game ticks at the usual 20 per second, it
        // matches the 30-second task below that clears the render.
        entity.method_6092(new class_1293(ModEffects.WING_KING, 20 * 30, 0, false, false, true));

        // Only NPCEntity has a render flag; any other living caster gets the effect and cooldown
        // without it.
        if (entity instanceof NPCEntity) {
            NPCEntity npc = (NPCEntity) entity;
            npc.setWingKingRender(true);
        }

        // This task runs once, 30 seconds later, and only clears the render flag; the effect runs
        // out on its own duration.
        new ScheduledTask() {
            @Override
            public void run() {
                if (entity instanceof NPCEntity) {
                    NPCEntity npc = (NPCEntity) entity;
                    npc.setWingKingRender(false);
                }
            }
        }.runTaskLater(30, TimeUnit.SECONDS);
        // The cooldown starts at release, after the effect is applied, rather than in start.
        WingKing.startCooldown(entity);
    }
    protected void stop(E entity) {
        super.stop(entity);
    }
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
