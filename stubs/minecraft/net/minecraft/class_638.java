// Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's own world (isClient true) holding client
// copies of entities; particles go to the client's particle manager.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> registryKey, int groundTop, class_5455 registryManager) {
        super(registryKey, true, groundTop, registryManager);
    }

    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { // addParticle
        class_310.method_1551().field_1713.method_3056(particle, x, y, z, vx, vy, vz);
    }
}
