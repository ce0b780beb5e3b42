package net.zaldadex.util.particle;

import java.util.concurrent.TimeUnit;

import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Particle effects driven by the server scheduler. Each one reads the world from the player once
 * and keeps drawing there until its parameter reaches end_t.
 */
public class ParticleVFX {

    /**
     * Static method to create a spiral effect for particles.
     * This method spawns particles in a spiral pattern around a given position.
     *
     * @param player          The player whose world the particles are spawned in.
     * @param pos             The position around which the spiral forms.
     * @param ticks           Total number of ticks to generate the spiral.
     * @param particlePerTick Number of particles to display for each tick.
     * @param start_t         Start parameter for the spiral's progression.
     * @param end_t           End parameter for the spiral's progression.
     * @param primaryParticle  Type of particle to spawn.
     * @param secondaryParticle Type of particle to spawn.
     */
    public static void spiralEffect(class_3222 player, class_243 pos, int ticks, int particlePerTick, double start_t, double end_t, class_2394 primaryParticle, class_2394 secondaryParticle) {
        // Create a scheduled task that generates particles in a spiral effect
        new ScheduledTask() {
            // If particlePerTick is 0, t never advances and the task runs until the scheduler's
            // two-minute expiry. If ticks is 0, step becomes infinite and the task ends after one
            // run.
            final int totalParticles = particlePerTick * ticks;
            // t advances once per particle, not once per run. For example, start 0, end 10, 5 per
            // tick and 20 ticks give 100 particles, a step of 0.1 and 20 runs.
            final double step = (end_t - start_t) / totalParticles;  // Step size for spiral progression
            double t = start_t;
            // This is resolved once, when the task is created. Every later run uses this same
            // world.
            final class_3218 world = player.method_51469();

            // This is a field, so the height keeps rising across runs instead of resetting each
            // run.
            double yOffset = 0;

            @Override
            public void run() {
                // The check happens only at the start of a run, so a run that starts below end_t
                // completes all particlePerTick steps.
                if (t >= end_t) {
                    cancel();  // Cancel the task when t reaches end_t
                    return;
                }

                // Generate particles for each tick
                for (int i = 0; i < particlePerTick; i++) {
                    // Calculate the position of the particles in a spiral
                    double a = 5, b = 0.1;  // Parameters for spiral's radius progression
                    // The radius is 5 - 0.1·e^(0.1t): 4.9 at t=0, and zero near t≈39.1
                    // (e^(0.1t)=50). Past that it turns negative and the point flips to the
                    // opposite side.
                    double x1 = (a - b * Math.exp(0.1 * t)) * Math.cos(2 * t);  // Calculate x
                    double y1 = 0 + yOffset;                                    // y rises with yOffset
                    double z1 = (a - b * Math.exp(0.1 * t)) * Math.sin(2 * t);  // Calculate z, rotating the spiral

                    // The arms are phased 2 and 4 radians apart (about 115°), so they are close to
                    // but not exactly a third of a turn apart.
                    double x2 = (a - b * Math.exp(0.1 * t)) * Math.cos(2 * t + 2);
                    double y2 = 0 + yOffset;
                    double z2 = (a - b * Math.exp(0.1 * t)) * Math.sin(2 * t + 2);

                    double x3 = (a - b * Math.exp(0.1 * t)) * Math.cos(2 * t + 4);
                    double y3 = 0 + yOffset;
                    double z3 = (a - b * Math.exp(0.1 * t)) * Math.sin(2 * t + 4);


                    // Spawn particles at the calculated locations
                    class_243 particlePos = new class_243(pos.field_1352 + x1, pos.field_1351 + y1, pos.field_1350 + z1);
                    world.method_14199(primaryParticle, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0, 0, 0, 0.1);

                    particlePos = new class_243(pos.field_1352 + x2, pos.field_1351 + y2, pos.field_1350 + z2);
                    world.method_14199(secondaryParticle, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0, 0, 0, 0.1);

                    particlePos = new class_243(pos.field_1352 + x3, pos.field_1351 + y3, pos.field_1350 + z3);
                    world.method_14199(primaryParticle, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0, 0, 0, 0.1);

                    // Over 100 particles the spiral rises 0.1 blocks in total.
                    yOffset += 0.001;  // Increment the y-axis position for vertical spiral growth

                    t += step;  // Increment t for the next iteration
                }
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }


    /**
     * This draws one expanding ring per run, with the radius eased from start_radius toward
     * max_radius. It reads the world once and stops when t reaches end_t.
     */
    public static void flashEffect(class_3222 player, class_243 pos, int ticks, int particlePerTick, double start_t, double end_t, double start_radius, double max_radius, class_2394 primaryParticle, class_2394 secondaryParticle) {
        new ScheduledTask() {
            final int totalParticles = particlePerTick * ticks;
            // Here t advances once per run, so the effect takes particlePerTick·ticks runs. For
            // example, 5·20 = 100 runs at a 20 ms period is about 2 s.
            final double step = (end_t - start_t) / totalParticles;
            double t = start_t;
            final class_3218 world = player.method_51469();

            @Override
            public void run() {
                if (t >= end_t) {
                    cancel();
                    return;
                }

                // Cálculo do progresso do raio com curva de velocidade
                double progress = (t - start_t) / (end_t - start_t);
                // start_radius 1, max 5 and progress 0.25 give eased 0.125 and radius 1.5.
                // Progress 1 is never drawn because the task cancels first.
                double easedProgress = easeInOutQuad(progress);  // Usando uma função de easing
                double radius = start_radius + (max_radius - start_radius) * easedProgress;

                // Anel de partículas no nível 0
                for (double i = 0; i < 2 * Math.PI; i += Math.PI / 32) {
                    // A π/32 step gives about 64 points around the ring.
                    double x1 = radius * Math.cos(i);
                    double y1 = 0;
                    double z1 = radius * Math.sin(i);

                    class_243 particlePos = new class_243(pos.field_1352 + x1, pos.field_1351 + y1, pos.field_1350 + z1);
                    world.method_14199(primaryParticle, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0, 0, 0, 0.1);
                    world.method_14199(secondaryParticle, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0, 0, 0, 0.1);

                }

                t += step;
            }

            // Função de easing quadrática (ease-in-out)
            private double easeInOutQuad(double x) {
                // Both branches give 0.5 at x=0.5, so the curve is continuous. For example, 0.75
                // maps to 1 - 0.5²/2 = 0.875.
                return x < 0.5 ? 2 * x * x : 1 - Math.pow(-2 * x + 2, 2) / 2;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }

}
