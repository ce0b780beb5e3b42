// Stand-in for Minecraft's AbstractCriterion (intermediary class_4558). Advancements come from
// data/<ns>/advancement/*.json on the classpath (read once, on the first trigger); a trigger checks each
// not-yet-met criterion of this type for the player, and an advancement whose criteria are all met is granted.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_4558<T extends class_4558.class_8788> implements class_179<T> {
    private record Listener(class_2960 advancement, String criterion, class_184 conditions) { }
    private record Advancement(class_2960 id, class_2561 title, Set<String> criteria) { }

    private static Map<class_179<?>, List<Listener>> listeners;
    private static final Map<class_2960, Advancement> ADVANCEMENTS = new HashMap<>();
    private static final Map<UUID, Set<String>> DONE = new HashMap<>(); // player -> "advancement#criterion"
    private static final Map<UUID, Set<class_2960>> GRANTED = new HashMap<>();

    @SuppressWarnings("unchecked")
    public void method_22510(class_3222 player, Predicate<T> predicate) { // trigger
        synchronized (ADVANCEMENTS) {
            Set<String> done = DONE.computeIfAbsent(player.method_5667(), u -> new HashSet<>());
            for (Listener l : loaded().getOrDefault(this, List.of())) {
                String key = l.advancement + "#" + l.criterion;
                // Each criterion counts once per player, and progress is kept only in these static
                // maps keyed by player UUID; Minecraft keeps it in a per-player advancement
                // tracker that is saved with the world.
                if (done.contains(key) || !predicate.test((T) l.conditions)) continue;
                done.add(key);
                Advancement a = ADVANCEMENTS.get(l.advancement);
                // Once every criterion is met the advancement is granted once. The message goes
                // only to this player, while Minecraft broadcasts it to all players when the
                // advancement's display asks for it.
                if (a.criteria.stream().allMatch(c -> done.contains(a.id + "#" + c))
                        && GRANTED.computeIfAbsent(player.method_5667(), u -> new HashSet<>()).add(a.id))
                    player.method_43496(class_2561.method_43470(player.method_5477().getString() + " has made the advancement [")
                            .method_10852(a.title).method_27693("]"));
            }
        }
    }

    // Whether the player has been granted the advancement with this id.
    public static boolean hasAdvancement(class_3222 player, class_2960 id) {
        synchronized (ADVANCEMENTS) { return GRANTED.getOrDefault(player.method_5667(), Set.of()).contains(id); }
    }

    private static Map<class_179<?>, List<Listener>> loaded() {
        if (listeners != null) return listeners;
        listeners = new HashMap<>();
        Map<class_2960, java.net.URL> files = new HashMap<>(class_5455.findData("advancements"));
        files.putAll(class_5455.findData("advancement"));
        files.forEach((id, url) -> {
            try (var r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                Set<String> names = new HashSet<>();
                for (var e : json.getAsJsonObject("criteria").entrySet()) {
                    JsonObject c = e.getValue().getAsJsonObject();
                    class_179<?> trigger = class_7923.CRITERION.method_10223(class_2960.method_60654(c.get("trigger").getAsString()));
                    names.add(e.getKey());
                    if (trigger == null) continue;
                    JsonElement cond = c.has("conditions") ? c.get("conditions") : new JsonObject();
                    class_184 conditions = trigger.method_54937().parse(JsonOps.INSTANCE, cond).getOrThrow();
                    listeners.computeIfAbsent(trigger, t -> new ArrayList<>()).add(new Listener(id, e.getKey(), conditions));
                }
                ADVANCEMENTS.put(id, new Advancement(id, title(json, id), names));
            } catch (Exception ex) {
                System.err.println("Skipping advancement " + id + ": " + ex);
            }
        });
        return listeners;
    }

    private static class_2561 title(JsonObject json, class_2960 id) {
        JsonElement t = json.has("display") ? json.getAsJsonObject("display").get("title") : null;
        if (t != null && t.isJsonPrimitive()) return class_2561.method_43470(t.getAsString());
        if (t != null && t.isJsonObject() && t.getAsJsonObject().has("translate")) return class_2561.method_43471(t.getAsJsonObject().get("translate").getAsString());
        if (t != null && t.isJsonObject() && t.getAsJsonObject().has("text")) return class_2561.method_43470(t.getAsJsonObject().get("text").getAsString());
        return class_2561.method_43470(id.toString());
    }

    // AbstractCriterion.Conditions
    public interface class_8788 extends class_184 {
        Optional<class_5258> comp_2029(); // player

        @Override default void method_54938(class_8944 validator) { }
    }
}
