// Stand-in for Satin's ShaderEffectManager: creates and keeps managed post-process effects by id.
package org.ladysnake.satin.api.managed;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ShaderEffectManager {
    private static final ShaderEffectManager INSTANCE = new ShaderEffectManager();
    private final Map<class_2960, ManagedShaderEffect> effects = new LinkedHashMap<>();

    public static ShaderEffectManager getInstance() {
        return INSTANCE;
    }

    public ManagedShaderEffect manage(class_2960 location) {
        // Repeated ids share one effect here, while Satin makes new ones.
        return effects.computeIfAbsent(location, ManagedShaderEffect::new);
    }
}
