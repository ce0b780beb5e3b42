/*
 * Describes one ability pop-up menu: its background texture, its animated selector frames, the
 * abilities it offers, and the title text and colour. Instances are shared through
 * AbilityPopUpRegistry and read on every render by AbilityPopUpMenuOverlayClient. That overlay
 * also rewrites the title to the selected ability's display name, so while the menu is open, any
 * title set here is replaced.
 */
package net.zaldadex.hud.popup_menu;

import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class AbilityPopUpMenu {

    private class_2960 popupHud;
    /**
     * The overlay cycles through these textures to animate the selection marker and reads the
     * entry at index 0 first, so the list needs at least one element.
     */
    private List<class_2960> popupHudSelectorFrames;

    /**
     * The overlay draws one icon per entry and reads the entry at the current pointer, so the
     * pointer must stay below this list's size.
     */
    private List<Ability> abilities;

    protected class_2561 menuTitle = class_2561.method_43470("Abilities");
    /**
     * RGB colour passed to the text draw call; 0xFFFFFF is white.
     */
    protected int menuTitleColor = 0xFFFFFF;

    public AbilityPopUpMenu(String title, int color, class_2960 texture, List<class_2960> selectorFrames, List<Ability> abilities) {
        this.menuTitle = class_2561.method_43470(title);
        this.menuTitleColor = color;
        this.popupHud = texture;
        this.popupHudSelectorFrames = selectorFrames;

        this.abilities = abilities;
    }

    public AbilityPopUpMenu(String title, int color, class_2960 texture, List<class_2960> selectorFrames) {
        this.menuTitle = class_2561.method_43470(title);
        this.menuTitleColor = color;
        this.popupHud = texture;
        this.popupHudSelectorFrames = selectorFrames;

        // Starts with an empty immutable list. The overlay reads the ability at the pointer, so a
        // menu built this way needs setAbilities called before it is shown.
        abilities = List.of();
    }

    public List<Ability> getAbilities() {
        return abilities;
    }

    public void setAbilities(List<Ability> abilities) {
        // Stores the given list as it is, without copying it.
        this.abilities = abilities;
    }

    public void setMenuTitleColor(int color) {
        this.menuTitleColor = color;
    }

    public void setMenuTitle(class_2561 title) {
        this.menuTitle = title;
    }

    public void setMenuTitle(String title) {
        this.menuTitle = class_2561.method_43470(title);
    }

    public void setPopUpMenuTexture(class_2960 texture) {
        this.popupHud = texture;
    }

    public void setPopUpMenuSelectorFrames(List<class_2960> frames) {
        this.popupHudSelectorFrames = frames;
    }

    public class_2960 getPopUpMenuTexture() {
        return this.popupHud;
    }

    public List<class_2960> getPopUpMenuSelectorFrames() {
        return this.popupHudSelectorFrames;
    }

    public class_2561 getMenuTitle() {
        return menuTitle;
    }

    public int getMenuTitleColor() {
        return menuTitleColor;
    }
}
