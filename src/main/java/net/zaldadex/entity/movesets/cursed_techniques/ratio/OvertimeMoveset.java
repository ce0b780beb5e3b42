/*
 * Gives a mob's AI a close-range self-buff: with an attack target within 10 blocks, it waits out
 * its delay and then, on the server, applies the Overtime effect, plays a ping and a sound, and
 * spawns flash particles at the caster. A one-shot scheduled task does that work and then starts a
 * repeating task. The repeating task keeps an aura entity and an aura VFX on the caster and
 * refreshes a speed boost. It ends itself, removing both auras, once Overtime is gone or the
 * caster dies or is removed.
 */
package net.zaldadex.entity.movesets.cursed_techniques.ratio;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.zaldadex.entity.custom.vfx.ce_aura_effect.CEAuraVFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.Overtime;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class OvertimeMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    /**
     * The behaviour can only start while the attack-target memory holds a value, which the start
     * check then reads through BrainUtils.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * Begins as the registry's base damage for "overtime" (requireNonNull throws if that id is not
     * registered) and is rescaled for the caster in the constructor.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("overtime")).getDamage();
    private final double castRange = 10;

    /**
     * Supplies the effect length; the cast throws a ClassCastException if "overtime" maps to
     * another ability type.
     */
    private final @NotNull Overtime overtime;

    public OvertimeMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        damage = JJKEntity.getScaledDamage(damage, entity);
        overtime = (Overtime) AbilityRegistry.getAbilityByIdentifier("overtime");
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // The target is cached in the field so start can aim at it, and a null target refuses the
        // cast. Example: a target 9 blocks away passes the 10-block castRange, one at 10.5 does
        // not, and the direction's length must also stay under the caster's follow range.
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null)
            return false;

        double distance = entity.method_19538().method_1022(target.method_19538());

        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        direction = EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);

        // Effects and entity spawns happen only on the server side.
        if (entity.method_37908().field_9236)
            return;

        final class_3218 world = (class_3218) entity.method_37908();

        new ScheduledTask() {
            int t = 0;
            @Override
            public void run() {
                if (entity.method_29504()) {
                    cancel();
                    return;
                }

                // t starts at 0, so this branch runs on the first run and the task cancels itself
                // right after, making it a one-shot action; a caster already dead by then gets
                // nothing.
                if (t >= 0) {
                    // sound
                    SoundUtils.ping(entity, 0.5f);

                    entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14970, entity.method_5634(), 0.5f, 1f);

                    entity.method_6092(new class_1293(ModEffects.OVERTIME, overtime.getOvertimeDuration(), 0, false, false, true));

                    ParticleUtils.spawnFlash32VFX(world, entity.method_19538(), 0, 0, 0x2CE8F5, new class_243(4.0, 1.0, 4.0));
                    ParticleUtils.spawnFlashEffect(world, entity.method_19538(), new Vector3f(0.17254902f, 0.9098039f, 0.9607843f), 5);

                    // Called after the effect is added, because the aura task tears itself down on
                    // its first run if the caster lacks Overtime.
                    overtimeTick(entity, world);

                    cancel();
                }

                t++;
            }
        }.runTaskTimer(0, 1, TimeUnit.SECONDS);
    }

    private void overtimeTick(class_1309 livingEntity, class_3218 world) {
        // The aura sits 0.1 below the caster's position and the VFX 2.5 above it; the repeating
        // task keeps the same offsets.
        CEAuraEntity aura = new CEAuraEntity(ModEntities.CE_AURA_ENTITY, world);
        aura.method_23327(livingEntity.method_23317(), livingEntity.method_23318() - 0.1, livingEntity.method_23321());
        world.method_8649(aura);

        CEAuraVFX auraVfx = new CEAuraVFX(ModEntities.CE_AURA_VFX, world, new class_243(5, 1, 5), 0xFFFFFF);
        auraVfx.method_23327(livingEntity.method_23317(), livingEntity.method_23318() + 2.5, livingEntity.method_23321());
        auraVfx.setRot(0, -90);
        world.method_8649(auraVfx);

        new ScheduledTask() {
            @Override
            public void run() {
                // Runs every 20 ms. Teardown kills both aura entities so neither outlives the
                // buff; otherwise the 30-tick speed effect at amplifier 6 is re-applied long
                // before it could lapse, and both auras follow the caster, with the VFX turned to
                // its yaw.
                if (!(livingEntity.method_6059(ModEffects.OVERTIME)) || livingEntity.method_29504() || livingEntity.method_31481()) {
                    aura.method_5768();
                    auraVfx.method_5768();
                    cancel();
                } else {
                    livingEntity.method_6092(new class_1293(class_1294.field_5904, 30, 6, false, false, true));
                    aura.setCustomPos(new Vector3f((float) livingEntity.method_23317(), (float) livingEntity.method_23318() - 0.1f, (float) livingEntity.method_23321()));
                    auraVfx.setCustomPos(new Vector3f((float) livingEntity.method_23317(), (float) livingEntity.method_23318() + 2.5f, (float) livingEntity.method_23321()));
                    auraVfx.setRot(livingEntity.method_36454(), -90);
                }
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getDelayTime() {
        // Exposes the superclass delayTime through DelayedBehaviourAccessor.
        return delayTime;
    }
}
