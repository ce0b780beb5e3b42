/*
 * Simulates a burst of particles on the server: each particle gets a randomized velocity around a
 * given initial velocity, and a repeating task then applies gravity, moves, draws and
 * collision-tests every live particle every 50 ms. Constructing the object starts everything, with
 * no further call needed. The outer class owns the particle list shared with the scheduled task.
 * The task prunes dead particles from that list and cancels itself when the list is empty or after
 * 100 runs.
 */
package net.zaldadex.util.particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.joml.Vector3f;

public class BloodParticleEffect {
    private final int count;
    private final class_243 initialVelocity;
    private final class_243 initialPos;
    /**
     * Added to each living particle's vertical velocity once per task run, before it moves; e.g. a
     * vertical speed of 0.3 becomes 0.225, 0.15, 0.075, 0 and then turns negative over five runs.
     */
    private final float gravity = -0.075F;
    private final class_3218 world;

    /**
     * Filled once by initializeParticles and only shrunk afterwards, by the scheduled task as
     * particles die.
     */
    private final List<Particle> particles;

    private final class_2390 dustParticleEffect;
    private final class_2388 blockStateParticleEffect;

    /**
     * Defaults used by the four-argument constructor; they are static, so every effect built that
     * way shares the same two objects.
     */
    public static final class_2390 redParticle = new class_2390(new Vector3f(0.89411765f, 0.23137255f,0.26666668f), 0.8f);
    public static final class_2388 redBlockParticle = new class_2388(class_2398.field_11217, class_2248.method_9503(class_1802.field_8793).method_9564());

    /**
     * The animation starts inside the constructor: particles are created and the repeating task is
     * scheduled before it returns.
     */
    public BloodParticleEffect(int count, class_243 initialVelocity, class_243 initialPos, class_3218 world) {
        this.count = count;
        this.initialVelocity = initialVelocity;
        this.initialPos = initialPos;
        this.world = world;
        this.particles = new ArrayList<>();

        this.dustParticleEffect = redParticle;
        this.blockStateParticleEffect = redBlockParticle;

        initializeParticles();
        spawnParticles();
    }

    /**
     * Same as the other constructor, but each particle's draw uses the caller's effects instead of
     * the static defaults.
     */
    public BloodParticleEffect(int count, class_243 initialVelocity, class_243 initialPos, class_3218 world, class_2390 dustParticleEffect, class_2388 blockStateParticleEffect) {
        this.count = count;
        this.initialVelocity = initialVelocity;
        this.initialPos = initialPos;
        this.world = world;
        this.particles = new ArrayList<>();

        this.dustParticleEffect = dustParticleEffect;
        this.blockStateParticleEffect = blockStateParticleEffect;

        initializeParticles();
        spawnParticles();
    }


    /**
     * x and z get a random sign and a magnitude below 0.2, so they fall in (-0.2, 0.2); y lies in
     * [-0.1, 0.4), which biases the burst upward. A count of zero or less leaves the list empty,
     * and the task then cancels on its first run.
     */
    private void initializeParticles() {
        for (int i = 0; i < count; i++) {
            double x = (new Random().nextBoolean() ? Math.random() * 0.2 : -1 * Math.random() * 0.2);
            double y = Math.random() * 0.5 - 0.1;
            double z = (new Random().nextBoolean() ? Math.random() * 0.2 : -1 * Math.random() * 0.2);

            class_243 velocity = initialVelocity.method_1031(x, y, z);
            particles.add(new Particle(initialPos, velocity, world, dustParticleEffect, blockStateParticleEffect));
        }
    }

    /**
     * Starts immediately and repeats every 50 ms, so the cap of 100 runs is about five seconds.
     */
    public void spawnParticles() {
        new ScheduledTask() {
            final List<Particle> toRemove = new ArrayList<>();
            int maxTicks = 100;
            @Override
            public void run() {
                // The emptiness test comes first, so maxTicks is decremented only while particles
                // remain; the post-decrement lets exactly 100 runs pass.
                if (!particles.isEmpty() && maxTicks-- > 0) {
                    toRemove.clear();
                    for (Particle particle : particles) {
                        if (particle.isAlive()) {
                            particle.applyGravity(gravity);
                            particle.move();
                            particle.draw();
                            // Collision is tested after drawing, so a particle that has entered a
                            // block is still drawn there once and is dropped on the next run.
                            particle.checkCollision();
                        } else {
                            toRemove.add(particle);
                        }
                    }
                    // Dead particles are removed after the loop, because removing them inside the
                    // for-each would throw ConcurrentModificationException.
                    particles.removeAll(toRemove);
                } else {
                    cancel();
                }
            }
        }.runTaskTimer(0L, 50L, TimeUnit.MILLISECONDS);
    }


    /**
     * alive starts true and only checkCollision flips it, never back; once it is false, move and
     * applyGravity do nothing.
     */
    private static class Particle {
        private class_243 position;
        private class_243 velocity;
        private boolean alive = true;
        private final class_3218 world;
        private final class_2390 dustParticleEffect;
        private final class_2388 blockStateParticleEffect;

        public Particle(class_243 position, class_243 velocity, class_3218 world, class_2390 dustParticleEffect, class_2388 blockStateParticleEffect) {

            this.position = position;
            this.velocity = velocity;
            this.world = world;
            this.blockStateParticleEffect = blockStateParticleEffect;
            this.dustParticleEffect = dustParticleEffect;
        }

        public void move() {
            if (alive) {
                position = position.method_1019(velocity);
            }
        }

        public void applyGravity(float gravity) {
            if (alive) {
                velocity = velocity.method_1031(0, gravity, 0);
            }
        }

        /**
         * Each step sends one block-state particle and five dust particles at the current
         * position, with zero spread and zero speed.
         */
        public void draw() {
            ParticleUtils.spawnParticleForAll(world, position, new Vector3f(0.0f, 0.0f, 0.0f), blockStateParticleEffect,
                    0, 1);
            ParticleUtils.spawnParticleForAll(world, position, new Vector3f(0.0f, 0.0f, 0.0f), dustParticleEffect,
                    0, 5);
        }

        public void checkCollision() {
            // Floors before casting so that negative coordinates map to the lower block, e.g. -0.3
            // becomes -1 rather than 0.
            class_2338 blockPos = new class_2338(new class_2382((int) Math.floor(position.field_1352), (int) Math.floor(position.field_1351), (int) Math.floor(position.field_1350)));
            if (!world.method_8320(blockPos).method_26215()) {
                alive = false;
            }
        }

        public boolean isAlive() {
            return alive;
        }
    }

}
