/*
 * Declares the mod's particle types and ties each one to the client-side factory that builds its
 * particles. Ten parameterless types come from FabricParticleTypes.simple and get their
 * "projectjjk" keys only when registerParticles runs. Forty PlaneParticleEffect types instead pass
 * their key and codec suppliers to SpecterParticleTypes.register as soon as the class is
 * initialized. registerParticleFactories, marked client-only, then pairs all fifty static fields
 * with a factory constructor, exactly one line per field. Both methods read the same static
 * fields, so a new simple type needs a field, a line in registerParticles and a factory line. A
 * new PlaneParticleEffect type needs a field and a factory line.
 */
package net.zaldadex.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.zaldadex.particle.custom.BFSparkParticle;
import net.zaldadex.particle.custom.BloodSplashParticle;
import net.zaldadex.particle.custom.BloomParticle;
import net.zaldadex.particle.custom.BlueSparkParticle;
import net.zaldadex.particle.custom.CESparkParticle;
import net.zaldadex.particle.custom.PurpleBoomParticle;
import net.zaldadex.particle.custom.PurpleSparkParticle;
import net.zaldadex.particle.custom.RedBoomParticle;
import net.zaldadex.particle.custom.RedSparkParticle;
import net.zaldadex.particle.custom.SparkParticle;
import net.zaldadex.particles.CubeParticle;
import net.zaldadex.particles.PlaneConeParticle;
import net.zaldadex.particles.PlaneParticle;
import net.zaldadex.particles.XPlaneParticle;
import net.zaldadex.particles.types.PlaneParticleEffect;
import net.zaldadex.particles.types.SpecterParticleTypes;
import net.zenbeno.Specter.effects.AmbientSparkParticleEffect;
import net.zenbeno.Specter.effects.BlackFlashHitParticleEffect;
import net.zenbeno.Specter.effects.BlackFlashImpactParticleEffect;
import net.zenbeno.Specter.effects.BlackFlashLightningParticleEffect;
import net.zenbeno.Specter.effects.BlockDebrisParticleEffect;
import net.zenbeno.Specter.effects.Droplet1ParticleEffect;
import net.zenbeno.Specter.effects.DustParticleEffect;
import net.zenbeno.Specter.effects.Glow1ParticleEffect;
import net.zenbeno.Specter.effects.Glow2ParticleEffect;
import net.zenbeno.Specter.effects.Glow3ParticleEffect;
import net.zenbeno.Specter.effects.Glow4ParticleEffect;
import net.zenbeno.Specter.effects.Glow5ParticleEffect;
import net.zenbeno.Specter.effects.Glow6ParticleEffect;
import net.zenbeno.Specter.effects.Glow7ParticleEffect;
import net.zenbeno.Specter.effects.Glow8ParticleEffect;
import net.zenbeno.Specter.effects.Glow9ParticleEffect;
import net.zenbeno.Specter.effects.ImpactGiantParticleEffect;
import net.zenbeno.Specter.effects.ImpactHit1LargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactHit2LargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactHitSparkLargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactLargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactMassiveParticleEffect;
import net.zenbeno.Specter.effects.ImpactMiniParticleEffect;
import net.zenbeno.Specter.effects.ImpactSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactSparkSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactStrikeSmallEffect;
import net.zenbeno.Specter.effects.MaxRedParticleEffect;
import net.zenbeno.Specter.effects.MiniSparkParticleEffect;
import net.zenbeno.Specter.effects.PurpleParticleEffect;
import net.zenbeno.Specter.effects.SmokeDriftDualParticleEffect;
import net.zenbeno.Specter.effects.SmokeDriftLateralParticleEffect;
import net.zenbeno.Specter.effects.SmokeExplosionParticleEffect;
import net.zenbeno.Specter.effects.SmokeFlashParticleEffect;
import net.zenbeno.Specter.effects.SmokeFluffDualParticleEffect;
import net.zenbeno.Specter.effects.SmokeFluffLateralParticleEffect;
import net.zenbeno.Specter.effects.Spark1ParticleEffect;
import net.zenbeno.Specter.effects.Spark2ParticleEffect;
import net.zenbeno.Specter.effects.Spark3ParticleEffect;
import net.zenbeno.Specter.effects.Trail1ParticleEffect;
import net.zenbeno.Specter.effects.Trail2ParticleEffect;
import net.zenbeno.Specter.particles.AbstractPlaneSlowingParticle;
import net.zenbeno.Specter.particles.DirectionalParticle;
import net.zenbeno.Specter.particles.SpellPlaneParticle;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds only static fields and static methods and is never instantiated. Java runs the field
 * initializers top to bottom the first time the class is touched. So the first call to either
 * method runs all forty SpecterParticleTypes.register calls below before its own body starts.
 */
public class ModParticles {
    /**
     * The ten class_2400 fields take no parameters and carry no key yet. Each gets its key in
     * registerParticles, and a field left out there stays unbound. The true argument is Fabric's
     * always-spawn flag, passed the same way for all ten.
     */
    public static final class_2400 BLOOM = FabricParticleTypes.simple(true);
    public static final class_2400 SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 BF_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 RED_BOOM = FabricParticleTypes.simple(true);
    public static final class_2400 PURPLE_BOOM = FabricParticleTypes.simple(true);
    public static final class_2400 BLUE_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 RED_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 PURPLE_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 CE_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 BLOOD_SPLASH = FabricParticleTypes.simple(true);
    /**
     * Each PlaneParticleEffect type gives its key up front, plus two functions that return the
     * effect class's static codec and packet codec. The lambdas ignore their argument t, so each
     * call yields the same codec objects whatever type is handed in. The true flag is passed
     * identically to all forty entries. Their keys never go through registerParticles.
     */
    public static final class_2396<PlaneParticleEffect> IMPACT_MINI = SpecterParticleTypes.register(
        class_2960.method_60655("projectjjk", "impact_mini"), true, t -> ImpactMiniParticleEffect.getCodec(), t -> ImpactMiniParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> IMPACT_SMALL = SpecterParticleTypes.register(
        class_2960.method_60655("projectjjk", "impact_small"), true, t -> ImpactSmallParticleEffect.getCodec(), t -> ImpactSmallParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> IMPACT_LARGE = SpecterParticleTypes.register(
        class_2960.method_60655("projectjjk", "impact_large"), true, t -> ImpactLargeParticleEffect.getCodec(), t -> ImpactLargeParticleEffect.getPacketCodec()
    );
    /**
     * Built like the impact entries around it, but the client creates it through
     * PlaneConeParticle.Factory rather than PlaneParticle.Factory. Swapping its effect class
     * therefore also means checking its line in registerParticleFactories.
     */
    public static final class_2396<PlaneParticleEffect> IMPACT_SPARK_SMALL = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "impact_spark_small"), true, t -> ImpactSparkSmallParticleEffect.getCodec(), t -> ImpactSparkSmallParticleEffect.getPacketCodec()
    );
    /**
     * Declared fifth among the plane types but paired with its factory on the final line of
     * registerParticleFactories. Find it by name, not by position, when editing the two lists side
     * by side.
     */
    public static final class_2396<PlaneParticleEffect> IMPACT_MASSIVE = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "impact_massive"), true, t -> ImpactMassiveParticleEffect.getCodec(), t -> ImpactMassiveParticleEffect.getPacketCodec()
    );
    /**
     * Unlike its neighbours, the effect class here is ImpactStrikeSmallEffect, without the word
     * Particle, while the key still reads "impact_strike_small". The client builds it with
     * XPlaneParticle.Factory.
     */
    public static final class_2396<PlaneParticleEffect> IMPACT_STRIKE_SMALL = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "impact_strike_small"), true, t -> ImpactStrikeSmallEffect.getCodec(), t -> ImpactStrikeSmallEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> IMPACT_HIT1_LARGE = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "impact_hit1_large"), true, t -> ImpactHit1LargeParticleEffect.getCodec(), t -> ImpactHit1LargeParticleEffect.getPacketCodec()
    );
    /**
     * The field is GLOW1 but its key is "glow_circle_large". Any lookup by key must use that
     * string, not "glow1". GLOW2 through GLOW9 do use keys that match their field names.
     */
    public static final class_2396<PlaneParticleEffect> GLOW1 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow_circle_large"), true, t -> Glow1ParticleEffect.getCodec(), t -> Glow1ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> IMPACT_HIT_SPARK_LARGE = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "impact_hit_spark_large"), true, t -> ImpactHitSparkLargeParticleEffect.getCodec(), t -> ImpactHitSparkLargeParticleEffect.getPacketCodec()
    );
    /**
     * The three BF_ entries pair with the BlackFlash effect classes but do not share one factory.
     * BF_LIGHTNING and BF_HIT use PlaneParticle.Factory, while BF_IMPACT uses
     * XPlaneParticle.Factory.
     */
    public static final class_2396<PlaneParticleEffect> BF_LIGHTNING = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "bf_lightning"), true, t -> BlackFlashLightningParticleEffect.getCodec(), t -> BlackFlashLightningParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> BF_HIT = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "bf_hit"), true, t -> BlackFlashHitParticleEffect.getCodec(), t -> BlackFlashHitParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> BF_IMPACT = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "bf_impact"), true, t -> BlackFlashImpactParticleEffect.getCodec(), t -> BlackFlashImpactParticleEffect.getPacketCodec()
    );
    /**
     * TRAIL1 and TRAIL2 are both created through XPlaneParticle.Factory, the same factory as
     * BF_IMPACT and IMPACT_STRIKE_SMALL.
     */
    public static final class_2396<PlaneParticleEffect> TRAIL1 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "trail1"), true, t -> Trail1ParticleEffect.getCodec(), t -> Trail1ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> TRAIL2 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "trail2"), true, t -> Trail2ParticleEffect.getCodec(), t -> Trail2ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> IMPACT_GIANT = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "impact_giant"), true, t -> ImpactGiantParticleEffect.getCodec(), t -> ImpactGiantParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> IMPACT_HIT2_LARGE = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "impact_hit2_large"), true, t -> ImpactHit2LargeParticleEffect.getCodec(), t -> ImpactHit2LargeParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> GLOW2 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow2"), true, t -> Glow2ParticleEffect.getCodec(), t -> Glow2ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> GLOW3 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow3"), true, t -> Glow3ParticleEffect.getCodec(), t -> Glow3ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> GLOW4 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow4"), true, t -> Glow4ParticleEffect.getCodec(), t -> Glow4ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> GLOW5 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow5"), true, t -> Glow5ParticleEffect.getCodec(), t -> Glow5ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> GLOW6 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow6"), true, t -> Glow6ParticleEffect.getCodec(), t -> Glow6ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> GLOW7 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow7"), true, t -> Glow7ParticleEffect.getCodec(), t -> Glow7ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> GLOW8 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow8"), true, t -> Glow8ParticleEffect.getCodec(), t -> Glow8ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> GLOW9 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "glow9"), true, t -> Glow9ParticleEffect.getCodec(), t -> Glow9ParticleEffect.getPacketCodec()
    );
    /**
     * MINI_SPARK is the only type bound to AbstractPlaneSlowingParticle.Factory. Its key and codec
     * suppliers otherwise follow the common pattern.
     */
    public static final class_2396<PlaneParticleEffect> MINI_SPARK = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "mini_spark"), true, t -> MiniSparkParticleEffect.getCodec(), t -> MiniSparkParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> DROPLET1 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "droplet1"), true, t -> Droplet1ParticleEffect.getCodec(), t -> Droplet1ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> SPARK1 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "spark1"), true, t -> Spark1ParticleEffect.getCodec(), t -> Spark1ParticleEffect.getPacketCodec()
    );
    /**
     * AMBIENT_SPARK is the only type bound to SpellPlaneParticle.Factory.
     */
    public static final class_2396<PlaneParticleEffect> AMBIENT_SPARK = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "ambient_spark"), true, t -> AmbientSparkParticleEffect.getCodec(), t -> AmbientSparkParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> SPARK2 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "spark2"), true, t -> Spark2ParticleEffect.getCodec(), t -> Spark2ParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> SPARK3 = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "spark3"), true, t -> Spark3ParticleEffect.getCodec(), t -> Spark3ParticleEffect.getPacketCodec()
    );
    /**
     * BLOCK_DEBRIS is the only type created by CubeParticle.Factory, even though its type
     * parameter is still PlaneParticleEffect like the rest.
     */
    public static final class_2396<PlaneParticleEffect> BLOCK_DEBRIS = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "block_debris"), true, t -> BlockDebrisParticleEffect.getCodec(), t -> BlockDebrisParticleEffect.getPacketCodec()
    );
    /**
     * PURPLE is a PlaneParticleEffect type separate from the simple PURPLE_BOOM and PURPLE_SPARK
     * types. Their keys "purple", "purple_boom" and "purple_spark" are all distinct.
     */
    public static final class_2396<PlaneParticleEffect> PURPLE = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "purple"), true, t -> PurpleParticleEffect.getCodec(), t -> PurpleParticleEffect.getPacketCodec()
    );
    /**
     * The six SMOKE_ entries differ only in effect class and key path. All six use
     * PlaneParticle.Factory on the client.
     */
    public static final class_2396<PlaneParticleEffect> SMOKE_FLUFF_LATERAL = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "smoke_fluff_lateral"), true, t -> SmokeFluffLateralParticleEffect.getCodec(), t -> SmokeFluffLateralParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> SMOKE_FLUFF_DUAL = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "smoke_fluff_dual"), true, t -> SmokeFluffDualParticleEffect.getCodec(), t -> SmokeFluffDualParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> SMOKE_FLASH = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "smoke_flash"), true, t -> SmokeFlashParticleEffect.getCodec(), t -> SmokeFlashParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> SMOKE_EXPLOSION = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "smoke_explosion"), true, t -> SmokeExplosionParticleEffect.getCodec(), t -> SmokeExplosionParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> SMOKE_DRIFT_LATERAL = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "smoke_drift_lateral"), true, t -> SmokeDriftLateralParticleEffect.getCodec(), t -> SmokeDriftLateralParticleEffect.getPacketCodec()
    );
    public static final class_2396<PlaneParticleEffect> SMOKE_DRIFT_DUAL = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "smoke_drift_dual"), true, t -> SmokeDriftDualParticleEffect.getCodec(), t -> SmokeDriftDualParticleEffect.getPacketCodec()
    );
    /**
     * DUST is the only type bound to DirectionalParticle.Factory. Its key path is "dust" inside
     * the "projectjjk" namespace, so the namespace keeps it apart from same-named paths elsewhere.
     */
    public static final class_2396<PlaneParticleEffect> DUST = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "dust"), true, t -> DustParticleEffect.getCodec(), t -> DustParticleEffect.getPacketCodec()
    );
    /**
     * The field is MAX_RED and its effect class is MaxRedParticleEffect, but the key path is just
     * "red". Lookups by key must use "red".
     */
    public static final class_2396<PlaneParticleEffect> MAX_RED = SpecterParticleTypes.register(
            class_2960.method_60655("projectjjk", "red"), true, t -> MaxRedParticleEffect.getCodec(), t -> MaxRedParticleEffect.getPacketCodec()
    );



    public static void registerParticles() {
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "bloom"), BLOOM);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "spark"), SPARK);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "bf_spark"), BF_SPARK);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "red_boom"), RED_BOOM);
        // blue_spark is bound before purple_boom even though the fields declare PURPLE_BOOM first.
        // Each call names its own field, so the pairing of key and type does not depend on the
        // field order.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "blue_spark"), BLUE_SPARK);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "red_spark"), RED_SPARK);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "purple_boom"), PURPLE_BOOM);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "purple_spark"), PURPLE_SPARK);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "ce_spark"), CE_SPARK);
        // BLOOD_SPLASH is the last simple type. A new class_2400 field needs its own line here, or
        // it never receives a key.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("projectjjk", "blood_splash"), BLOOD_SPLASH);
    }

    /**
     * The annotation marks this method as client-only, so it belongs in client-side
     * initialization. It reads the same static fields, so the type objects it pairs with factories
     * are exactly the ones keyed by registerParticles and returned by
     * SpecterParticleTypes.register.
     */
    @Environment(EnvType.CLIENT)
    public static void registerParticleFactories() {
        // Each call pairs one type object with a factory constructor reference through the
        // ParticleFactoryRegistry singleton. The first ten lines give each simple type its own
        // Factory class from the custom package, one class per type, with none shared.
        ParticleFactoryRegistry.getInstance().register(BLOOM, BloomParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SPARK, SparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(BF_SPARK, BFSparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(RED_BOOM, RedBoomParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(BLUE_SPARK, BlueSparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(RED_SPARK, RedSparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(PURPLE_BOOM, PurpleBoomParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(PURPLE_SPARK, PurpleSparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(CE_SPARK, CESparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(BLOOD_SPLASH, BloodSplashParticle.Factory::new);
        // From here on the forty PlaneParticleEffect types are paired, and thirty-one of them use
        // PlaneParticle.Factory. The exceptions are IMPACT_SPARK_SMALL, the four XPlaneParticle
        // entries, MINI_SPARK, AMBIENT_SPARK, BLOCK_DEBRIS and DUST.
        ParticleFactoryRegistry.getInstance().register(IMPACT_MINI, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(IMPACT_SMALL, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(IMPACT_LARGE, PlaneParticle.Factory::new);
        // IMPACT_SPARK_SMALL is the only type using PlaneConeParticle.Factory.
        ParticleFactoryRegistry.getInstance().register(IMPACT_SPARK_SMALL, PlaneConeParticle.Factory::new);
        // XPlaneParticle.Factory is shared by four types: this one, BF_IMPACT, TRAIL1 and TRAIL2.
        ParticleFactoryRegistry.getInstance().register(IMPACT_STRIKE_SMALL, XPlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(IMPACT_HIT1_LARGE, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW1, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(IMPACT_HIT_SPARK_LARGE, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(BF_LIGHTNING, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(BF_HIT, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(BF_IMPACT, XPlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(TRAIL1, XPlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(TRAIL2, XPlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(IMPACT_GIANT, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(IMPACT_HIT2_LARGE, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW2, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW3, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW4, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW5, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW6, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW7, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW8, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(GLOW9, PlaneParticle.Factory::new);
        // Both MINI_SPARK and AMBIENT_SPARK are spark-named but get different factories:
        // AbstractPlaneSlowingParticle here and SpellPlaneParticle below. SPARK1, SPARK2 and
        // SPARK3 use PlaneParticle.
        ParticleFactoryRegistry.getInstance().register(MINI_SPARK, AbstractPlaneSlowingParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(DROPLET1, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SPARK1, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(AMBIENT_SPARK, SpellPlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SPARK2, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(BLOCK_DEBRIS, CubeParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(PURPLE, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(MAX_RED, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SMOKE_FLUFF_LATERAL, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SMOKE_FLUFF_DUAL, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SMOKE_FLASH, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SMOKE_EXPLOSION, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SMOKE_DRIFT_LATERAL, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(SMOKE_DRIFT_DUAL, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(DUST, DirectionalParticle.Factory::new);
        // SPARK3 and IMPACT_MASSIVE are paired last, out of field order. With them, every one of
        // the fifty fields has exactly one factory line. Deleting either line leaves that type
        // without a factory in this method.
        ParticleFactoryRegistry.getInstance().register(SPARK3, PlaneParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(IMPACT_MASSIVE, PlaneParticle.Factory::new);
    }
}
