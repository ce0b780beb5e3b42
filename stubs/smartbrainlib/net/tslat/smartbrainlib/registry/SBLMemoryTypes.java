// Stand-in for the brain memories SmartBrainLib's sensors and behaviours share (walk/look targets, nearby entities, attacker).
package net.tslat.smartbrainlib.registry;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4140;

public final class SBLMemoryTypes {
    /** A place to walk to (re-read every tick, so it can follow an entity), at a speed multiplier, done within a distance. */
    public record WalkTarget(Supplier<class_243> position, float speedModifier, double completionRange) {
    }

    public static final class_4140<WalkTarget> WALK_TARGET = new class_4140<>();
    public static final class_4140<Supplier<class_243>> LOOK_TARGET = new class_4140<>();
    public static final class_4140<List<class_1309>> NEAREST_LIVING_ENTITIES = new class_4140<>();
    public static final class_4140<class_1309> HURT_BY_ENTITY = new class_4140<>();

    private SBLMemoryTypes() {
    }
}
