/*
 * Runs a brain behaviour that throws nail projectiles at the mob's current target once a delay has
 * passed. method_18919 stores the target and decides whether to start, and start captures a first
 * direction and plays an NPC animation. After the delay, doDelayedAction recomputes the direction
 * and picks one of three attack patterns at random. Each pattern spawns nails through summonNail
 * and then sets their velocity from a ScheduledTask. The target and direction fields carry state
 * between these calls, so method_18919 has to run before start and doDelayedAction.
 */
package net.zaldadex.entity.movesets.cursed_techniques.straw_doll;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class PiercingNailMoveset<E extends class_1309>
        extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    /**
     * The single memory requirement pair is returned by getMemoryRequirements, and this one static
     * list is shared by every instance.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS
            = ObjectArrayList.of(
                    Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    // Nullable things;
    private class_1309 target = null;
    private class_243 direction = null;

    /**
     * requireNonNull throws NullPointerException if no "piercing_nail" ability is registered, so
     * construction fails rather than continuing without a base damage.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("piercing_nail")).getDamage();
    /**
     * Compared against the entity-to-target distance in method_18919, so the behaviour can start
     * only with the target 10 or fewer units away.
     */
    private final double castRange = 10D;
    /**
     * Scales the aim vector both for the spawn offset in front of the eyes and for nail velocity;
     * at 1 both keep the length of the vector from getDirectionTarget.
     */
    private final double nailBaseSpeed = 1D;

    public PiercingNailMoveset(int delayTicks, class_1309 entity)
    {
        super(delayTicks);
        // Field initializers run after super and before this line, so damage still holds the
        // registry value here and is replaced by its scaled value; summonNail later reads this
        // scaled value.
        this.damage=JJKEntity.getScaledDamage(damage, entity);
    }

    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // The target is kept in a field because start and doDelayedAction read it later without
        // looking it up again.
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;

        // Check if target is within the cast range
        double distance = entity.method_19538().method_1022(target.method_19538());
        // Both tests must pass: for example, a distance of 8 passes castRange, yet the check still
        // fails if the getDirectionTarget vector is at least the entity's follow range long.
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Only a first value: doDelayedAction overwrites it, so the nails aim where the target is
        // when the delay ends.
        direction = EntityUtils.getDirectionTarget(entity,target);
        if (entity instanceof NPCEntity npc) {
            npc.triggerMoveAnimation(NPCEntity.MoveAnimation.SPELL3, 1);
        }
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);
        // Nothing is spawned when the world's field_9236 flag is set, and the casts to class_3218
        // below rely on this return.
        if (entity.method_37908().field_9236) return;

        class_1937 world = entity.method_37908();

        direction = EntityUtils.getDirectionTarget(entity, target);

        // Math.random is in [0, 1), so times 3 and truncated it gives 0, 1 or 2 with about equal
        // odds; for example, 0.7 gives 2.1 and then 2, which picks nailBarrage.
        int random = (int) (Math.random() * 3);
        ProjectJJK.LOGGER.info("Random: " + random);

        switch (random) {
            case 0:
                shootNail(entity, (class_3218) world);
                break;
            case 1:
                tripleNails(entity, (class_3218) world);
                break;
            case 2:
                nailBarrage(entity, (class_3218) world);
                break;
        }
    }

    /**
     * Spawns one nail a nailBaseSpeed step ahead of the eyes along direction, then launches it 100
     * ms later.
     */
    public void shootNail(class_1309 player, class_3218 world) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = direction;
        class_243 scaledLookVec = lookVec.method_1021(nailBaseSpeed);
        class_243 nailPos = eyePos.method_1019(scaledLookVec);

        NailEntity nail = summonNail(player, nailPos, world);

        shootNailSound(player, player.method_24515(), world);
        new ScheduledTask() {
            public void run() {
                // Multiplying by 1.0 leaves the vector unchanged, so the launch speed equals the
                // spawn offset's length; summonNail passed true to method_5875, and this release
                // passes false.
                nail.method_18799(scaledLookVec.method_1021(1.0D));
                nail.field_6037 = true;
                nail.method_5875(false);
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
    }

    public void tripleNails(class_1309 player, class_3218 world) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = direction;
        class_243 scaledLookVec = lookVec.method_1021(nailBaseSpeed);
        class_243 nailPos2 = eyePos.method_1019(scaledLookVec);

        // rotation start from the front.
        class_243 rightOffset = VectorUtils.rotateAroundY(new class_243(1, 0, 0), -player.method_36454());
        class_243 leftOffset = VectorUtils.rotateAroundY(new class_243(-1, 0, 0), -player.method_36454());

        class_243 nailPos1 = nailPos2.method_1019(rightOffset);
        class_243 nailPos3 = nailPos2.method_1019(leftOffset);

        NailEntity[] nails = new NailEntity[3];

        summonNailSound(player, player.method_24515(), world);
        for (int t = 0; t < 3; t++) {
            // The array order is nails[0] on the left offset, nails[1] in the centre and nails[2]
            // on the right offset.
            nails[t] = summonNail(player, t == 0 ? nailPos3 : (t == 1 ? nailPos2 : nailPos1), world);
        }

        new ScheduledTask() {
            int i = 0;
            public void run() {
                shootNailSound(player, player.method_24515(), world);
                for (NailEntity nail : nails) {
                    // i follows array order, so the left nail gets -15, the centre nail the
                    // straight aim and the right nail 15; the task runs only once, so i is never
                    // reset.
                    class_243 targetDirection = i == 0 ? VectorUtils.rotateAroundY(scaledLookVec, -15) : (i == 1 ? scaledLookVec : VectorUtils.rotateAroundY(scaledLookVec, 15));
                    nail.method_18799(targetDirection.method_1021(nailBaseSpeed));
                    nail.field_6037 = true;
                    nail.method_5875(false);
                    i++;
                }
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
    }

    public void nailBarrage(class_1309 entity, class_3218 world) {
        class_243 eyePos = entity.method_33571();
        class_243 lookVec = direction;
        // eyePos and scaledLookVec are captured once, so all ten nails start from the same point
        // and aim, even if the entity moves during the barrage.
        class_243 scaledLookVec = lookVec.method_1021(nailBaseSpeed);
        new ScheduledTask() {
            int t = 0;
            final int totalNails = 10;
            public void run() {
                // The check is t >= totalNails, so t runs from 0 to 9 and 10 nails fire, one every
                // 20 ms, about 200 ms in all.
                if (t >= totalNails) {
                    cancel();
                    return;
                }
                shootNailSound(entity, entity.method_24515(), world);
                NailEntity nail = summonNail(entity, eyePos.method_1019(scaledLookVec), world);
                // The speed factor is 1 plus up to 0.4, so a random value of 0.25 gives 1.1;
                // rotateVector then adds random spreads of up to 10 and 5.
                nail.method_18799(VectorUtils.rotateVector(scaledLookVec.method_1021( nailBaseSpeed + (float) (Math.random() * 0.4)), (float) (Math.random() * 10f), (float) (Math.random() * 5f)));
                nail.field_6037 = true;
                nail.method_5875(false);
                t++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);

    }

    public NailEntity summonNail(class_1309 player, class_243 nailPos, class_3218 world)
    {
        // The summon sound plays on every call, so tripleNails plays it four times, and each
        // barrage nail plays it together with the shoot sound.
        summonNailSound(player, player.method_24515(), world);

        NailEntity nail = new NailEntity(ModEntities.NAIL_ENTITY, player, world);
        nail.method_23327(nailPos.field_1352, nailPos.field_1351, nailPos.field_1350);
        // Takes the caster's yaw and negated pitch, so the nail faces the same way at spawn.
        nail.setRot(player.method_36454(), -player.method_36455());
        nail.method_7432(player);
        // Gives each nail the scaled damage that the constructor computed.
        nail.method_7438(damage);
        nail.method_5875(true);
        world.method_8649(nail);

        return nail;
    }

    public void summonNailSound(class_1309 player, class_2338 pos, class_3218 world)
    {
        world.method_8396(null, pos, class_3417.field_24063, player.method_5634(), 2.0f, 1.5f);
    }

    public void shootNailSound(class_1309 player, class_2338 pos, class_3218 world)
    {
        world.method_8396(null, pos, class_3417.field_15001.comp_349(), player.method_5634(), 1.5f, 1.5f);
    }

    /**
     * Returns the superclass's delayTime through the DelayedBehaviourAccessor interface.
     */
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
