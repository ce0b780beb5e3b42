/*
 * Renders a target readout on the HUD through Fabric's HudRenderCallback, run each frame. It reads
 * four string fields of ClientData (name, health, class and energy) and draws them as labelled
 * lines just right of and below the screen centre, but only while the local player exists and
 * passes the method_6059 check for ModEffects.SIX_EYES.
 */
package net.zaldadex.hud;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.effect.ModEffects;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class CombatHudOverlay implements HudRenderCallback {
    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Skip when the HUD is hidden
        if (client.field_1690.field_1842 == true) {
            return;
        }

        // The anchor sits 10 px right of the horizontal centre. For example, a scaled width of 854
        // gives x = 437, and the four lines land 10, 20, 30 and 40 px below the vertical centre.
        int x = (client.method_22683().method_4486() / 2) + 10;
        int y = client.method_22683().method_4502() / 2;

        // This fallback is appended after a label whenever its ClientData field is the empty
        // string, so an empty value shows the label followed by "NoTarget" rather than a bare
        // label.
        class_2561 invalid = class_2561.method_43470("NoTarget").method_27692(class_124.field_1051);

        if (client.field_1724 != null && client.field_1724.method_6059(ModEffects.SIX_EYES)) {
            drawContext.method_27535(client.field_1772, ClientData.entityName.isEmpty() ? class_2561.method_43470("Target: ").method_10852(invalid) : class_2561.method_30163("Target: " + ClientData.entityName), x, y+10, 0xFEE761);
            drawContext.method_27535(client.field_1772, ClientData.entityHealth.isEmpty() ? class_2561.method_43470("Health: ").method_10852(invalid) : class_2561.method_30163("Health: " + ClientData.entityHealth), x, y+20, 0xFEE761);
            drawContext.method_27535(client.field_1772, ClientData.entityClass.isEmpty() ? class_2561.method_43470("Class: ").method_10852(invalid) : class_2561.method_30163("Class: " + ClientData.entityClass), x, y+30, 0xFEE761);
            drawContext.method_27535(client.field_1772, ClientData.entityEnergy.isEmpty() ? class_2561.method_43470("Energy: ").method_10852(invalid) : class_2561.method_30163("Energy: " + ClientData.entityEnergy), x, y+40, 0xFEE761);
        }
    }
}
