// Stand-in for Minecraft's EntityAttribute (intermediary class_1320): default value clamped to [min, max].
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback, min, max;

    /**
     * Unlike Minecraft, there is no check that min ≤ default ≤ max.
     */
    public class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey; this.fallback = fallback; this.min = min; this.max = max;
    }
    public String getTranslationKey() { return translationKey; }
    public double getDefaultValue() { return fallback; }
    public double clamp(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
    @Override public String toString() { return translationKey; }
}
