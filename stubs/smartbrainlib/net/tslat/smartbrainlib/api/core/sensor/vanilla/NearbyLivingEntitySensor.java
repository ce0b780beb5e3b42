// Stand-in for SmartBrainLib's NearbyLivingEntitySensor: remembers the living entities in follow range that pass a predicate, nearest first.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class NearbyLivingEntitySensor<E extends class_1309> extends ExtendedSensor<E> {
    private BiPredicate<class_1309, E> predicate = (target, entity) -> true;

    /** Sets which entities (tested with the owner) are remembered; returns this sensor typed for the owner the caller needs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends class_1309> NearbyLivingEntitySensor<T> setPredicate(BiPredicate<class_1309, T> predicate) {
        this.predicate = (BiPredicate) predicate;
        return (NearbyLivingEntitySensor<T>) (NearbyLivingEntitySensor) this;
    }

    @Override
    protected void sense(class_3218 level, E entity) {
        double followRange = entity.method_45325(class_5134.field_23717);
        double radius = followRange > 0 ? followRange : 16;
        class_243 pos = entity.method_19538();
        class_238 box = new class_238(pos.method_1031(-radius, -radius, -radius), pos.method_1031(radius, radius, radius));
        List<class_1309> found = level.method_8390(class_1309.class, box, target -> target != entity && target.method_5805()
                && target.method_5858(entity) <= radius * radius && predicate.test(target, entity));
        found.sort(Comparator.comparingDouble(target -> target.method_5858(entity)));
        BrainUtils.setMemory(entity, SBLMemoryTypes.NEAREST_LIVING_ENTITIES, found);
    }
}
