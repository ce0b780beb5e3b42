// Stand-in for GeckoLib's GeoBone: one named bone's rotation.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private float rotX;
    private float rotY;

    public GeoBone(String name) {
        this.name = name;
    }

    public void setRotX(float value) {
        this.rotX = value;
    }

    public void setRotY(float value) {
        this.rotY = value;
    }
}
