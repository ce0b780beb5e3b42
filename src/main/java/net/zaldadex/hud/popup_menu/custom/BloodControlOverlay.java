/*
 * Configures the blood-control pop-up menu: a red title, its own background, eight selector frames
 * that the overlay cycles through, and three abilities looked up by identifier in AbilityRegistry.
 */
package net.zaldadex.hud.popup_menu.custom;

import java.util.List;
import java.util.Objects;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.minecraft.class_2960;

public class BloodControlOverlay extends AbilityPopUpMenu {

    public BloodControlOverlay(){
        // Each ability lookup is wrapped in requireNonNull, so an unregistered identifier throws
        // NullPointerException when this menu is built. That happens when AbilityPopUpRegistry
        // initializes, so these abilities must be registered before that class is first used. List
        // order sets both icon order and pointer index: flowing_red_scale is at 0, blood_hardening
        // at 1 and convergence at 2.
        super("Blood Control", 0xEE1C28,
                class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/popup_menu.png"),
                List.of(
                    class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector1.png"),
                    class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector2.png"),
                    class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector3.png"),
                    class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector4.png"),
                    class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector5.png"),
                    class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector6.png"),
                    class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector7.png"),
                    class_2960.method_60655("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector8.png")
                ),
                List.<Ability>of(Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("flowing_red_scale")),
                        Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("blood_hardening")),
                        Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("convergence"))
                )
        );
    }
}
