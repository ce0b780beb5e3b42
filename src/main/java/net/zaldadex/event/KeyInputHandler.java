/*
 * Defines the mod's client key bindings and reacts to them on every client tick. register creates
 * six bindings under one category and then installs an end-of-tick listener that toggles the
 * ability HUD and opens the ability inventory screen. useAbility turns a slot index into an
 * AbilityUsePacket for the server, and getAbilityKey maps slot indexes to the four per-slot
 * bindings. The binding fields are static and stay null until register runs.
 */
package net.zaldadex.event;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.StunData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.gui.AbilityInventoryScreen;
import net.zaldadex.network.packets.C2S.AbilityUsePacket;
import net.zaldadex.network.packets.C2S.SetCombatModePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class KeyInputHandler {
    /**
     * Translation keys passed to the class_304 constructor as binding names, with
     * KEY_CATEGORY_PROJECTJJK as the shared category.
     */
    public static final String KEY_CATEGORY_PROJECTJJK = "key.category.projectjjk.jjk";
    public static final String KEY_ABILITY_INVENTORY = "key.projectjjk.ability_inventory";
    public static final String KEY_SCROLL_ABILITIES = "key.projectjjk.scroll_abilities";
    public static final String KEY_ABILITY_USE = "key.projectjjk.ability_use";
    public static final String KEY_ABILITY_1 = "key.projectjjk.ability_1";
    public static final String KEY_ABILITY_2 = "key.projectjjk.ability_2";
    public static final String KEY_ABILITY_3 = "key.projectjjk.ability_3";
    public static final String KEY_ABILITY_4 = "key.projectjjk.ability_4";
    public static class_304 abilityInventoryKey;
    public static class_304 scrollAbilityKey;
    public static class_304 abilityUseKey;
    public static class_304 ability1Key;
    public static class_304 ability2Key;
    public static class_304 ability3Key;
    public static class_304 ability4Key;

    /**
     * Maps a zero-based slot to its binding: 0 gives ability1Key and 3 gives ability4Key, while
     * any other value, negatives included, gives null, so callers must check the result.
     */
    public static class_304 getAbilityKey(int slot) {
        return switch (slot) {
            case 0 -> ability1Key;
            case 1 -> ability2Key;
            case 2 -> ability3Key;
            case 3 -> ability4Key;
            default -> null;
        };
    }

    /**
     * The listener reads scrollAbilityKey and abilityInventoryKey without null checks, so this
     * must run only after those fields are set, as register does.
     */
    public static void registerKeyInputs() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // The local HUD flag is flipped first and the new value is then sent, so the server
            // receives the state the client now shows; with no player present nothing changes.
            if (scrollAbilityKey.method_1436()) {
                if (client.field_1724 != null) {
                    ClientData.isUsingAbilityHud = !ClientData.isUsingAbilityHud;
                    ClientPlayNetworking.send(new SetCombatModePacket(ClientData.isUsingAbilityHud, client.field_1724.method_5667()));
                }
            }

            if (abilityInventoryKey.method_1436()) {
                // A new AbilityInventoryScreen opens only when that screen is not already showing
                // and a player exists, so an open inventory is never replaced by a fresh one.
                if (!(client.field_1755 instanceof AbilityInventoryScreen)) {
                    if (client.field_1724 != null) {
                        client.method_1507(new AbilityInventoryScreen());
                    }
                }
            }
        });
    }

    /**
     * Default keys are G for the inventory, R for the HUD toggle, and Z, X, C and V for slots 1 to
     * 4. The tick listener is installed last because it depends on the fields set here.
     */
    public static void register() {
        abilityInventoryKey = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_INVENTORY, class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, KEY_CATEGORY_PROJECTJJK));

        scrollAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_SCROLL_ABILITIES, class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, KEY_CATEGORY_PROJECTJJK));

        ability1Key = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_1, class_3675.class_307.field_1668, GLFW.GLFW_KEY_Z, KEY_CATEGORY_PROJECTJJK));

        ability2Key = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_2, class_3675.class_307.field_1668, GLFW.GLFW_KEY_X, KEY_CATEGORY_PROJECTJJK));

        ability3Key = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_3, class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, KEY_CATEGORY_PROJECTJJK));

        ability4Key = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_4, class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, KEY_CATEGORY_PROJECTJJK));

        registerKeyInputs();
    }

    /**
     * A request is sent only when the ability HUD is on, no screen is open, the slot is below the
     * key-slot list size and the slot holds an ability. A stunned player gets the
     * projectjjk.ability_cast.error.stun message instead, and nothing is sent.
     */
    public static void useAbility(int abilitySlot, long heldDuration) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (ClientData.isUsingAbilityHud && client.field_1755 == null) {
            if (abilitySlot < ClientData.clientAbilityKeySlots.getAbilities().size()) {
                if (ClientData.clientAbilityKeySlots.getAbilities().get(abilitySlot) != null) {
                    if (StunData.isStunned((IEntityDataSaver) player)) {
                        player.method_43496(class_2561.method_43471("projectjjk.ability_cast.error.stun").method_27692(class_124.field_1061));
                        return;
                    }
                    Ability ability = ClientData.clientAbilityKeySlots.getAbilities().get(abilitySlot);
                    // Packs the ability's id, cost, cooldown and type with the player's
                    // method_5667() value and heldDuration, so the server receives the client's
                    // view of these values.
                    ClientPlayNetworking.send(new AbilityUsePacket(ability.getID(), player.method_5667(), heldDuration, ability.getCost(), ability.getCooldown(), ability.getType()));
                }
            }
        }
    }
}
