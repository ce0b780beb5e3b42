/*
 * Implements a hold-cast pull. cast only starts vfx, whose 50 ms timer spawns a
 * LimitlessBlueEntity 2 units ahead of the eyes. The same timer collects the nearby living
 * entities once, when the task is built. On the fourth run it hands that list to attract, a second
 * timer that on every run pushes each listed entity toward the point, then damages and drops any
 * entity within 4 units. The vfx timer triggers the entity's explode animation and discards it on
 * its own schedule, whether or not attract is still running.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Blue extends Ability {

    /**
     * Sets the search box around the spawn point, which is built with radius + 4. For example,
     * radius 6 gives 10.
     */
    private final int radius;
    /**
     * Distance ahead of the eyes, along the unnormalized look vector, where Blue is placed.
     */
    private final double spawnDistance = 2.0;

    public Blue(String id, float damage, float cooldown, float cost, int radius, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);

        this.radius = radius;

        // The cooldown is cast to int, dropping any fraction, so 7.5 becomes 7.
        addDependentAbility("purple", (int) getCooldown());
        addDependentAbility("purple_spark", (int) getCooldown());
    }

    /**
     * pos is the pull centre. attractedEntities is the list built in vfx and is shrunk in place by
     * this task.
     */
    private void attract(class_3222 player, class_243 pos, List<class_1309> attractedEntities)
    {
        // Starts after 200 ms and repeats every 50 ms.
        new ScheduledTask()
        {
            final List<class_1540> attractedBlocks = new ArrayList<>();
            final List<class_1309> entitiesToRemove = new ArrayList<>();
            final List<class_1540> blocksToRemove = new ArrayList<>();

            int t = 0;
            final int maxTicks = 20;

            @Override
            public void run() {

                for (class_1309 attractedEntity : attractedEntities) {
                    // An entity closer than 4 units is damaged and queued for removal, but it
                    // still receives this run's push below. Removal afterwards keeps it from being
                    // damaged on later runs.
                    if (attractedEntity.method_19538().method_1022(pos) < 4.0)
                    {
                        attractedEntity.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.BLUE, player), getHPDamage(player));
                        entitiesToRemove.add(attractedEntity);
                    }

                    class_2390 blueParticle = new class_2390(new Vector3f(0.0f, 0.6f, 0.858823529412f), 1.0f);
                    ParticleUtils.spawnParticleForAll(player.method_51469(), attractedEntity.method_19538(),
                            new Vector3f(1.0f, 0.5f, 1.0f), blueParticle, 1.0f, 1);

                    // Uses the unit vector from the entity to pos, and multiplying by 1.0f leaves
                    // it unchanged. For example, an entity at pos + (3, 0, 4) gets (-0.6, 0,
                    // -0.8).
                    class_243 attractionDir = (pos.method_1020(attractedEntity.method_19538())).method_1029();
                    attractionDir = attractionDir.method_1021(1.0f);
                    attractedEntity.method_18800(attractionDir.method_10216(), attractionDir.method_10214(), attractionDir.method_10215());
                    attractedEntity.field_6037 = true;
                }
                // Removing after the loop avoids changing the list while iterating it. The removal
                // lists are never cleared, which removeAll tolerates.
                attractedEntities.removeAll(entitiesToRemove);
                attractedBlocks.removeAll(blocksToRemove);

                // Stops once both lists are empty, or at the latest on the run where t reaches
                // maxTicks (the 21st run), discarding any blocks still held at that point.
                if (attractedBlocks.isEmpty() && attractedEntities.isEmpty())
                    cancel();

                if (t >= maxTicks) {
                    for (class_1540 attractedBlock : attractedBlocks) {
                        attractedBlock.method_5768();
                    }
                    cancel();
                }

                t++;
            }

        }.runTaskTimer(200, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Drives Blue's whole lifetime from one 50 ms timer keyed on the run counter i.
     */
    private void vfx(class_3222 player)
    {
        class_3218 world = player.method_51469();
        LimitlessBlueEntity blue = new LimitlessBlueEntity(world, new Vector3f(1.5f, 1.5f, 1.5f));

        new ScheduledTask()
        {
            int i = 0;
            final int totalTicks = 30;
            // Both fields are computed when the task is built, during cast, so later movement of
            // the player does not move Blue or change who is pulled.
            final class_243 blue_pos = player.method_33571().method_1019(player.method_5720().method_1021(spawnDistance));
            // The filter excludes null, the caster, and entities that fail the two checks on the
            // entity.
            final List<class_1309> attractedEntities = player.method_51469().method_8390(class_1309.class,
                    new class_238(blue_pos, blue_pos).method_1014(radius + 4),
                    entity -> entity != null && entity.method_5805() && entity != player && !entity.method_7325());

            @Override
            public void run() {
                // At i = 30 Blue is discarded and the task cancelled. The run still falls through
                // the checks below, but none of them match 30.
                if (i >= totalTicks)
                {
                    blue.method_5768();
                    cancel();
                }

                // The entity is built before the timer but only positioned, scaled and added here,
                // on the second run.
                if (i == 1)
                {
                    ParticleUtils.spawnFlashEffect(world, blue_pos, new Vector3f(0.0f, 0.6f, 0.858823529412f), 5);
                    playSound(player, new class_2338((int) blue_pos.method_10216(), (int) blue_pos.method_10214(), (int) blue_pos.method_10215()), player.method_51469());

                    blue.method_23327(blue_pos.method_10216(), blue_pos.method_10214(), blue_pos.method_10215());
                    blue.setVFXScale(new Vector3f(1.5f, 1.5f, 1.5f));
                    world.method_8649(blue);

                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(0, -0.1f, 0), class_2398.field_11236, 1.0f, 1);
                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(0, -0.1f, 0), class_2398.field_17909, 1.0f, 1);
                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(0f, 0f, 0f), class_2398.field_38002, 1, 100);
                    ParticleUtils.spawnParticleForAll(world, blue_pos.method_1031(0, 1, 0), new Vector3f(0, 0, 0), class_2398.field_11229, 10.0f, 100);
                    world.method_8396(null, new class_2338((int) blue_pos.method_10216(), (int) blue_pos.method_10214(), (int) blue_pos.method_10215()),
                            class_3417.field_15152.comp_349(), player.method_5634(), 0.5F, 1.0F);
                }
                // attract begins on the fourth run and then waits its own 200 ms before the first
                // pull.
                if (i == 3)
                    attract(player, blue_pos, attractedEntities);
                // The explode animation fires at 26 and the per-run particles stop at that run,
                // leaving runs 27 to 29 before the discard.
                if (i == 26)
                    blue.triggerExplodeAnimation();
                if (i < 26)
                {
                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(0, -0.1f, 0), ModParticles.BLUE_SPARK, 1.0f, 1);
                    class_2390 redParticle = new class_2390(new Vector3f(0.0f, 0.6f, 0.858823529412f), 1.0f);
                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(1.0f, 0.5f, 1.0f), redParticle, 1.0f, 1);
                }

                i++;
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
    }
    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Returns true paired with 0L immediately, while vfx continues on its timer.
     */
    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        vfx(player);
        return new class_3545<>(true, 0L);
    }

    /**
     * Plays three sounds at pos, which vfx computes by truncating each coordinate of blue_pos to
     * an int.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world)
    {
        world.method_8396(null, pos, class_3417.field_38831, entity.method_5634(), 0.5F, 1.0f);
        world.method_8396(null, pos, class_3417.field_19197, entity.method_5634(), 1.0F, 1.0f);
        world.method_8396(null, pos, class_3417.field_14698, entity.method_5634(), 1.0F, 1.0f);
    }
}
