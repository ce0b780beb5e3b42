/*
 * Bounded last-in-first-out holder for blood orb entities, with a count that add, pop and remove
 * change together with the list. Removal results of REMOVE or NONE tell callers whether the stack
 * is now empty.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation.objects;

import java.util.ArrayList;
import java.util.List;

import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.minecraft.class_1309;

public class BloodOrbStack {
    private final int maxStacks;
    private int stacks;
    private final class_1309 owner;

    enum ReturnType {
        REMOVE,
        NONE
    }

    private final ArrayList<BloodEntity> bloodOrbs = new ArrayList<>();


    public BloodOrbStack(int maxStacks, class_1309 owner) {
        this.maxStacks = maxStacks;
        this.stacks = 0;
        this.owner = owner;
    }

    public void addStack(BloodEntity bloodOrb) {
        // Orbs past the cap are dropped silently: with maxStacks 3, a fourth addStack leaves
        // stacks at 3 and the orb unlisted.
        if (stacks < maxStacks) {
            bloodOrbs.add(bloodOrb);
            stacks++;
        }
    }


    public ReturnType removeStack(BloodEntity orb) {
        if (stacks > 0) {
            bloodOrbs.remove(orb);
            stacks--;
        }

        // Reports REMOVE whenever the count ends at zero, including a call made on an already
        // empty stack.
        if (stacks == 0) {
            return ReturnType.REMOVE;
        }
        else {
            return ReturnType.NONE;
        }
    }

    /**
     * Takes out the most recently added orb without calling anything on its entity, or returns
     * null when the stack is empty.
     */
    public BloodEntity popStack() {
        if (stacks > 0) {
            BloodEntity bloodOrb = bloodOrbs.get(stacks - 1);
            bloodOrbs.remove(stacks - 1);
            stacks--;
            return bloodOrb;
        }
        return null;
    }

    /**
     * Unlike popStack, this variant calls method_5768 on the top orb before dropping it from the
     * list.
     */
    public ReturnType removeStack(class_1309 owner) {
        if (stacks > 0) {
            BloodEntity bloodOrb = bloodOrbs.get(stacks - 1);
            bloodOrb.method_5768();
            bloodOrbs.remove(stacks - 1);
            stacks--;
        }
        if (stacks == 0) {
            return ReturnType.REMOVE;
        }
        else {
            return ReturnType.NONE;
        }
    }

    public int getStacks() {
        return stacks;
    }

    public List<BloodEntity> getBloodOrbs() {
        return bloodOrbs;
    }

    public int getMaxStacks() {
        return maxStacks;
    }
}
