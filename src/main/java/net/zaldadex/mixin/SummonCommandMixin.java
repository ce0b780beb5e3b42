/*
 * Wraps the suggestion provider that class_2321.register returns for the "summonable_entities" id,
 * so those suggestions leave out the mod's internal entities. The original provider still produces
 * the suggestions; the wrapper waits on its future, copies each suggestion whose text is not
 * excluded into a fresh builder with the same input and start, and completes with that list. For
 * any other id the returned provider is left as it was.
 */
package net.zaldadex.mixin;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2172;
import net.minecraft.class_2321;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2321.class)
public class SummonCommandMixin {
    @Inject(method = "register", at = @At("RETURN"), cancellable = true)
    private static <S extends class_2172> void onRegister(class_2960 id, SuggestionProvider<class_2172> provider, CallbackInfoReturnable<SuggestionProvider<S>> cir) {
        // The id is compared in full, so only that one provider is wrapped and each register call
        // for it gets its own wrapper.
        if (id.equals(class_2960.method_60654("summonable_entities"))) {
            SuggestionProvider<S> originalProvider = cir.getReturnValue();

            // Hide internal effect and helper entities from the summon suggestions
            SuggestionProvider<S> customSuggestionProvider = (context, builder) -> {
                CompletableFuture<Suggestions> future = originalProvider.getSuggestions(context, builder);

                // The set is rebuilt on each request, and entries must equal the suggestion text
                // exactly, namespace included.
                Set<String> excludedEntities = Set.of(
                        "projectjjk:flash32_vfx",
                        "projectjjk:bf_lightning_vfx",
                        "projectjjk:limitless_red_entity",
                        "projectjjk:limitless_blue_entity",
                        "projectjjk:limitless_purple_entity",
                        "projectjjk:curse_energy_entity",
                        "projectjjk:red_flash_vfx",
                        "projectjjk:spark_vfx",
                        "projectjjk:vortex64_vfx",
                        "projectjjk:impact64_vfx",
                        "projectjjk:laser_beam_vfx",
                        "projectjjk:impact_slash64_vfx",
                        "projectjjk:absorb32_vfx",
                        "projectjjk:blood_chakram_entity",
                        "projectjjk:blood_entity",
                        "projectjjk:blood_flare_vfx",
                        "projectjjk:blood_flash_vfx",
                        "projectjjk:blood_spiral_vfx",
                        "projectjjk:blood_splash_vfx",
                        "projectjjk:blue_entity",
                        "projectjjk:body_part_entity",
                        "projectjjk:ce_aura_entity",
                        "projectjjk:ce_aura_vfx",
                        "projectjjk:crimson_binding_blood_entity",
                        "projectjjk:cursed_energy_vfx",
                        "projectjjk:flash_strike64_vfx",
                        "projectjjk:flash_strike64_vfx2",
                        "projectjjk:homing_blood_entity",
                        "projectjjk:ray_absorb_lines32_vfx",
                        "projectjjk:ray_circle32_vfx",
                        "projectjjk:ray_repel_lines32_vfx",
                        "projectjjk:wing_king_entity"
                );

                return future.thenCompose(suggestions -> {
                    // The filtered list goes into a new builder because the finished Suggestions
                    // cannot be edited; copying by text alone drops any tooltip the original
                    // suggestions carried.
                    SuggestionsBuilder newBuilder = new SuggestionsBuilder(builder.getInput(), builder.getStart());
                    suggestions.getList().stream()
                            .filter(suggestion -> !excludedEntities.contains(suggestion.getText()))
                            .forEach(suggestion -> newBuilder.suggest(suggestion.getText()));
                    return CompletableFuture.completedFuture(newBuilder.build());
                });
            };
            // Setting the return value at RETURN is what hands callers the filtering wrapper in
            // place of the original.
            cir.setReturnValue(customSuggestionProvider);
        }
    }
}
