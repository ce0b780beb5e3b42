/*
 * Lets a behaviour report its own delay; NewComboBehaviour treats nonzero values as a wait.
 */
package net.zenbeno.SmartBrainLib.tasks;

public interface DelayedBehaviourAccessor {
    int getDelayTime();
}
