// Stand-in for Minecraft's Pair (intermediary class_3545): a left/right pair.
package net.minecraft;

import java.util.Objects;

public class class_3545<A, B> {
    /**
     * Final here; the game's Pair lets setLeft and setRight change both.
     */
    private final A left;
    private final B right;

    public class_3545(A left, B right) { this.left = left; this.right = right; }

    public A method_15442() { return left; } // getLeft
    public B method_15441() { return right; } // getRight

    @Override public boolean equals(Object o) { return o instanceof class_3545<?, ?> p && Objects.equals(left, p.left) && Objects.equals(right, p.right); }
    @Override public int hashCode() { return Objects.hash(left, right); }
    @Override public String toString() { return "(" + left + ", " + right + ")"; }
}
