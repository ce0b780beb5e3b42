/*
 * Intercepts key events at the head of onKey, but only while field_1755 is null, a player exists
 * and the ability HUD is in use. In that mode, ability keys start and end hold-to-charge casts,
 * keys 1 to 8 move the HUD pointer, and two jump presses close together fire the dash ability. A
 * press records its time in keyPressTime, claims the shared ClientData cast fields, sends a
 * trigger packet and starts a 20 ms repeating task that tracks held time and plays stage cues. The
 * matching release measures the hold, stops the task and calls KeyInputHandler.useAbility.
 * stopContinuousCheck resets stage flags, the task and the ClientData cast fields, and
 * cancelKeyAbility lets other input code end a key cast.
 */
package net.zaldadex.mixin.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.zaldadex.ProjectJJKClient;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.StunData;
import net.zaldadex.event.KeyInputHandler;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.network.packets.C2S.AbilityHudSetPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityUsePacket;
import net.zaldadex.network.packets.C2S.RightClickAbilityTriggerPacket;
import net.zaldadex.network.packets.C2S.TriggerOnHoldFunctionPacket;
import net.zaldadex.network.packets.C2S.TriggerOnReleaseFunctionPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.fpanim.FPAnimator;
import net.zaldadex.util.scheduler.client_scheduler.ClientScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardMixin {
    /**
     * Each stage flag is set the first time the held time enters its stage, so that stage's cue
     * plays once per hold; stopContinuousCheck clears all four.
     */
    @Unique
    private boolean stage2Entered = false;
    @Unique
    private boolean stage3Entered = false;
    @Unique
    private boolean stage4Entered = false;
    @Unique
    private boolean stage5Entered = false;

    /**
     * The repeating task of the current hold; startContinuousCheck cancels any earlier one before
     * replacing it, and stopContinuousCheck cancels and nulls it.
     */
    @Unique
    private ClientScheduledTask continuousCheckTask = null;
    /**
     * Held milliseconds for the current hold, capped by the task at finalHoldFunctionsCount and
     * copied into ClientData.heldTime on each tick.
     */
    @Unique
    private long msElapsed = 0L;

    @Shadow @Final private class_310 field_1678;

    @Unique
    private static final long DOUBLE_JUMP_TIME_WINDOW = 250L; // Adjust the time window in milliseconds
    /**
     * Last jump press per player UUID; storing 0 after a dash means the next press is far more
     * than 250 ms from 0, so it starts a new pair instead of firing again.
     */
    @Unique
    private Map<UUID, Long> lastJumpTime = new HashMap<>();

    /**
     * Press timestamp per GLFW key code, written on an ability press and removed on release or
     * when the task gives up; the task stops itself once its key's entry is gone.
     */
    @Unique private final Map<Integer, Long> keyPressTime = new HashMap<>();
    /**
     * Slot 0 to 3 this mixin is tracking, or -1 when none; kept apart from
     * ClientData.currentAbilityIndex, which other input methods also write.
     */
    @Unique private int currentAbilityIndex = -1;

    /**
     * The event is cancelled only for a HUD pointer key or for the release that completes a
     * tracked cast, so ability key presses and every other key still reach vanilla handling.
     */
    @Inject(method = "onKey", at = @At("HEAD"), cancellable = true)
    public void onKeyPressed(long window, int key, int scancode, int action, int modifiers,CallbackInfo ci) {
        if(field_1678.field_1755 == null){
            if(class_310.method_1551().field_1724 != null) {
                if (ClientData.isUsingAbilityHud) {
                    if (action == GLFW.GLFW_PRESS) {
                        // Check if the key is bound to any ability
                        int abilityIndex = -1;
                        // The first binding matching the key code wins, so if two ability bindings
                        // share a key the lower slot is used.
                        for (int i = 0; i < 4; i++) {
                            class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(KeyInputHandler.getAbilityKey(i));
                            if (boundKey.method_1444() == key) {
                                abilityIndex = i;
                                break;
                            }
                        }
                        // A matched slot with no ability falls to the else branch, where the same
                        // key can still act as a pointer key if it is 1 to 8.
                        if (abilityIndex != -1 && getAbility(abilityIndex) != null) {
                            // New ability is being cast
                            Ability newAbility = getAbility(abilityIndex);
                            // A cast from another input method or another slot is cancelled before
                            // the stun and cooldown checks, so even a refused press ends the
                            // earlier cast; pressing the same key again keeps it.
                            if (ClientData.currentAbilityInputMethod != null && (!ClientData.currentAbilityInputMethod.equals("key") || ClientData.currentAbilityIndex != abilityIndex)) {
                                if (ClientData.cancelCurrentAbility != null) {
                                    ClientData.cancelCurrentAbility.run();
                                }
                            }
                            class_746 player = field_1678.field_1724;
                            // Stun, suppression (checked only for INNATE abilities) and cooldown
                            // each refuse the cast with an error sound and a translated message,
                            // returning without cancelling the event.
                            if (StunData.isStunned((IEntityDataSaver) player)) {
                                SoundUtils.error(player, 0.15f, false);
                                player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.stun").method_27692(class_124.field_1065), true);
                                return;
                            }
                            if (Objects.requireNonNull(getAbility(abilityIndex)).getType() == Ability.AbilityType.INNATE && player.method_6059(ModEffects.SUPPRESSED)) {
                                SoundUtils.error(player, 0.15f, false);
                                player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.suppressed").method_27692(class_124.field_1061), true);
                                return;
                            }
                            // Check if ability is on cooldown
                            Long cooldownEndTime = ClientData.abilityCooldowns.get(Objects.requireNonNull(getAbility(abilityIndex)).getID());
                            // Cooldown ends are epoch milliseconds; with an end of 10000, a press
                            // at 9400 leaves 600 and is refused, while a press at 10100 gives -100
                            // and proceeds, the stale entry left in the map.
                            if (cooldownEndTime != null) {
                                // Ability is on cooldown, calculate remaining time
                                long currentTime = System.currentTimeMillis();
                                long remainingTime = cooldownEndTime - currentTime;

                                if (remainingTime > 0) {
                                    SoundUtils.error(class_310.method_1551().field_1724, 0.15f, false);
                                    class_310.method_1551().field_1724.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.on_cooldown").method_27692(class_124.field_1061), true);
                                    return;
                                }
                            }

                            // Ability is not on cooldown
                            ClientData.currentAbilityInputMethod = "key";
                            // cancelKeyAbility is stored so other input code can end this cast
                            // through ClientData.
                            ClientData.currentAbilityIndex = abilityIndex;
                            ClientData.currentAbility = newAbility; // Update current ability
                            ClientData.cancelCurrentAbility = cancelKeyAbility;

                            // Handle new ability being cast
                            if (currentAbilityIndex != -1 && currentAbilityIndex != abilityIndex) {
                                // Switching to a different slot stops the previous hold's task and
                                // sends its release packet before the new hold starts.
                                stopContinuousCheck(getAbility(currentAbilityIndex)); // Reset tracking for previous ability
                            }
                            // The release handler and the task both measure held time from this
                            // timestamp.
                            keyPressTime.put(key, System.currentTimeMillis());
                            currentAbilityIndex = abilityIndex;

                            // Mark the key as held
                            ClientData.keyHeld = true;
                            ClientData.keyHudPointer = abilityIndex;

                            ClientPlayNetworking.send(new RightClickAbilityTriggerPacket());

                            // Continuously check if the key is still being pressed
                            startContinuousCheck(Objects.requireNonNull(getAbility(abilityIndex)), Objects.requireNonNull(getAbility(abilityIndex)).getHoldFunctionsClient(),key,abilityIndex);
                        } else {
                            // Check which number key is being pressed
                            int slot = getSlot(key);
                            // Only keys 1 to 8 are consumed here; the slot is sent to the server
                            // as the new HUD pointer.
                            if (slot != -1) {
                                ClientPlayNetworking.send(new AbilityHudSetPointerPacket(slot));
                                ci.cancel();
                            }
                        }
                    } else if (action == GLFW.GLFW_RELEASE && ClientData.keyHeld) {
                        //Remove key press time
                        Long pressTime = keyPressTime.remove(key);
                        // A release with no recorded press, such as one after the task already
                        // ended the hold, is ignored.
                        if (pressTime != null) {
                            // Calculate held duration
                            long heldDurationMillis = System.currentTimeMillis() - pressTime;
                            int abilityIndex = -1;
                            for (int i = 0; i < 4; i++) {
                                class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(KeyInputHandler.getAbilityKey(i));
                                if (boundKey.method_1444() == key) {
                                    abilityIndex = i;
                                    break;
                                }
                            }
                            // An unbound key leaves abilityIndex at -1, for which getAbility
                            // returns null, so it stops here along with empty slots.
                            if(getAbility(abilityIndex) == null) return;

                            // Only the release of the key that started the tracked cast fires the
                            // ability; pressed at 1000 and released at 1750, it is used with a
                            // hold of 750.
                            if (abilityIndex != -1 && abilityIndex == currentAbilityIndex) {
                                ClientData.keyHeld = false;
                                stopContinuousCheck(Objects.requireNonNull(getAbility(abilityIndex)));
                                KeyInputHandler.useAbility(abilityIndex, heldDurationMillis);
                                currentAbilityIndex = -1;
                                ci.cancel();
                            }

                            // The shared cast fields are cleared only if this key still owns them.
                            if (abilityIndex == ClientData.currentAbilityIndex && "key".equals(ClientData.currentAbilityInputMethod)) {
                                ClientData.cancelCurrentAbility = null;
                                ClientData.currentAbilityInputMethod = null;
                                ClientData.currentAbilityIndex = -1;
                                ClientData.currentAbility = null;
                            }
                        }
                    }
                    if (action == GLFW.GLFW_PRESS) {
                        // Double-jump detection on the key bound to field_1690.field_1903 runs
                        // after the ability branch, so any ability press that returned early skips
                        // it.
                        class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(field_1678.field_1690.field_1903);
                        if (boundKey.method_1444() == key) {
                            class_1657 player = field_1678.field_1724;
                            long currentTime = System.currentTimeMillis();
                            assert player != null;
                            long lastJump = lastJumpTime.getOrDefault(player.method_5667(), 0L);
                            // Presses at 1000 and 1200 differ by 200, under 250, so the dash is
                            // sent with a hold of 0 and the time reset; a press at 1300 then
                            // differs from 0 by 1300 and is recorded as a new first press.
                            if (!player.method_7337()) {
                                // Check if second jump was within time window
                                if (currentTime - lastJump < DOUBLE_JUMP_TIME_WINDOW) {
                                    // Double jump detected
                                    Ability ability = AbilityRegistry.getAbilityByIdentifier("dash");
                                    assert ability != null;
                                    ClientPlayNetworking.send(new AbilityUsePacket(ability.getID(), player.method_5667(), 0L, ability.getCost(), ability.getCooldown(), ability.getType()));
                                    lastJumpTime.put(player.method_5667(), 0L); // Reset time
                                } else {
                                    lastJumpTime.put(player.method_5667(), currentTime);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Maps GLFW keys 1 through 8 to slots 0 to 7 and any other key to -1.
     */
    @Unique
    private static int getSlot(int key) {
        int slot = -1;
        if (key == GLFW.GLFW_KEY_1) {
            slot = 0;
        } else if (key == GLFW.GLFW_KEY_2) {
            slot = 1;
        } else if (key == GLFW.GLFW_KEY_3) {
            slot = 2;
        } else if (key == GLFW.GLFW_KEY_4) {
            slot = 3;
        } else if (key == GLFW.GLFW_KEY_5) {
            slot = 4;
        } else if (key == GLFW.GLFW_KEY_6) {
            slot = 5;
        } else if (key == GLFW.GLFW_KEY_7) {
            slot = 6;
        } else if (key == GLFW.GLFW_KEY_8) {
            slot = 7;
        }
        return slot;
    }
    @Unique
    private void startContinuousCheck(Ability ability, List<Ability.ThresholdFunctionPair> holdFunctions, int key, int abilityIndex){
        int cap = 5;
        // The cap starts at the first function's start and rises to the largest start met before
        // the loop reaches one above 5; with starts 0, 3, 8 it ends at 3.
        int holdFunctionsCount = holdFunctions.isEmpty() ? 0 : holdFunctions.get(0).threshold().getStart();
        // msHolder stores starts in reverse list order, then extends the last gap by one slot;
        // starts 300, 200, 100, 0 give 0, 100, 200, 300, 400, and unused slots stay 0.
        int[] msHolder = new int[6];
        ClientPlayNetworking.send(new TriggerOnHoldFunctionPacket(ability));
        for(Ability.ThresholdFunctionPair pair : holdFunctions){
            if(pair.threshold().getStart() > cap){
                break;
            }
            if(pair.threshold().getStart() > holdFunctionsCount){
                holdFunctionsCount = pair.threshold().getStart();
            }
        }
        if(!holdFunctions.isEmpty()){
            for(int i = 0; i < holdFunctions.size(); i++){
                msHolder[i] = holdFunctions.get(holdFunctions.size()-1-i).threshold().getStart();
            }
            if(holdFunctions.size() > 1){
                int difference = msHolder[holdFunctions.size()-1] - msHolder[holdFunctions.size()-2];
                msHolder[holdFunctions.size()]  = msHolder[holdFunctions.size()-1] + difference;
            }
        }
        final int finalHoldFunctionsCount = holdFunctionsCount;

        if (continuousCheckTask != null) {
            continuousCheckTask.cancel();
        }

        continuousCheckTask = new ClientScheduledTask() {
            // Task-local state for the final-stage cue, which plays on three successive ticks.
            boolean ping = false;
            int pingCount = 3;

            public void run() {
                // The slot is re-read each tick, so emptying it or putting a different ability
                // object in it ends the hold.
                Ability ability1 = getAbility(abilityIndex);
                if (ability1 == null){
                    stopContinuousCheck(ability);
                    return;
                }
                // The hold continues only while unstunned, with the mouse not held, the slot
                // unchanged and no cancel flag; otherwise the else branch ends it without calling
                // useAbility.
                if (!StunData.isStunned((IEntityDataSaver) field_1678.field_1724) && !ClientData.mouseHeld && ability1 == ability && !ClientData.cancelHoldFunction) {
                    // Continue increasing held duration
                    if(keyPressTime.get(key) == null) {
                        stopContinuousCheck(ability);
                        return;
                    }
                    msElapsed = System.currentTimeMillis() - keyPressTime.get(key);
                    msElapsed = Math.min(msElapsed, finalHoldFunctionsCount);
                    ClientData.heldTime = msElapsed;

                    if(field_1678.field_1687 != null) {
                        class_746 playerEntity = field_1678.field_1724;
                        if (playerEntity != null) {
                            // A single hold function has no stages, so no cues play, though
                            // heldTime is still updated.
                            if(holdFunctions.size() == 1) return;
                            // Play a cue as each hold stage is entered
                            if (msElapsed >= msHolder[1]){
                                if (msElapsed < msHolder[2]) {
                                    if(!stage2Entered) {
                                        if(ability1.ping()) playerEntity.method_5783(class_3417.field_14627, 0.5F, 1.0F);
                                        stage2Entered = true;
                                    }
                                } else if (msElapsed < msHolder[3]) {
                                    if(!stage3Entered) {
                                        if(ability1.ping()) playerEntity.method_5783(class_3417.field_14627, 0.8F, 1.2F);
                                        stage3Entered = true;
                                    }
                                } else if (msElapsed < msHolder[4]) {
                                    if(!stage4Entered) {
                                        if(ability1.ping()) playerEntity.method_5783(class_3417.field_14627, 1.0F, 1.4F);
                                        stage4Entered = true;
                                    }
                                } else if (msElapsed <= msHolder[5]) {
                                    if(!stage5Entered) {
                                        ping = true;
                                        pingCount = 3;
                                        stage5Entered = true;
                                    }
                                }
                            }
                            // Counts down across ticks, so the stage 5 cue sounds three times, 20
                            // ms apart, when the ability allows pings.
                            if(ping && pingCount > 0){
                                if(ability1.ping()) playerEntity.method_5783(class_3417.field_14627, 2F, 2F);
                                pingCount--;
                            }
                            if(pingCount == 0){
                                ping = false;
                            }
                        }
                    }
                } else {
                    class_746 playerEntity = field_1678.field_1724;
                    if (playerEntity != null && !ability1.ping()) {
                        field_1678.field_1724.method_5783(class_3417.field_14833, 0.5F, 2.0F);
                    }

                    // Dropping the press time makes the later key release a no-op at the pressTime
                    // check.
                    keyPressTime.remove(key);
                    stopContinuousCheck(ability);
                }
            }
        }.runTaskTimer(0L, 20L, TimeUnit.MILLISECONDS);
    }

    @Unique
    private void stopContinuousCheck(@Nullable Ability ability) {
        // Cleared so the next hold does not start already flagged for cancel.
        ClientData.cancelHoldFunction = false;
        if(ability != null) {
            ClientPlayNetworking.send(new TriggerOnReleaseFunctionPacket(ability));
            ClientData.keyHeld = false;
        }
        if (continuousCheckTask != null) {
            continuousCheckTask.cancel();
            continuousCheckTask = null;
        }
        stage2Entered = false;
        stage3Entered = false;
        stage4Entered = false;
        stage5Entered = false;
        ClientData.cancelCurrentAbility = null;
        ClientData.currentAbilityInputMethod = null;
        ClientData.currentAbilityIndex = -1;
        ClientData.currentAbility = null;
        currentAbilityIndex = -1;
    }


    @Unique
    @Nullable
    private Ability getAbility(int index){
        Ability ability = null;
        if(index >= ClientData.clientAbilityKeySlots.getAbilities().size() || index < 0) return null;
        if(ClientData.clientAbilityKeySlots.getAbilities().get(index) != null){
            ability = ClientData.clientAbilityKeySlots.getAbilities().get(index);
        }
        return ability;
    }
    @Unique
    private Runnable cancelKeyAbility = () -> {
        FPAnimator fpAnimator = ProjectJJKClient.fpAnimator;
        fpAnimator.playAnimation("none");
        stopContinuousCheck(ClientData.currentAbility);
        ClientData.cancelCurrentAbility = null;
        ClientData.currentAbilityInputMethod = null;
        ClientData.currentAbilityIndex = -1;
        ClientData.currentAbility = null;
    };

}
