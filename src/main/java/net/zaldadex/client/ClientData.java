/*
 * Holds client-side state as plain public static fields with no accessors, so any code can read or
 * overwrite them directly. Each value lives as long as the class is loaded and starts at the
 * default given here. ProjectJJKCommand reads overlayState and opState directly to word its toggle
 * replies, so those two fields feed server-side messages as well.
 */
package net.zaldadex.client;

import java.util.ArrayList;
import java.util.HashMap;

import net.zaldadex.data.Rank;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.ClientAbilityKeySlots;
import net.zaldadex.game.system.ability.ClientAbilitySlots;
import net.zaldadex.game.system.ability_inventory.ClientAbilityInventory;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.gui.AbilityInventoryScreen;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;

public class ClientData {

    /**
     * Keys are strings. A key that has never been put returns null from HashMap.get, so readers
     * must handle a missing cooldown.
     */
    public static HashMap<String, Long> abilityCooldowns = new HashMap<>();
    public static ClientAbilitySlots clientAbilitySlots = new ClientAbilitySlots();
    public static ClientAbilityKeySlots clientAbilityKeySlots = new ClientAbilityKeySlots();
    public static ClientAbilityInventory clientAbilityInventory = new ClientAbilityInventory();
    public static int cursedEnergy = 0;
    public static int maxCursedEnergy = 0;
    /**
     * These three energy settings start at 4, 1 and 5 and stay there until other code overwrites
     * them.
     */
    public static int regenTimeoutCE = 4;
    public static int baseRegenCE = 1;
    public static int restRegenCE = 5;
    public static int abilityHudPointer = 0;
    public static int abilityPopUpMenuPointer = 0;
    public static int keyHudPointer = 0;
    public static float damageMultiplier = 1.0f;
    public static boolean isUsingAbilityHud = false;
    /**
     * Starts true. ProjectJJKCommand.toggleOverlay reads this field, not the player's saved data,
     * to choose the value and colour it reports.
     */
    public static boolean overlayState = true;
    /**
     * Starts false. ProjectJJKCommand.toggleOP reads it in the same way to build its reply.
     */
    public static boolean opState = false;
    public static String innateClass = "";
    public static ArrayList<InnateClass> classes = new ArrayList<>();
    public static AbilityInventoryScreen abilityInventoryScreen = null;
    /**
     * Starts at GRADE_4 until other code replaces it.
     */
    public static Rank rank = Rank.GRADE_4;
    public static AbilityPopUpMenu currentMenu;
    public static boolean fadeScreen = false;
    public static String entityName = "";
    public static String entityHealth = "";
    public static String entityClass = "";
    public static String entityEnergy = "";
    public static boolean mouseHeld = false;
    public static boolean keyHeld = false;
    public static long heldTime = 0;
    public static boolean cancelHoldFunction = false;
    public static String currentAbilityInputMethod = null;
    /**
     * Starts at -1, while currentAbility, currentAbilityInputMethod and cancelCurrentAbility all
     * start null.
     */
    public static int currentAbilityIndex = -1;
    public static Ability currentAbility = null;
    public static Runnable cancelCurrentAbility = null;
    public static float fov = 70.0f;
    public static int fovDuration = 0;
}
