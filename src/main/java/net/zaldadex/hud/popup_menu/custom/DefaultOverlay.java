/*
 * Configures the default pop-up menu with a white title, its own background and two selector
 * frames. It uses the constructor that leaves the ability list empty.
 */
package net.zaldadex.hud.popup_menu.custom;

import java.util.List;

import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.minecraft.class_2960;

public class DefaultOverlay extends AbilityPopUpMenu {
    public DefaultOverlay() {
        // The two selector frames alternate, each shown for just over 100 ms.
        super("< Default >", 0xFFFFFF,
                class_2960.method_60655("projectjjk", "textures/gui/popup_menu/default/popup_menu.png"),
                List.of(
                        class_2960.method_60655("projectjjk", "textures/gui/popup_menu/default/selectors/popup_menu_selector1.png"),
                        class_2960.method_60655("projectjjk", "textures/gui/popup_menu/default/selectors/popup_menu_selector2.png")
                )
        );
    }
}
