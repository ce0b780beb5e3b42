// Stand-in for Minecraft's CommandSource (intermediary class_2172): permission checks and suggestion helpers.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    boolean method_9259(int level); // hasPermissionLevel

    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) { // suggestMatching
        String rem = builder.getRemaining().toLowerCase(Locale.ROOT);
        // A candidate matches only from its start. Minecraft's CommandSource also matches the
        // remaining text right after any underscore in the candidate.
        for (String c : candidates) if (c.toLowerCase(Locale.ROOT).startsWith(rem)) builder.suggest(c);
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> method_9270(Iterable<class_2960> ids, SuggestionsBuilder builder) { // suggestIdentifiers
        String rem = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (class_2960 id : ids)
            if (id.toString().startsWith(rem) || id.method_12836().equals("minecraft") && id.method_12832().startsWith(rem)) builder.suggest(id.toString());
        return builder.buildFuture();
    }
}
