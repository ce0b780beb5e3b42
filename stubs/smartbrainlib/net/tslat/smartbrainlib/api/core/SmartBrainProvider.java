// Stand-in for SmartBrainLib's SmartBrainProvider: the brain profile of a SmartBrainOwner; it makes the owner's SmartBrain.
package net.tslat.smartbrainlib.api.core;

import net.minecraft.class_1309;
import net.minecraft.class_4095;
import net.tslat.smartbrainlib.api.SmartBrainOwner;

public class SmartBrainProvider<E extends class_1309 & SmartBrainOwner<E>> extends class_4095.class_5303<E> {
    protected final E owner;

    public SmartBrainProvider(E owner) {
        this.owner = owner;
    }

    @Override
    public class_4095<E> create() {
        return new SmartBrain<>(owner);
    }
}
