package net.zaldadex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zaldadex.render.SpecterShaderManager;
import net.minecraft.class_2960;

/**
 * Specter's shader setup. The field is read on the server too (every effect names its shader),
 * so the class itself stays free of client types; only specterShaderInit() reaches them.
 */
public class SpecterClient {
    /**
     * The program and particle sheet every effect is drawn with. ProjectJJKClient registers both
     * under this same id (its distortionShaderProgram), so the literal must match it.
     */
    public static final class_2960 specterShaderProgram = class_2960.method_60655("projectjjk", "distortion");

    /**
     * Called once from the client initializer, after the programs and sheets were added.
     */
    @Environment(EnvType.CLIENT)
    public static void specterShaderInit() {
        SpecterShaderManager.registerShaders();
    }
}
