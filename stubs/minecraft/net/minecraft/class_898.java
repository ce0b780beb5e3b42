// Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898): renderers by entity type (created on first use from
// the factories in Fabric's EntityRendererRegistry), a player renderer; render places the entity and calls its renderer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import org.joml.Quaternionf;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_5617.class_5618 context;
    private final class_1007 playerRenderer;
    private Quaternionf rotation = new Quaternionf();
    private boolean renderShadows = true;

    public class_898(class_310 client) {
        this.context = new class_5617.class_5618(this, client.field_1772);
        this.playerRenderer = new class_1007(context, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) { // getRenderer
        if (entity instanceof class_742) return (class_897<? super T>) (class_897<?>) playerRenderer;
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            class_5617<?> factory = EntityRendererRegistry.getFactories().get(type);
            return factory == null ? null : factory.create(context);
        });
    }

    /**
     * One fixed value for any entity here, while Minecraft reads block and sky light at its
     * position.
     */
    public int method_23839(class_1297 entity, float tickDelta) { return class_765.field_32767; } // getLight
    public void method_24196(Quaternionf rotation) { this.rotation = rotation; } // setRotation
    public void method_3948(boolean renderShadows) { this.renderShadows = renderShadows; } // setRenderShadows

    // render
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        if (renderer == null) return;
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        // Minecraft also applies the renderer's offset and draws shadow and fire, but this stub
        // only calls the renderer.
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
