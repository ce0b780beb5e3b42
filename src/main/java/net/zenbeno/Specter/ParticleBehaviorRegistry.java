/*
 * Binds eight particle behaviours to identifiers under the projectjjk namespace in
 * SpecterParticleBehaviorRegistry. The public constants give other code the keys to refer to each
 * behaviour. registerParticleBehaviors pairs each key with a new behaviour instance, making one
 * register call per constant. Nothing is registered by this class until that method is called, and
 * calling it twice passes every identifier again, with whatever result the shared registry gives
 * for repeats.
 */
package net.zenbeno.Specter;

import net.zaldadex.particles.behaviors.SpecterParticleBehaviorRegistry;
import net.zenbeno.Specter.behaviors.BlackHoleAbsorbBehavior;
import net.zenbeno.Specter.behaviors.ExplosionScalingBehavior;
import net.zenbeno.Specter.behaviors.FollowEntityBehavior;
import net.zenbeno.Specter.behaviors.FollowEyePlayerOnAbilityHoldBehavior;
import net.zenbeno.Specter.behaviors.ImpactBackwardBehavior;
import net.zenbeno.Specter.behaviors.ImpactForwardBehavior;
import net.zenbeno.Specter.behaviors.MaxAlphaBehavior;
import net.zenbeno.Specter.behaviors.PurpleBuildUpFollowEntityBehavior;
import net.minecraft.class_2960;

public class ParticleBehaviorRegistry {

    /**
     * Each identifier is built through class_2960.method_60655 from the namespace and a lowercase
     * path that matches its constant's name in lowercase.
     */
    public static final class_2960 IMPACT_FORWARD_BEHAVIOR = class_2960.method_60655("projectjjk", "impact_forward_behavior");
    public static final class_2960 IMPACT_BACKWARD_BEHAVIOR = class_2960.method_60655("projectjjk", "impact_backward_behavior");
    public static final class_2960 MAX_ALPHA_BEHAVIOR = class_2960.method_60655("projectjjk", "max_alpha_behavior");
    public static final class_2960 FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR = class_2960.method_60655("projectjjk", "follow_player_on_ability_hold_behavior");
    public static final class_2960 FOLLOW_ENTITY_BEHAVIOR = class_2960.method_60655("projectjjk", "follow_entity_behavior");
    public static final class_2960 BLACK_HOLE_ABSORB_BEHAVIOR = class_2960.method_60655("projectjjk", "black_hole_absorb_behavior");
    public static final class_2960 PURPLE_BUILD_UP_FOLLOW_ENTITY_BEHAVIOR = class_2960.method_60655("projectjjk", "purple_build_up_follow_entity_behavior");
    public static final class_2960 EXPLOSION_SCALING_BEHAVIOR = class_2960.method_60655("projectjjk", "explosion_scaling_behavior");

    /**
     * The register calls follow the order of the constants above. Each call creates a fresh
     * behaviour object, so a second call to this method hands the registry new instances under the
     * same keys.
     */
    public static void registerParticleBehaviors() {
        SpecterParticleBehaviorRegistry.register(IMPACT_FORWARD_BEHAVIOR, new ImpactForwardBehavior());
        SpecterParticleBehaviorRegistry.register(IMPACT_BACKWARD_BEHAVIOR, new ImpactBackwardBehavior());
        SpecterParticleBehaviorRegistry.register(MAX_ALPHA_BEHAVIOR, new MaxAlphaBehavior());
        SpecterParticleBehaviorRegistry.register(FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR, new FollowEyePlayerOnAbilityHoldBehavior());
        SpecterParticleBehaviorRegistry.register(FOLLOW_ENTITY_BEHAVIOR, new FollowEntityBehavior());
        SpecterParticleBehaviorRegistry.register(BLACK_HOLE_ABSORB_BEHAVIOR, new BlackHoleAbsorbBehavior());
        SpecterParticleBehaviorRegistry.register(PURPLE_BUILD_UP_FOLLOW_ENTITY_BEHAVIOR, new PurpleBuildUpFollowEntityBehavior());
        SpecterParticleBehaviorRegistry.register(EXPLOSION_SCALING_BEHAVIOR, new ExplosionScalingBehavior());
    }
}
