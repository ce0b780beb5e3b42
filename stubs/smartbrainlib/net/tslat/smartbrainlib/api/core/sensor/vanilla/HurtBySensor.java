// Stand-in for SmartBrainLib's HurtBySensor: remembers the living entity that last hurt the owner.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class HurtBySensor<E extends class_1309> extends ExtendedSensor<E> {
    @Override
    protected int scanRate(E entity) {
        return 1;
    }

    @Override
    protected void sense(class_3218 level, E entity) {
        class_1309 attacker = entity.method_6065();
        // Only the attacker is stored; SmartBrainLib also remembers the damage source.
        BrainUtils.setMemory(entity, SBLMemoryTypes.HURT_BY_ENTITY, attacker != null && attacker.method_5805() && attacker != entity ? attacker : null);
    }
}
