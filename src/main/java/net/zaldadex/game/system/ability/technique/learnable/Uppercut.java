/*
 * Punch that launches the caster upward and, a moment later, the living entities it hit. cast
 * raycasts along the look direction, damages each living entity hit and gives it a short effect,
 * swings the arm and plays sounds. It then schedules a task for 100 ms later that spawns impact
 * particles at a point fixed during the cast and sets each hit entity's velocity upward. The hit
 * list and impact position are captured by the scheduled task, so the second phase acts on exactly
 * what the first phase found.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.Specter;
import net.zaldadex.SpecterClient;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.effects.ImpactSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactSparkSmallParticleEffect;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class Uppercut extends Ability
{
    public Uppercut(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID)
    {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    public void addHoldFunctions()
    {
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        class_3218 world = player.method_51469();

        double rayCastRange = 4.0d;
        // Eye position plus the look vector scaled to the 4 block range, raised 3 blocks; looking
        // straight along +x from eye (0, 65.6, 0) gives (4, 68.6, 0).
        class_243 impact_pos = player.method_33571().method_1019(player.method_5720().method_1021(rayCastRange).method_1031(0, 3, 0));

        // Casts from the eyes along the look direction for the same 4 blocks, with 2.0 as the
        // final argument; the returned list is reused by the delayed task.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performRaycastList(player, world, player.method_33571(), player.method_5720(), rayCastRange, 2.0);

        /* Launch the player upward */
        player.method_18800(0, 1, 0);
        // Flags the velocity as changed so the upward motion set just above reaches the client.
        player.field_6037 = true;

        for (RaycastUtils.HitResult hitResult : hitResults)
        {
            /* Damage and slow-fall every entity that was hit */
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY)
            {
                class_1297 entity = hitResult.getEntity();

                if (entity instanceof class_1309 e)
                {
                    // Damage is attributed to the player through the UPPERCUT damage type, with
                    // the amount taken from getHPDamage for this player.
                    e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.UPPERCUT, player), getHPDamage(player));
                    // A 20 tick effect at amplifier 10, hidden particles but shown icon, applied
                    // before the delayed launch.
                    e.method_6092(new class_1293(class_1294.field_5906, 20, 10, false, false, true));
                }
            }
        }

        /* Arm swing */
        player.method_23667(class_1268.field_5808, true);

        // Sounds are placed at the player's block position, not at the impact point.
        playSound(player, player.method_24515(), player.method_51469());

        /* Schedule task to launch hit entities up */
        new ScheduledTask()
        {
            @Override
            public void run()
            {
                // Runs 100 ms after cast has returned; impact_pos was computed during the cast, so
                // the particles appear where the punch aimed even if the player has moved since.
                impact_vfx(player, impact_pos);

                for (RaycastUtils.HitResult hitResult : hitResults)
                {
                    if (hitResult.getType() == RaycastUtils.HitType.ENTITY)
                    {
                        class_1297 entity = hitResult.getEntity();

                        if (entity instanceof class_1309 e)
                        {
                            // Same upward velocity as the caster, with the changed flag set so the
                            // launch is sent out.
                            e.method_18800(0, 1, 0);
                            e.field_6037 = true;
                        }
                    }
                }
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);

        // Both branches of the launch report true with 0 as the second value.
        return new class_3545<>(true, (long) 0);
    }

    /* Impact VFX */
    private void impact_vfx(class_3222 player, class_243 pos)
    {
        class_3218 world = player.method_51469();

        // Both effects face the negated player yaw; this one is tilted 90 and scaled 2, while the
        // spark effect below is tilted 180 and scaled 1.
        ImpactSmallParticleEffect smallParticleEffect = new ImpactSmallParticleEffect
                (
                        -player.method_36454(),
                        90.0f,
                        0.0f,
                        2f,
                        true,
                        0f,
                        8,
                        16777215,
                        16777215,
                        false,
                        RotationalParticle.RenderType.FREE.ordinal(),
                        0,
                        SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR),
                        player.method_5628(),
                        SpecterClient.specterShaderProgram
                );

        ImpactSparkSmallParticleEffect sparkParticleEffect = new ImpactSparkSmallParticleEffect
                (
                        -player.method_36454(),
                        180.0f,
                        0.0f,
                        1f,
                        true,
                        0f,
                        8,
                        16777215,
                        16777215,
                        false,
                        RotationalParticle.RenderType.FREE.ordinal(),
                        0,
                        SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR),
                        player.method_5628(),
                        SpecterClient.specterShaderProgram
                );

        // A count of 1 with zero spread places a single spark exactly at the impact point.
        world.method_14199
                (
                        sparkParticleEffect,
                        pos.method_10216(),
                        pos.method_10214(),
                        pos.method_10215(),
                        1,
                        0.0, 0.0, 0.0,
                        1
                );

        // The larger impact effect sits 0.8 blocks above the spark.
        class_243 vfxPos = pos.method_1031(0.0, 0.8, 0.0);

        world.method_14199
                (
                        smallParticleEffect,
                        vfxPos.method_10216(),
                        vfxPos.method_10214(),
                        vfxPos.method_10215(),
                        1,
                        0.0, 0.0, 0.0,
                        1
                );
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world)
    {
        // Four layered sounds in the entity's sound category; the last sound is played twice, at
        // volumes 1.0 and 2.0, to make it louder.
        world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1.0f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 2.0f, 1.0f);
    }
}
