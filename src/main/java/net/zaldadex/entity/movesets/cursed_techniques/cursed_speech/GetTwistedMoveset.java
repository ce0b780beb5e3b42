/*
 * Runs a cursed-speech twisting attack as a brain behaviour. method_18919 picks the brain's target
 * and accepts it only within 15 blocks and the follow range. start caches the direction and gives
 * the caster a class_1293. doDelayedAction runs on the server: it screeches, draws
 * BlastAwayMoveset's effects and scans with radius 5 from 4 blocks ahead of the eyes. About 100 ms
 * later it damages each living entity hit, spawns blood and gives it two effects and a sound.
 */
package net.zaldadex.entity.movesets.cursed_techniques.cursed_speech;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class GetTwistedMoveset<E extends class_1309>
        extends ModifiedDelayedBehaviour<E>
        implements DelayedBehaviourAccessor {

    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS
            = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * Base damage comes from the registry entry "get_twisted" and throws if that entry is missing.
     * The constructor then replaces it with the value scaled for the caster.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("get_twisted")).getDamage();

    /**
     * Used both as the start distance limit and as the scan length.
     */
    private final double castRange = 15.0D;

    public GetTwistedMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        damage = JJKEntity.getScaledDamage(damage, entity);
    }

    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // A null target makes the check fail, and each call overwrites the previous target.
        target = BrainUtils.getTargetOfEntity(entity);

        if(target == null) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());

        // The check passes only when the distance is at most 15 and the direction length is below
        // the follow range.
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        this.direction = EntityUtils.getDirectionTarget(entity, target);
        // The caster gets a class_1293 of class_1294.field_5909 with arguments 5 and 20 at the
        // start.
        entity.method_6092(new class_1293(class_1294.field_5909, 5, 20, false, false));
    }


    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);

        // The server-only work below is skipped when field_9236 is true, which keeps the
        // class_3218 cast valid.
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

        // Results from the scan are applied 100 ms later, reading each entity's current position
        // then.
        ScheduledTask task = new ScheduledTask() {
            @Override
            public void run() {
                for (RaycastUtils.HitResult hitResult : hitResults) {
                    // There is no HitType check here: any result whose getEntity is a class_1309
                    // is handled, and a null entity fails instanceof and is skipped.
                    if (hitResult.getEntity() instanceof class_1309 e){
                        if(e instanceof class_3222 p) {
                            // A player with ModEffects.INFINITY is skipped entirely, so it gets no
                            // damage, blood, effects or sound.
                            if (p.method_6059(ModEffects.INFINITY)) {
                                continue;
                            }
                        }
                        e.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.GET_TWISTED, entity), damage);
                        new BloodParticleEffect(10, new class_243(0,0,0), e.method_33571(), world);
                        // Two class_1293 effects follow the damage: class_1294.field_5909 with 40
                        // and 4, and class_1294.field_38092 with 10 and 3.
                        e.method_6092(new class_1293(class_1294.field_5909, 40, 4, true, true, true));
                        e.method_6092(new class_1293(class_1294.field_38092, 10, 3, true, true, true));
                        world.method_8396(null, e.method_24515(), class_3417.field_15069, entity.method_5634(), 1.0f, 1.5f);
                    }
                }
            }
        };

        task.runTaskLater(100L, TimeUnit.MILLISECONDS);
    }

    /**
     * The screech plays at the caster's block position with volume 0.25 and pitch 1.
     */
    public void playSound(class_1309 player, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH, player.method_5634(), 0.25f, 1.0f);
    }

    @Override
    public int getDelayTime() {
        return this.delayTime;
    }


}
