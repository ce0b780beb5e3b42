// Stand-in for Brigadier's Suggestions: the ordered completions offered for the input.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> list;

    /**
     * List.copyOf rejects null entries; Brigadier's constructor also takes a range and keeps the
     * list as given.
     */
    public Suggestions(List<Suggestion> list) { this.list = List.copyOf(list); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(List.of())); }

    public List<Suggestion> getList() { return list; }
    public boolean isEmpty() { return list.isEmpty(); }
    @Override public String toString() { return list.toString(); }
}
