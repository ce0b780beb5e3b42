/*
 * Drives a live game host through chat commands, key and mouse input and raw client packets to
 * check how abilities are learned, placed in the eight regular and four key slots, cast in combat
 * mode, and refused by client or server. Helpers read the player's persistent NBT directly: the
 * "abilities" and "abilities_key" slot lists, "combat_mode" and "ability_hud_pointer". A one-time
 * setup picks the class. Before each test, any screen is closed and both the server's and the
 * client's cooldown records are wiped, so a cast in one test cannot refuse a cast in the next.
 */
package net.zaldadex.jobs;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.zaldadex.ProjectJJK;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.StunData;
import net.zaldadex.data.interfaces.IPlayerEntityData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.network.packets.C2S.AbilityUsePacket;
import net.zaldadex.network.packets.C2S.SetAbilitySlotPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Ability loadout, combat mode and casting input. */
class LoadoutAndCastingTest extends HostTest {

    /**
     * Runs once before all tests: opens the class selection, clicks its button 2, raises max
     * cursed energy to 5000, then waits 300 ticks before any test starts.
     */
    @BeforeAll
    static void limitlessWithEnergy() {
        host.run("/selectclass");
        host.run("click 2");
        host.run("/setmaxcursedenergy 5000");
        host.waitTicks(300);
    }

    @BeforeEach
    void noScreenNoCooldowns() {
        host.run("close");
        // The server keeps cooldowns per player UUID and the client keeps its own copy; both are
        // cleared because the client refuses a cast by itself (see the second "key C" below) even
        // when the server would accept it.
        ProjectJJK.cooldownManager.getCooldowns().remove(host.player.method_5667());
        ClientData.abilityCooldowns.clear();
    }

    static class_2487 nbt() { return ((IEntityDataSaver) host.player).getPersistentData(); }

    /**
     * Slot lists are 0-based, so the screen's ability slot 2 is index 1 and key slot Z is index 0
     * of "abilities_key"; a cleared slot reads "empty".
     */
    static String slot(String list, int i) { return ((class_2499) nbt().method_10580(list)).method_10602(i).method_10558("ability_id"); }

    /** The inventory grid's button for an ability (slot buttons show their ability's icon too). */
    static int widget(String texture) {
        // Scans the screen dump line by line and returns the first ImageButtonWidget whose line
        // names the texture, taking the number between its first '[' and ']' as the index that
        // "click" expects.
        for (String l : host.screen().split("\n")) if (l.contains("ImageButtonWidget") && l.contains(texture)) return Integer.parseInt(l.substring(l.indexOf('[') + 1, l.indexOf(']')));
        throw new AssertionError("no widget showing " + texture);
    }

    /** As the ability inventory screen does when an ability is clicked. */
    static void put(String id, int index, boolean key) {
        host.run("/teachability " + id);
        // With key true the index goes into the four key slots, otherwise into the eight regular
        // slots; the ability is taught first because the server only slots learned abilities.
        ClientPlayNetworking.send(new SetAbilitySlotPacket(id, index, key));
        // Two ticks let the server handle the packet before a test reads the slot lists.
        host.waitTicks(2);
    }

    static void combat(boolean on) {
        // R flips the mode, so it is pressed only when the stored flag differs from the wanted
        // one; the assert then stops the test at once if the toggle did not take.
        if (nbt().method_10577("combat_mode") != on) host.run("key R");
        assertEquals(on, nbt().method_10577("combat_mode"));
    }

    static boolean hudShows(String s) { return host.hud().contains(s); }

    // ---- one test per job

    @Test
    void inventoryScreenAssignsMovesAndDeletesSlots() {
        // Clicking a slot selects it and clicking a grid ability fills it. Placing red in key slot
        // Z (index 0) empties its regular slot, so one ability sits in one slot at a time.
        // Clicking passive guard leaves the selected slot as it was. Button 17 deletes key slot Z,
        // and G closes the screen again.
        host.run("/teachability red");
        host.run("key G");
        assertTrue(host.screen().startsWith("screen: Ability Inventory"));
        host.run("click 2"); // ability slot 2
        host.run("click " + widget("limitless/red.png"));
        assertEquals("red", slot("abilities", 1));
        host.run("click 16"); // key slot Z: red moves there
        host.run("click " + widget("limitless/red.png"));
        assertEquals("red", slot("abilities_key", 0));
        assertEquals("empty", slot("abilities", 1));
        host.run("click " + widget("learnable/guard.png")); // passive: not slotted
        assertEquals("red", slot("abilities_key", 0));
        host.run("click 17"); // its delete button
        assertEquals("empty", slot("abilities_key", 0));
        host.run("key G");
        assertEquals("no screen open\n", host.screen());
    }

    @Test
    void clearAbilityHotbar() {
        // Fills regular index 5 and key index 3 so there is something to clear; the loops then
        // check all eight regular and all four key slots.
        put("uppercut", 5, false);
        put("power_punch", 3, true);
        assertTrue(host.run("/clearabilityhotbar").contains("Ability hotbar cleared."));
        for (int i = 0; i < 8; i++) assertEquals("empty", slot("abilities", i));
        for (int i = 0; i < 4; i++) assertEquals("empty", slot("abilities_key", i));
    }

    @Test
    void teachAbility() {
        String out = host.run("/teachability collapse");
        assertTrue(out.contains("You learned a new ability: [Collapse]") && out.contains("Ability learned."), out);
        assertTrue(host.run("/projectjjk teachability all").contains("All abilities learned."));
        // Each registry id is searched for with its quotes, so a short id cannot match inside a
        // longer one.
        String inventory = nbt().method_10580("ability_inventory").toString();
        for (String id : AbilityRegistry.getAbilityMap().keySet()) assertTrue(inventory.contains('"' + id + '"'), id);
    }

    @Test
    void combatModeToggle() {
        combat(false);
        assertFalse(hudShows("abilityhud.png"));
        combat(true);
        // Turning combat mode on must add both effects; turning it off must remove both.
        assertTrue(host.player.method_6059(ModEffects.ZENITH_FOCUS) && host.player.method_6059(net.minecraft.class_1294.field_5904));
        assertTrue(hudShows("abilityhud.png"));
        combat(false);
        assertFalse(host.player.method_6059(ModEffects.ZENITH_FOCUS) || host.player.method_6059(net.minecraft.class_1294.field_5904));
    }

    @Test
    void numberKeysAndWheelPickTheSlot() {
        // Power Punch goes into regular index 3. Key 3 sets the pointer to index 2, and one scroll
        // of -1 moves it forward to 3, which matches the pointer drawn at (405,134).
        put("power_punch", 3, false);
        combat(true);
        host.run("key 3");
        assertEquals(2, nbt().method_10550("ability_hud_pointer"));
        host.run("scroll -1");
        assertEquals(3, nbt().method_10550("ability_hud_pointer"));
        assertTrue(hudShows("abilityhud_pointer.png at (405,134)"));
        assertTrue(hudShows("\"Power Punch | 5\""), host.hud());
    }

    @Test
    void castTapByRightClickAndHoldByKey() throws InterruptedException {
        // six_eyes goes in regular index 0, picked by key 1 and tapped with a right click.
        // blue_mastery goes in key index 1, which is X and is cast by holding the key.
        put("six_eyes", 0, false);
        put("blue_mastery", 1, true);
        combat(true);
        host.run("key 1");
        host.run("mouse right");
        assertTrue(host.player.method_6059(ModEffects.SIX_EYES));
        assertTrue(hudShows("textures/abilities/cd.png at (408,74)"), host.hud());
        host.run("key X press");
        // Held input is timed in wall-clock milliseconds, not ticks, so the test sleeps for real;
        // 1700 ms passes the 1500 ms mark of the projectile stage.
        Thread.sleep(1700); // 1500 ms or more: the projectile stage
        host.run("key X release");
        host.waitTicks(5);
        assertTrue(host.entities().contains("projectjjk:blue_entity"), host.entities());
    }

    @Test
    void doubleTapJumpDashes() {
        combat(true);
        double z = host.player.method_23321();
        // Press, release, press, release of jump: a double tap, which must carry the player more
        // than 2 blocks along z within 5 ticks and switch the HUD's dash icon to cloud_off.
        host.key("SPACE", 1); host.key("SPACE", 0); host.key("SPACE", 1); host.key("SPACE", 0);
        host.waitTicks(5);
        assertTrue(host.player.method_23321() - z > 2, "moved " + (host.player.method_23321() - z));
        assertTrue(hudShows("abilityhud/cloud_off.png"));
    }

    @Test
    void guardWhileSneakingInCombatMode() {
        combat(true);
        host.run("key LEFT_SHIFT press");
        assertTrue(host.player.method_6059(ModEffects.GUARD));
        // Waits 20 ticks after guard starts, then deals 10 generic damage, of which at most 4
        // health may be lost.
        host.waitTicks(20);
        float health = host.player.method_6032();
        host.player.method_5643(host.player.method_48923().generic(), 10);
        assertTrue(health - host.player.method_6032() <= 4.0f, "took " + (health - host.player.method_6032()));
        host.run("key LEFT_SHIFT release");
        assertFalse(host.player.method_6059(ModEffects.GUARD));
        assertTrue(ProjectJJK.cooldownManager.isOnCooldown(host.player, "guard"));
    }

    // ---- rules and error paths

    @Test
    void commandPermissionLevels() {
        // Without op, /teachability is unknown and /projectjjk teachability is an incorrect
        // argument even at permission level 2, while /projectjjk clearabilityhotbar works at any
        // level. The finally restores op so the following tests still run with it.
        host.run("/deop");
        try {
            assertTrue(host.run("/teachability red").contains("Unknown or incomplete command"));
            assertTrue(host.run("/projectjjk teachability red").contains("Incorrect argument"));
            assertTrue(host.run("/projectjjk clearabilityhotbar").contains("Ability hotbar cleared."));
            host.player.setPermissionLevel(2);
            assertTrue(host.run("/teachability red").contains("Ability learned."));
            assertTrue(host.run("/projectjjk teachability red").contains("Incorrect argument"));
        } finally {
            host.run("/op");
        }
    }

    @Test
    void teachAbilityRejectsBadArgumentsAndConsole() {
        // Neither rejection may change the learned inventory; the console run of teachability
        // returns -1.
        String before = nbt().method_10580("ability_inventory").toString();
        assertTrue(host.run("/teachability nosuch").contains("Unknown ability."));
        assertTrue(host.run("/projectjjk teachability nosuch").contains("Unknown ability."));
        assertTrue(host.run("/teachability").contains("Usage: /teachability <ability id>"));
        assertEquals(before, nbt().method_10580("ability_inventory").toString());
        var console = host.server.method_3739();
        assertEquals(-1, host.server.method_3734().method_44252(console, "teachability red"));
    }

    @Test
    void onlyLearnedAndSlottedAbilitiesGoThrough() {
        assertTrue(host.run("/clearabilityhotbar").contains("cleared"));
        // An unknown id in a slot packet leaves slot 0 empty. infinity is then learned but sits in
        // no slot after the hotbar clear, so the use packet for it is ignored and no Infinity
        // effect appears.
        ClientPlayNetworking.send(new SetAbilitySlotPacket("no_such_technique", 0, false));
        host.waitTicks(2);
        assertEquals("empty", slot("abilities", 0));
        host.run("/teachability infinity");
        Ability infinity = AbilityRegistry.getAbilityByIdentifier("infinity");
        ClientPlayNetworking.send(new AbilityUsePacket("infinity", host.player.method_5667(), 0L, 0, 5, infinity.getType()));
        host.waitTicks(2);
        assertFalse(host.player.method_6059(ModEffects.INFINITY));
    }

    @Test
    void theServerChargesTheRegisteredCostCooldownAndType() {
        // Both abilities go in key slots (indexes 2 and 3). While SUPPRESSED, a packet calling
        // six_eyes LEARNED is still refused, because the server uses the registered type. Packets
        // with a negative cost and a zero cooldown still take energy and set infinity's cooldown.
        // The effects are removed at the end so they don't leak into later tests.
        put("six_eyes", 2, true);
        put("infinity", 3, true);
        var uuid = host.player.method_5667();
        host.player.method_6092(new class_1293(ModEffects.SUPPRESSED, 200, 0));
        ClientPlayNetworking.send(new AbilityUsePacket("six_eyes", uuid, 0L, 35, 35, Ability.AbilityType.LEARNED));
        host.waitTicks(2);
        assertFalse(ProjectJJK.cooldownManager.isOnCooldown(host.player, "six_eyes")); // still innate, so still suppressed
        host.player.method_6016(ModEffects.SUPPRESSED);
        int before = CursedEnergyData.getEnergy((IEntityDataSaver) host.player);
        ClientPlayNetworking.send(new AbilityUsePacket("six_eyes", uuid, 0L, -1000, 0, Ability.AbilityType.INNATE));
        ClientPlayNetworking.send(new AbilityUsePacket("infinity", uuid, 0L, 0, 0, Ability.AbilityType.INNATE));
        host.waitTicks(2);
        assertTrue(CursedEnergyData.getEnergy((IEntityDataSaver) host.player) < before);
        assertTrue(ProjectJJK.cooldownManager.isOnCooldown(host.player, "infinity"));
        host.player.method_6016(ModEffects.SIX_EYES);
        host.player.method_6016(ModEffects.INFINITY);
    }

    @Test
    void cooldownAndStunRefuseTheCast() throws InterruptedException {
        // uppercut goes in key index 2, which is C. The first C casts it and the second is refused
        // by the client. In the dash loop the first double jump passes, and the second is refused
        // by the server when SPACE is released.
        put("uppercut", 2, true);
        combat(true);
        host.run("key C");
        assertTrue(ProjectJJK.cooldownManager.isOnCooldown(host.player, "uppercut"));
        assertTrue(host.run("key C").contains("This ability is on cooldown!")); // refused on the client
        for (int dash = 0; dash < 2; dash++) {
            host.key("SPACE", 1); host.key("SPACE", 0); host.key("SPACE", 1);
            String out = host.run("key SPACE release");
            assertEquals(dash == 1, out.contains("This ability is on cooldown!"), out); // the server refuses the second dash
        }

        // Clears both cooldown records again so the next refusal of C can only come from the stun,
        // and the uppercut cooldown must stay unset.
        ProjectJJK.cooldownManager.getCooldowns().remove(host.player.method_5667());
        ClientData.abilityCooldowns.clear();
        PlayerManager.stunPlayer(host.player, 1);
        host.waitTicks(2);
        assertTrue(host.run("key C").contains("You cannot use abilities while stunned!"));
        assertFalse(ProjectJJK.cooldownManager.isOnCooldown(host.player, "uppercut"));
        // Waits 1100 ms of wall-clock time plus two ticks, after which the stun from stunPlayer
        // must be over.
        Thread.sleep(1100);
        host.waitTicks(2);
        assertFalse(StunData.isStunned((IEntityDataSaver) host.player));
    }

    @Test
    void castEndsGuard() {
        // Starting a cast with V while guarding must end the guard, drop the GUARD effect and put
        // guard on cooldown. Both keys are released at the end so no held key carries into later
        // tests.
        put("power_punch", 3, true);
        combat(true);
        host.run("key LEFT_SHIFT press");
        assertTrue(((IPlayerEntityData) host.player).isGuarding());
        host.run("key V press");
        assertFalse(((IPlayerEntityData) host.player).isGuarding());
        assertFalse(host.player.method_6059(ModEffects.GUARD));
        assertTrue(ProjectJJK.cooldownManager.isOnCooldown(host.player, "guard"));
        host.run("key V release");
        host.run("key LEFT_SHIFT release");
    }
}
