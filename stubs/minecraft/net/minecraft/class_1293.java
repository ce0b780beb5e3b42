// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect with duration and amplifier that ticks down.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private final boolean ambient, showParticles, showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.showParticles = showParticles; this.showIcon = showIcon;
    }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) { this(type, duration, amplifier, ambient, showParticles, showParticles); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public class_1293(class_6880<class_1291> type, int duration) { this(type, duration, 0); }
    public class_1293(class_1293 other) { this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon); }

    public class_6880<class_1291> method_5579() { return type; } // getEffectType
    public int method_5578() { return amplifier; } // getAmplifier
    public int method_5584() { return duration; } // getDuration
    public boolean isAmbient() { return ambient; }
    public boolean shouldShowParticles() { return showParticles; }
    public boolean shouldShowIcon() { return showIcon; }
    public boolean isInfinite() { return duration == -1; }

    /** Takes the longer duration / higher amplifier of another instance of the same effect; true if anything changed. */
    public boolean upgrade(class_1293 other) {
        // Unlike vanilla, a weaker but longer effect is not kept as a hidden effect to resume
        // later.
        boolean changed = false;
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.amplifier == amplifier && (other.duration > duration || other.isInfinite()) && !isInfinite()) { duration = other.duration; changed = true; }
        return changed;
    }

    /** Runs the effect's update hook and counts down; false once the effect has expired. */
    public boolean update(class_1309 entity) {
        // Vanilla's update also takes a callback and falls back to a hidden effect on expiry; this
        // one just ends.
        if (duration == 0) return false;
        class_1291 effect = type.comp_349();
        if (effect.method_5552(duration, amplifier) && !effect.method_5572(entity, amplifier)) return false;
        if (!isInfinite()) duration--;
        return duration != 0;
    }
    @Override public String toString() { return type.method_40230().map(Object::toString).orElse("effect") + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
