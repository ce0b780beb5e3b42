// Stand-in for Brigadier's Suggestion: one completion text replacing the input from a start index.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final int start;
    private final String text;

    public Suggestion(int start, String text) { this.start = start; this.text = text; }

    public int getStart() { return start; }
    public String getText() { return text; }
    @Override public String toString() { return text; }
}
