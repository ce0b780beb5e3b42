// Stand-in for Brigadier's SuggestionsBuilder: collects the completions that match the typed prefix.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) { this.input = input; this.start = start; }

    public String getInput() { return input; }
    public int getStart() { return start; }
    public String getRemaining() { return input.substring(start); }

    /** Adds text when it starts with the typed remainder (case-insensitive) and is not already there or typed in full. */
    public SuggestionsBuilder suggest(String text) {
        String typed = getRemaining().toLowerCase(Locale.ROOT);
        if (text.equals(getRemaining()) || !text.toLowerCase(Locale.ROOT).startsWith(typed)) return this;
        if (result.stream().noneMatch(s -> s.getText().equals(text))) result.add(new Suggestion(start, text));
        return this;
    }

    public Suggestions build() { return new Suggestions(result); }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
