// Stand-in for Fabric API's CoreShaderRegistrationCallback: fired by the client's shader loading so mods add core shader programs.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

@FunctionalInterface
public interface CoreShaderRegistrationCallback {
    Event<CoreShaderRegistrationCallback> EVENT = EventFactory.createArrayBacked(CoreShaderRegistrationCallback.class, ls -> context -> {
        for (CoreShaderRegistrationCallback l : ls) l.registerShaders(context);
    });

    void registerShaders(RegistrationContext context);

    @FunctionalInterface
    interface RegistrationContext {
        /** Loads the program id with vertexFormat and hands it to loadCallback. */
        void register(class_2960 id, class_293 vertexFormat, Consumer<class_5944> loadCallback);
    }
}
