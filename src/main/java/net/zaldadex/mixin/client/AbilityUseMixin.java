/*
 * Handles right mouse button press and release for the ability slot chosen by
 * ClientData.abilityHudPointer, checking stun, suppression and cooldown before any use. A press
 * records the start time. Abilities with exactly one client hold function get an immediate
 * AbilityUsePacket; otherwise the press starts a 20 ms repeating task that tracks held time, plays
 * stage sounds and watches for cancellation. Release stops that task and sends AbilityUsePacket
 * with the held duration. ClientData holds the current input method, index, ability and cancel
 * callback, which let the mouse and other inputs cancel each other's active ability.
 */
package net.zaldadex.mixin.client;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.zaldadex.ProjectJJKClient;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.StunData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.network.packets.C2S.AbilityUsePacket;
import net.zaldadex.network.packets.C2S.RightClickAbilityTriggerPacket;
import net.zaldadex.network.packets.C2S.TriggerOnHoldFunctionPacket;
import net.zaldadex.network.packets.C2S.TriggerOnReleaseFunctionPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.fpanim.FPAnimator;
import net.zaldadex.util.scheduler.client_scheduler.ClientScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_3417;
import net.minecraft.class_746;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class AbilityUseMixin {

    @Shadow @Final private class_310 field_1779;

    // Initialize colors for stages
    @Unique
    private Vector3f stage1Color = new Vector3f(254.0f / 255, 231.0f / 255, 97.0f / 255); // #fee761 (Jello Shot)
    /**
     * Each channel is divided by 255 to fit the 0–1 float range, so the green of this stage is
     * 174/255 ≈ 0.682.
     */
    @Unique
    private Vector3f stage2Color = new Vector3f(254.0f / 255, 174.0f / 255, 52.0f / 255); // #feae34 (Fallen Angel)
    @Unique
    private Vector3f stage3Color = new Vector3f(247.0f / 255, 118.0f / 255, 34.0f / 255); // #f77622 (Vomitous Yellow)
    @Unique
    private Vector3f stage4Color = new Vector3f(228.0f / 255, 59.0f / 255, 68.0f / 255); // #e43b44 (Crusade Red)
    @Unique
    private Vector3f stage5Color = new Vector3f(162.0f / 255, 38.0f / 255, 51.0f / 255); // #a22633

    /**
     * Stage-entry flags make each stage's sound play once per hold; stopContinuousCheck clears all
     * four.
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
     * Press time in epoch milliseconds; both the repeating task and the release measure held time
     * from it, and it is zeroed after a release.
     */
    @Unique
    private long mousePressedTime = 0;
    /**
     * Slot captured at press; if ClientData.abilityHudPointer differs from it during the hold or
     * at release, the hold ends and no use is sent.
     */
    @Unique
    private int abilityHudPointer = 0;
    /**
     * Set only by a press that passed every check and needs a hold; a release while it is false
     * returns at once, which covers rejected presses and single-function abilities.
     */
    @Unique
    private boolean abilityUsed = false;
    /**
     * At most one repeating task is kept; starting a new one cancels the previous task.
     */
    @Unique
    private ClientScheduledTask continuousCheckTask = null;
    /**
     * Held time clamped to the largest considered threshold and mirrored into ClientData.heldTime
     * on each tick.
     */
    @Unique
    private int msElapsed = 0;


    @Inject(
            method = "onMouseButton",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onRightClick(long window, int button, int action, int mods, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        // If the key pressed isn't the right mouse button (button 1), do nothing
        if (button != GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            return;
        }


        if (action == GLFW.GLFW_PRESS) { // Mouse button pressed
            // The press path acts only when field_1755 is null, the HUD is active and the pointer
            // indexes an existing slot.
            if (client.field_1755 == null && ClientData.isUsingAbilityHud) {
                if (ClientData.abilityHudPointer < ClientData.clientAbilitySlots.getAbilities().size()) {
                    Ability ability = ClientData.clientAbilitySlots.getAbilities().get(ClientData.abilityHudPointer);

                    //Return if the ability is null
                    if (ability == null) {
                        return;
                    }


                    // Switching input method, or pressing a different slot, first runs the stored
                    // cancel callback of whatever is active; pressing the same slot again with the
                    // mouse does not cancel it.
                    if (ClientData.currentAbilityInputMethod != null) {
                        if (!ClientData.currentAbilityInputMethod.equals("mouse") ||
                                ClientData.currentAbilityIndex != ClientData.abilityHudPointer) {
                            if (ClientData.cancelCurrentAbility != null) {
                                ClientData.cancelCurrentAbility.run();
                            }
                        }
                    }
                    // The mouse claims the current ability here, before the stun, suppression and
                    // cooldown checks, so a rejected press still leaves these fields pointing at
                    // this slot.
                    ClientData.currentAbilityInputMethod = "mouse";
                    ClientData.currentAbilityIndex = ClientData.abilityHudPointer;
                    ClientData.currentAbility = ability;
                    ClientData.cancelCurrentAbility = cancelMouseAbility;

                    //Send packet to server
                    ClientPlayNetworking.send(new RightClickAbilityTriggerPacket());

                    // The trigger packet has already been sent, so the server sees the right click
                    // even when the stun check rejects the use.
                    if (StunData.isStunned((IEntityDataSaver) player)) {
                        SoundUtils.error(player, 0.15f, false);
                        player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.stun").method_27692(class_124.field_1065), true);
                        return;
                    }

                    // Only INNATE abilities are blocked by SUPPRESSED; other types skip that
                    // check.
                    if (ability.getType() == Ability.AbilityType.INNATE) {
                        // Check for "Suppressed" effect only for Innate type
                        if (player.method_6059(ModEffects.SUPPRESSED)) {
                            SoundUtils.error(player, 0.15f, false);
                            player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.suppressed").method_27692(class_124.field_1061), true);
                            return;
                        }
                    }

                    // Check for ability cooldown client-side
                    Long cooldownEndTime = ClientData.abilityCooldowns.get(ability.getID());
                    // A missing entry means no cooldown is known on this client. An end time
                    // already passed, for example 1000 ms ago, gives remainingTime -1000 and lets
                    // the press through.
                    if (cooldownEndTime != null) {
                        long currentTime = System.currentTimeMillis();
                        long remainingTime = cooldownEndTime - currentTime;

                        if (remainingTime > 0) {
                            // Cooldown still active, prevent ability use
                            SoundUtils.error(player, 0.15f, false);
                            player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.on_cooldown").method_27692(class_124.field_1061), true);
                            return;
                        }
                    }


                    // These values must be set before the hold task starts, because the task reads
                    // mousePressedTime and abilityHudPointer on every tick.
                    this.mousePressedTime = System.currentTimeMillis();
                    this.abilityHudPointer = ClientData.abilityHudPointer;
                    this.abilityUsed = true;
                    ClientData.mouseHeld = true;


                    // Exactly one hold function means there are no charge stages. The use is sent
                    // at once with held time 0, abilityUsed is cleared so the release does
                    // nothing, and mouseHeld drops after 50 ms.
                    if (ability.getHoldFunctionsClient().size() == 1) {
                        //Send packet to server
                        ClientPlayNetworking.send(new AbilityUsePacket(ability.getID(), player.method_5667(),
                                0L, ability.getCost(), ability.getCooldown(), ability.getType()));
                        this.abilityUsed = false;
                        new ClientScheduledTask() {
                            @Override
                            public void run() {
                                ClientData.mouseHeld = false;
                            }
                        }.runTaskLater(50, TimeUnit.MILLISECONDS);
                        return;
                    }


                    // Start continuous check
                    startContinuousCheck(ability, ability.getHoldFunctionsClient());
                }
            }
        } else if (action == GLFW.GLFW_RELEASE) { // Mouse button released
            if (!this.abilityUsed) {
                return;
            }

            // Looks up the slot at the current pointer, not the captured one; the case where they
            // differ is handled after the task has been stopped.
            Ability ability = ClientData.clientAbilitySlots.getAbilities().get(ClientData.abilityHudPointer);
            //Return if the ability is null
            if (ability == null) {
                return;
            }

            // Stop continuous check
            stopContinuousCheck(ability);


            // Stopping first means the release-function packet and the state reset happen even
            // when the pointer moved mid-hold; in that case no use packet follows.
            if (this.abilityHudPointer != ClientData.abilityHudPointer) {
                this.abilityUsed = false;
                ClientData.mouseHeld = false;
                return;
            }


            // Calculate how long the mouse was pressed
            long heldDuration = System.currentTimeMillis() - this.mousePressedTime;

            // Reset for the next use
            this.mousePressedTime = 0;

            // If field_1755 became non-null or the HUD was switched off during the hold, the
            // release ends here without sending a use.
            if (!(client.field_1755 == null && ClientData.isUsingAbilityHud)) {
                this.abilityUsed = false;

                // Clear the current ability if it is still the one bound to the mouse
                if (this.abilityHudPointer == ClientData.currentAbilityIndex && "mouse".equals(ClientData.currentAbilityInputMethod)) {
                    ClientData.cancelCurrentAbility = null;
                    ClientData.currentAbilityInputMethod = null;
                    ClientData.currentAbilityIndex = -1;
                    ClientData.currentAbility = null;
                }
                return;
            }

            // A release without stun sends the measured hold, so a press at t=1000 released at
            // t=1750 gives heldDuration 750; unlike msElapsed, this value is not clamped to a
            // threshold.
            if (ClientData.abilityHudPointer < ClientData.clientAbilitySlots.getAbilities().size()) {
                if (!StunData.isStunned((IEntityDataSaver) player)) {
                    //Send packet to server
                    ClientPlayNetworking.send(new AbilityUsePacket(ability.getID(), player.method_5667(),
                            heldDuration, ability.getCost(), ability.getCooldown(), ability.getType()));
                } else {
                    SoundUtils.error(player, 0.15f, false);
                    player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.stun").method_27692(class_124.field_1065), true);
                }
            }
        }
    }

    /**
     * Builds the stage boundary table from the hold functions, tells the server the hold began,
     * then schedules a task every 20 ms that runs until stopContinuousCheck cancels it. Thresholds
     * whose start exceeds cap stop the scan for the clamping maximum but are still copied into the
     * boundary table.
     */
    @Unique
    private void startContinuousCheck(Ability ability, List<Ability.ThresholdFunctionPair> holdFunctions) {

        // Define the cap and max threshold ms
        int cap = 5; // Thresholds starting above this value are not considered


        // maxThresholdMs starts at the first start and grows to the largest start among the
        // leading pairs whose start is at most cap. The loop stops at the first larger start, so
        // later small starts are not seen: starts 0, 3, 10, 4 give 3.
        int maxThresholdMs = holdFunctions.isEmpty() ? 0 : holdFunctions.get(0).threshold().getStart(); // Start with the first threshold as the default max;

        // Slot i holds the start of the i-th function counted from the end of the list. The slot
        // after the last filled one is extrapolated by the last gap, and any remaining slots stay
        // 0.
        int[] msHolder = new int[5 + 1];


        ClientPlayNetworking.send(new TriggerOnHoldFunctionPacket(ability));


        for (Ability.ThresholdFunctionPair pair : holdFunctions) {
            // Only consider pairs whose threshold start is up to `cap`
            if (pair.threshold().getStart() > cap) {
                break; // Stop processing if the threshold start exceeds `cap`
            }

            // Update maxThresholdMs if the current pair's threshold start is larger
            if (pair.threshold().getStart() > maxThresholdMs) {
                maxThresholdMs = pair.threshold().getStart();
            }
        }

        if (!holdFunctions.isEmpty()) {
            // Starts listed as 1000, 500, 0 are copied in reverse as {0, 500, 1000}. The gap 1000
            // - 500 then puts 1500 in slot 3, giving {0, 500, 1000, 1500, 0, 0}.
            for (int i = 0; i < holdFunctions.size(); i++) {
                // Store the initial values
                msHolder[i] = holdFunctions.get(holdFunctions.size() - 1 - i).threshold().getStart();
            }

            // Handle the case where the list has at least 2 elements
            if (holdFunctions.size() > 1) {
                // Calculate the difference between the last two values
                int difference = msHolder[holdFunctions.size() - 1] - msHolder[holdFunctions.size() - 2];

                // Assign the last value to the next index in the ms array
                msHolder[holdFunctions.size()] = msHolder[holdFunctions.size() - 1] + difference;
            }
        }

        // Copied into a local that is never reassigned so the anonymous task can capture it;
        // maxThresholdMs itself is reassigned above and cannot be captured.
        int finalHoldFunctionsCount = maxThresholdMs;

        // The old task is cancelled before the null check below, so a press with no field_1724
        // leaves no task running.
        if (continuousCheckTask != null) {
            continuousCheckTask.cancel();
        }

        if (field_1779.field_1724 == null) {
            return;
        }

        // Repeating task to continuously check the mouse state
        this.continuousCheckTask = new ClientScheduledTask() {
            // ping and pingCount drive the three sounds that follow entry into stage 5; they
            // belong to this task instance and start fresh on every press.
            boolean ping = false;
            int pingCount = 3;

            @Override
            public void run() {
                // Check if the ability at the current pointer is still the same
                Ability ability1 = ClientData.clientAbilitySlots.getAbilities().get(ClientData.abilityHudPointer);

                //Return if the ability is null
                if (ability1 == null) {
                    stopContinuousCheck(ability);
                    return;
                }

                // The hold continues only while the pointer matches the captured one, the player
                // is not stunned, no key is held, the same ability object sits in the slot and
                // cancelHoldFunction is clear. Any failure plays a sound for abilities whose
                // ping() is false, resets the animation to "none" and stops the hold.
                if (!(abilityHudPointer == ClientData.abilityHudPointer &&
                        !StunData.isStunned((IEntityDataSaver) field_1779.field_1724) &&
                        !ClientData.keyHeld &&
                        ability1 == ability && !ClientData.cancelHoldFunction)) {
                    class_746 playerEntity = field_1779.field_1724;
                    if (playerEntity != null && !ability1.ping()) {
                        field_1779.field_1724.method_5783(class_3417.field_14833, 0.5F, 2.0F);
                    }

                    FPAnimator fpAnimator = ProjectJJKClient.fpAnimator;
                    fpAnimator.playAnimation("none");

                    // Stop the task if the ability is no longer valid
                    stopContinuousCheck(ability);
                    return;
                }

                // Calculate time the mouse has been held
                msElapsed = (int) (System.currentTimeMillis() - mousePressedTime);
                // Holding for 2400 ms with maxThresholdMs at 1000 reports 1000, so the stage chain
                // below never advances past the stage where that value falls.
                msElapsed = Math.min(msElapsed, finalHoldFunctionsCount);
                ClientData.heldTime = msElapsed;

                if (field_1779.field_1687 == null) {
                    return;
                }

                class_746 playerEntity = field_1779.field_1724;
                if (playerEntity == null) {
                    return;
                }




                // With one hold function there are no stages to show, so the tick ends after
                // updating the held time.
                if (holdFunctions.size() == 1) {
                    return;
                }

                // Pick the stage based on hold time
                if (msElapsed < msHolder[1]) {
                    // Stage 1: #fee761 (Jello Shot)
                    class_2390 stage1Effect = new class_2390(new Vector3f(stage1Color), 0.5f);
                } else if (msElapsed < msHolder[2]) {
                    // Stage 2: #feae34 (Fallen Angel)
                    class_2390 stage2Effect = new class_2390(new Vector3f(stage2Color), 0.5f);

                    // Each flag lets its stage sound play only on the first tick inside that
                    // stage, and only for abilities whose ping() is true; stage 1 plays nothing.
                    if (!stage2Entered) {
                        if (ability1.ping())
                            playerEntity.method_5783(class_3417.field_14627, 0.5F, 1.0F);
                        stage2Entered = true;
                    }
                } else if (msElapsed < msHolder[3]) {
                    // Stage 3: #f77622 (Vomitous Yellow)
                    class_2390 stage3Effect = new class_2390(new Vector3f(stage3Color), 0.5f);

                    if (!stage3Entered) {
                        if (ability1.ping())
                            playerEntity.method_5783(class_3417.field_14627, 0.8F, 1.2F);
                        stage3Entered = true;
                    }
                } else if (msElapsed < msHolder[4]) {
                    // Stage 4: #e43b44 (Crusade Red)
                    class_2390 stage4Effect = new class_2390(new Vector3f(stage4Color), 0.5f);

                    if (!stage4Entered) {

                        if (ability1.ping())
                            playerEntity.method_5783(class_3417.field_14627, 1.0F, 1.4F);
                        stage4Entered = true;
                    }
                } else if (msElapsed <= msHolder[5]) {
                    // Stage 5: #a22633 (Keenan Red)
                    class_2390 stage5Effect = new class_2390(new Vector3f(stage5Color), 0.5f);

                    if (!stage5Entered) {
                        // Entering stage 5 arms three sounds instead of one, played on this tick
                        // and the next two (about 40 ms later at the 20 ms period).
                        ping = true;
                        pingCount = 3;
                        stage5Entered = true;
                    }
                }

                // Each tick plays at most one of the armed sounds and counts it down whether or
                // not ping() allows it to be heard.
                if (ping && pingCount > 0) {
                    if (ability1.ping())
                        playerEntity.method_5783(class_3417.field_14627, 2.0F, 2.0F);
                    pingCount--;
                }

                // pingCount starts at 3 and only changes while ping is set, so this clears ping
                // right after the third sound.
                if (pingCount == 0) {
                    ping = false;
                }
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }

    /**
     * Ends a hold. It tells the server to run the release function, cancels the task, clears the
     * stage flags and releases the mouse's claim on the current ability. Release, the task's own
     * stop paths and the cancel callback all call it, so TriggerOnReleaseFunctionPacket is sent on
     * each call.
     */
    @Unique
    private void stopContinuousCheck(Ability ability) {
        // Clearing cancelHoldFunction here makes a cancel request end only the current hold, not
        // the next one.
        ClientData.cancelHoldFunction = false;
        ClientData.mouseHeld = false;

        ClientPlayNetworking.send(new TriggerOnReleaseFunctionPacket(ability));

        if (continuousCheckTask != null) {
            continuousCheckTask.cancel();
            continuousCheckTask = null;
        }

        this.abilityUsed = false;
        stage2Entered = false;
        stage3Entered = false;
        stage4Entered = false;
        stage5Entered = false;


        ClientData.cancelCurrentAbility = null;
        ClientData.currentAbilityInputMethod = null;
        ClientData.currentAbilityIndex = -1;
        ClientData.currentAbility = null;
    }


    /**
     * Stored in ClientData.cancelCurrentAbility on each accepted press so another input can end a
     * mouse hold. It resets the first-person animation and stops the hold using the ability
     * recorded in ClientData.
     */
    @Unique
    private Runnable cancelMouseAbility = () -> {
        FPAnimator fpAnimator = ProjectJJKClient.fpAnimator;
        fpAnimator.playAnimation("none");

        stopContinuousCheck(ClientData.currentAbility);
        ClientData.cancelCurrentAbility = null;
        ClientData.currentAbilityInputMethod = null;
        ClientData.currentAbilityIndex = -1;
        ClientData.currentAbility = null;
    };

}
