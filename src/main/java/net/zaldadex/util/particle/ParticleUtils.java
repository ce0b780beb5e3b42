/*
 * Server-side helpers for visual effects: particle packets sent to nearby players, a colour-flash
 * packet sent to every player, a particle line drawn over repeated tick calls, VFX entities
 * spawned at a position with a rotation, and a random colour picked between two packed RGB values.
 * LineDrawer keeps its progress in currentTick, so each tick call continues from where the
 * previous one stopped. The entity spawners all construct the entity, then place it, rotate it and
 * add it to the world, and each returns the entity.
 */
package net.zaldadex.util.particle;

import java.util.Random;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.absorb_effect.Absorb32VFX;
import net.zaldadex.entity.custom.vfx.bf_lightning_effect.BFLightningVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlareVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlashVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSpiralVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSplashVFX;
import net.zaldadex.entity.custom.vfx.ce_aura_effect.CEAuraVFX;
import net.zaldadex.entity.custom.vfx.cursed_energy_effect.CursedEnergyVFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.impact_effect.Impact64VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayAbsorbLines32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayCircle32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayRepelLines32VFX;
import net.zaldadex.entity.custom.vfx.slash_effect.ImpactSlash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.zaldadex.network.packets.S2C.SpawnColorFlashEffectPacket;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2675;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class ParticleUtils {

    /**
     * One generator shared by every call to getRandomColorInRange.
     */
    private static final Random random = new Random();

    /**
     * Does nothing unless world.field_9236 is false. One packet is built and reused for every
     * recipient, with speed and count passed into it unchanged.
     */
    public static void spawnParticleForAll(class_3218 world, class_243 position, Vector3f offset, class_2394 particleType, float speed, int count) {
        if (!world.field_9236) {

            class_2675 packet = new class_2675(
                    particleType,
                    true, // alwaysSpawn
                    position.field_1352, position.field_1351, position.field_1350,
                    offset.x, offset.y, offset.z,
                    speed, count
            );


            for (class_3222 player : world.method_18456()) {

                // A player receives the packet only if they are in this same world and method_5649
                // for the position returns less than 1024 * 1024 = 1,048,576.
                if (player.method_37908() == world && player.method_5649(position.field_1352, position.field_1351, position.field_1350) < 1024 * 1024) {
                    player.field_13987.method_14364(packet);
                }
            }
        }
    }

    /**
     * Unlike spawnParticleForAll, there is no field_9236 check and no distance filter: every
     * player from world.method_18456 gets the packet through Fabric's ServerPlayNetworking.
     */
    public static void spawnFlashEffect(class_3218 world, class_243 pos, Vector3f color, int age) {
        for (class_3222 serverPlayer : world.method_18456()) {
            ServerPlayNetworking.send(serverPlayer, new SpawnColorFlashEffectPacket(pos, color, age));
        }
    }

    /**
     * Draws a line of particles in pieces over repeated tick calls, and the caller must keep
     * calling tick until the line is done. currentTick holds the distance already covered along
     * direction from startPosition.
     */
    public static class LineDrawer {
        private final class_3218 world;
        private final class_2394 particleType;
        private final class_243 startPosition;
        private final class_243 direction;
        private final double length;
        private final int duration;
        private double currentTick = 0.0;

        /**
         * Always overwritten by the constructor. It sets the spacing between points: each point is
         * length / particleCount further along, e.g. length 10 with 20 particles gives 0.5.
         */
        private int particleCount = 20;

        public LineDrawer(class_3218 world, class_2394 particleType, class_243 startPosition, class_243 direction, double length, int duration, int particleCount) {
            this.world = world;
            this.particleType = particleType;
            this.startPosition = startPosition;
            // Each point is placed by scaling this stored result of method_1029 by currentTick.
            this.direction = direction.method_1029();
            this.length = length;
            this.duration = duration;
            this.particleCount = particleCount;
        }

        public void tick() {
            // Integer division. With particleCount 20 and duration 5, each tick emits 4 particles.
            // If particleCount is below duration, one particle is still emitted each tick until the
            // line's length is reached. A duration of 0 throws ArithmeticException.
            for (int i = 0; i < Math.max(1, particleCount / duration); i++) {
                // Once currentTick reaches length, every later call returns at once without
                // drawing.
                if (currentTick >= length) return;

                class_243 renderPos = startPosition;

                renderPos = renderPos.method_1019(direction.method_1021(currentTick));

                // Spawned through the world's own method_14199 with count 1 and zero spread and
                // speed, instead of through a hand-built packet.
                world.method_14199(particleType, renderPos.field_1352, renderPos.field_1351, renderPos.field_1350, 1, 0, 0, 0, 0);
                currentTick += length / particleCount;

                // Ends this call's batch when one step remains, so the final point comes on the
                // next call. With length 10, 20 particles and duration 5, the calls draw 0 to 1.5,
                // then 2 to 3.5, and so on. The call starting at 8 stops after 9 with currentTick
                // at 9.5. The next call draws 9.5, and the call after that returns at once.
                if (currentTick >= length - length / particleCount) {
                    return;
                }
            }

        }
    }


    /**
     * Every spawner below has this shape: build the entity with its ModEntities type, the world,
     * scale and color, then place it at pos through method_23327. After that, setRot applies yaw
     * and pitch, world.method_8649 adds the entity, and the entity is returned so the caller can
     * adjust it further.
     */
    public static Absorb32VFX spawnAbsorb32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Absorb32VFX absorb32VFX = new Absorb32VFX(ModEntities.ABSORB32_VFX, world, scale, color);
        absorb32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        absorb32VFX.setRot(yaw, pitch);
        world.method_8649(absorb32VFX);
        return  absorb32VFX;
    }

    public static BFLightningVFX spawnBFLightingVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BFLightningVFX bfLightningVFX = new BFLightningVFX(ModEntities.BF_LIGHTNING_VFX, world, scale, color);
        bfLightningVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        bfLightningVFX.setRot(yaw, pitch);
        world.method_8649(bfLightningVFX);
        return  bfLightningVFX;
    }

    public static CEAuraVFX spawnCEAuraVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        CEAuraVFX ceAuraVFX = new CEAuraVFX(ModEntities.CE_AURA_VFX, world, scale, color);
        ceAuraVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        ceAuraVFX.setRot(yaw, pitch);
        world.method_8649(ceAuraVFX);
        return  ceAuraVFX;
    }

    public static CursedEnergyVFX spawnCursedEnergyVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        CursedEnergyVFX cursedEnergyVFX = new CursedEnergyVFX(ModEntities.CURSED_ENERGY_VFX, world, scale, color);
        cursedEnergyVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        cursedEnergyVFX.setRot(yaw, pitch);
        world.method_8649(cursedEnergyVFX);
        return  cursedEnergyVFX;
    }

    public static Flash32VFX spawnFlash32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Flash32VFX flash32VFX = new Flash32VFX(ModEntities.FLASH32_VFX, world, scale, color);
        flash32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flash32VFX.setRot(yaw, pitch);
        world.method_8649(flash32VFX);
        return  flash32VFX;
    }

    public static Flash64VFX spawnFlash64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Flash64VFX flash64VFX = new Flash64VFX(ModEntities.FLASH64_VFX, world, scale, color);
        flash64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flash64VFX.setRot(yaw, pitch);
        world.method_8649(flash64VFX);
        return  flash64VFX;
    }

    /**
     * This spawner and the next differ only in entity class and ModEntities type.
     */
    public static FlashStrike64VFX spawnFlashStrike64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        FlashStrike64VFX flashStrike64VFX = new FlashStrike64VFX(ModEntities.FLASH_STRIKE64_VFX, world, scale, color);
        flashStrike64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flashStrike64VFX.setRot(yaw, pitch);
        world.method_8649(flashStrike64VFX);
        return  flashStrike64VFX;
    }

    public static FlashStrike64VFX2 spawnFlashStrike64VFX2(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        FlashStrike64VFX2 flashStrike64VFX2 = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, world, scale, color);
        flashStrike64VFX2.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flashStrike64VFX2.setRot(yaw, pitch);
        world.method_8649(flashStrike64VFX2);
        return  flashStrike64VFX2;
    }

    public static Impact64VFX spawnImpact64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Impact64VFX impact64VFX = new Impact64VFX(ModEntities.IMPACT64_VFX, world, scale, color);
        impact64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        impact64VFX.setRot(yaw, pitch);
        world.method_8649(impact64VFX);
        return  impact64VFX;
    }

    public static ImpactSlash64VFX spawnImpactSlash64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        ImpactSlash64VFX impactSlash64VFX = new ImpactSlash64VFX(ModEntities.IMPACT_SLASH64_VFX, world, scale, color);
        impactSlash64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        impactSlash64VFX.setRot(yaw, pitch);
        world.method_8649(impactSlash64VFX);
        return  impactSlash64VFX;
    }

    public static SparkVFX spawnSparkVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, scale, color);
        sparkVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        sparkVFX.setRot(yaw, pitch);
        world.method_8649(sparkVFX);
        return  sparkVFX;
    }

    public static Vortex64VFX spawnVortex64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Vortex64VFX vortex64VFX = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, scale, color);
        vortex64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        vortex64VFX.setRot(yaw, pitch);
        world.method_8649(vortex64VFX);
        return  vortex64VFX;
    }

    /**
     * The three Ray spawners follow the same pattern, each with its own entity type.
     */
    public static RayCircle32VFX spawnRayCircle32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        RayCircle32VFX rayCircle32VFX = new RayCircle32VFX(ModEntities.RAY_CIRCLE32_VFX, world, scale, color);
        rayCircle32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        rayCircle32VFX.setRot(yaw, pitch);
        world.method_8649(rayCircle32VFX);
        return  rayCircle32VFX;
    }

    public static RayRepelLines32VFX spawnRayRepelLines32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        RayRepelLines32VFX rayRepelLines32VFX = new RayRepelLines32VFX(ModEntities.RAY_REPEL_LINES32_VFX, world, scale, color);
        rayRepelLines32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        rayRepelLines32VFX.setRot(yaw, pitch);
        world.method_8649(rayRepelLines32VFX);
        return  rayRepelLines32VFX;
    }

    public static RayAbsorbLines32VFX spawnRayAbsorbLines32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        RayAbsorbLines32VFX rayAbsorbLines32VFX = new RayAbsorbLines32VFX(ModEntities.RAY_ABSORB_LINES32_VFX, world, scale, color);
        rayAbsorbLines32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        rayAbsorbLines32VFX.setRot(yaw, pitch);
        world.method_8649(rayAbsorbLines32VFX);
        return  rayAbsorbLines32VFX;
    }

    public static BloodFlashVFX spawnBloodFlashVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BloodFlashVFX bloodFlashVFX = new BloodFlashVFX(ModEntities.BLOOD_FLASH_VFX, world, scale, color);
        bloodFlashVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        bloodFlashVFX.setRot(yaw, pitch);
        world.method_8649(bloodFlashVFX);
        return  bloodFlashVFX;
    }

    public static BloodSpiralVFX spawnBloodSpiralVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BloodSpiralVFX bloodSpiralVFX = new BloodSpiralVFX(ModEntities.BLOOD_SPIRAL_VFX, world, scale, color);
        bloodSpiralVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        bloodSpiralVFX.setRot(yaw, pitch);
        world.method_8649(bloodSpiralVFX);
        return  bloodSpiralVFX;
    }

    public static BloodSplashVFX spawnBloodSplashVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BloodSplashVFX bloodSplashVFX = new BloodSplashVFX(ModEntities.BLOOD_SPLASH_VFX, world, scale, color);
        // This is the only spawner that shifts the given position: the entity is placed 0.5 lower
        // on field_1351, while every other spawner uses pos unchanged.
        bloodSplashVFX.method_23327(pos.field_1352, pos.field_1351 - 0.5, pos.field_1350);
        bloodSplashVFX.setRot(yaw, pitch);
        world.method_8649(bloodSplashVFX);
        return  bloodSplashVFX;
    }

    public static BloodFlareVFX spawnBloodFlareVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BloodFlareVFX bloodFlareVFX = new BloodFlareVFX(ModEntities.BLOOD_FLARE_VFX, world, scale, color);
        bloodFlareVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        bloodFlareVFX.setRot(yaw, pitch);
        world.method_8649(bloodFlareVFX);
        return  bloodFlareVFX;
    }


    /**
     * Blends two colours packed as 0xRRGGBB using one random factor in [0, 1) shared by all three
     * channels. The result therefore lies on the straight line between the two colours, not
     * anywhere inside their range box. Bits above the low 24 in either input are ignored, and the
     * result carries none.
     */
    public static int getRandomColorInRange(int colorStart, int colorEnd) {
        float blendFactor = random.nextFloat();


        // Shifting and then masking with 0xFF extracts one 8-bit channel from the packed int.
        int redStart = (colorStart >> 16) & 0xFF;
        int greenStart = (colorStart >> 8) & 0xFF;
        int blueStart = colorStart & 0xFF;

        int redEnd = (colorEnd >> 16) & 0xFF;
        int greenEnd = (colorEnd >> 8) & 0xFF;
        int blueEnd = colorEnd & 0xFF;


        // The cast truncates toward zero. Example: start 0xFF0000, end 0x0000FF and factor 0.5
        // give red 255 + 0.5 * -255 = 127.5, truncated to 127, green 0, and blue 127.5, truncated
        // to 127, so the result is 0x7F007F.
        int red = (int) (redStart + blendFactor * (redEnd - redStart));
        int green = (int) (greenStart + blendFactor * (greenEnd - greenStart));
        int blue = (int) (blueStart + blendFactor * (blueEnd - blueStart));


        return (red << 16) | (green << 8) | blue;
    }

}
