// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the client's play connection.
package net.minecraft;

public class class_634 {
    private final java.util.Random random = new java.util.Random();

    /** onParticle: no count means one particle moving offset * speed; otherwise count particles spread and sped at random. */
    public void method_11077(class_2675 p) {
        class_638 world = class_310.method_1551().field_1687;
        if (world == null) return;
        if (p.count() == 0) {
            world.method_8406(p.parameters(), p.x(), p.y(), p.z(), p.speed() * p.offsetX(), p.speed() * p.offsetY(), p.speed() * p.offsetZ());
            return;
        }
        for (int i = 0; i < p.count(); i++)
            world.method_8406(p.parameters(), p.x() + random.nextGaussian() * p.offsetX(), p.y() + random.nextGaussian() * p.offsetY(),
                    p.z() + random.nextGaussian() * p.offsetZ(), random.nextGaussian() * p.speed(), random.nextGaussian() * p.speed(), random.nextGaussian() * p.speed());
    }
}
