package net.zaldadex.game.system.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.ProjectJJK;
import net.zaldadex.data.DamageMultiplierData;
import net.zaldadex.network.packets.S2C.TriggerAbilityOnReleasePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zenbeno.SimpleText;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

/**
 * An abstract base class for defining abilities in the game.
 * <p>
 * Subclasses must implement the required methods to provide specific behavior
 * for an ability, including onCast actions and behavior if the ability
 * is held for a specific interval of time.
 */
public abstract class Ability {
    /**
     * ID feeds the translation keys. For example, ID "x" gives "projectjjk.ability.x.name",
     * ".description" and ".effect".
     */
    private final String ID;
    private final class_2960 ABILITY_IMAGE;
    private final float DAMAGE;
    private final float COOLDOWN;
    private final float COST;
    private final AbilityType TYPE;
    /**
     * Null until onLoad or the setter runs; the same holds for DESCRIPTION.
     */
    private class_2561 DISPLAY_NAME;
    private List<class_2561> DESCRIPTION;
    private boolean showInInventory;
    private boolean isPassive;

    /**
     * The type of ability.
     * <ul>
     * <li>{@code LEARNED}: Abilities that a sorcerer must learn or master, such as
     * domain techniques.</li>
     * <li>{@code INNATE}: Abilities that sorcerers are born with and do not need to
     * learn, such as Gojo's Six Eyes.</li>
     * <li>{@code NULL}: For abilities that are incomplete or not categorized.</li>
     * </ul>
     */
    public enum AbilityType {
        /**
         * getOrdinal and getType map through declaration order, so reordering or inserting
         * constants changes which type an int maps to.
         */
        LEARNED, INNATE, NULL;

        public static int getOrdinal(AbilityType type) {
            return type.ordinal();
        }

        /**
         * Throws ArrayIndexOutOfBoundsException for an ordinal outside 0 to 2.
         */
        public static AbilityType getType(int ordinal) {
            return values()[ordinal];
        }
    }

    /**
     * A simple threshold interval class that defines the start time for an action.
     */
    public static class IntervalThreshold {
        private final int time;

        /**
         * onCast compares this against the held duration, so it must use the same time unit as
         * heldDuration.
         */
        public IntervalThreshold(int time) {
            this.time = time;
        }

        public int getStart() {
            return time;
        }
    }

    /**
     * A functional pair containing an interval threshold and a function to execute.
     * The threshold defines the start time after which the function should be
     * executed.
     * The function takes a server player as an argument and returns a value.
     */
    public record ThresholdFunctionPair(IntervalThreshold threshold,
            Function<class_3222, class_3545<Boolean, Long>> function) {
    }

    /**
     * Kept sorted by start, highest first, once addHoldFunctions has run; onCast relies on that
     * order.
     */
    protected final List<ThresholdFunctionPair> holdFunctions;
    protected final List<class_2561> holdFunctionNames;
    protected final HashMap<String, Integer> dependencyAbilities;

    public Ability(String id, class_2960 abilityImage, float damage, float cooldown, float cost, AbilityType type) {
        // The lists must exist before addHoldFunctions runs, because subclasses override it to
        // fill them.
        this.holdFunctions = new ArrayList<>();
        this.holdFunctionNames = new ArrayList<>();
        this.dependencyAbilities = new HashMap<>();
        this.ID = id;
        this.ABILITY_IMAGE = abilityImage;
        this.DAMAGE = damage;
        this.COOLDOWN = cooldown;
        this.COST = cost;
        this.TYPE = type;
        this.showInInventory = true;
        this.isPassive = false;

        // This runs before any subclass field initializers or constructor body, so an override
        // must not depend on subclass fields.
        this.addHoldFunctions();
    }

    /**
     * Must run before getDisplayName or getDescription return non-null values.
     */
    public void onLoad() {
        setDisplayName(getTranslationTitle());
        setDescription(new DescriptionBuilder()
                .addTitle(getTranslationTitle(), getType(), true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(getTranslationDescription())
                .addEmptyLine()
                .addEffect(getTranslationEffect())
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    /**
     * Should be called in the constructor. Adds the hold functions (time intervals)
     * for the ability.
     * This method defines when the ability's functions should be executed when held
     * down.
     */
    public void addHoldFunctions() {
        // Descending order makes onCast pick the highest threshold reached. For example, starts 0,
        // 20 and 40 become 40, 20, 0, and a hold of 25 runs the 20 entry.
        holdFunctions.sort((a, b) -> b.threshold().getStart() - a.threshold().getStart());

        // A single hold function may have no name; with two or more, each needs exactly one name.
        // Only entries present at this point are sorted and checked.
        if (holdFunctions.size() > 1 && holdFunctions.size() != holdFunctionNames.size()) {
            throw new RuntimeException(
                    "Hold Functions and Hold Function Names size does not match! Please check the addHoldFunctions method in "
                            + this.getClass().getSimpleName() + " class!");
        }
    }

    /**
     * Adds a dependent ability to this ability.
     * <p>
     * When this ability is cast, the specified {@code abilityID} will
     * have its cooldown raised to at least the given {@code newCooldown} value
     * (see {@link #onCast(class_3222, long)}).
     * </p>
     *
     * @param abilityID   the identifier of the dependent ability
     * @param newCooldown the cooldown value to apply
     */
    public void addDependentAbility(String abilityID, int newCooldown) {
        // A null ID is ignored, and repeating an ID replaces its previous cooldown.
        if (abilityID != null) {
            dependencyAbilities.put(abilityID, newCooldown);
        }
    }

    /**
     * Returns the list of hold functions for the ability.
     * Each hold function is tied to a specific time interval during a long hold.
     *
     * @return a list of ThresholdFunctionPairs containing the hold functions
     *         and their time intervals.
     */
    public List<ThresholdFunctionPair> getHoldFunctionsClient() {
        // Returns the live list, so changes made by callers affect later casts.
        return holdFunctions;
    }

    /**
     * The base version ignores the player and returns the same list as the client getter.
     */
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 entity) {
        return holdFunctions;
    }

    /**
     * Returns the list of names for the ability's hold functions.
     * These names are used for displaying the hold functions in the UI.
     *
     * @return a list of names corresponding to each hold function.
     */
    public List<class_2561> getHoldFunctionNames() {
        return holdFunctionNames;
    }

    /**
     * Method to be called when the ability is held down (before the ability is
     * cast).
     * The implementation should define what happens during the hold period before
     * casting.
     *
     * @param player the player holding the ability.
     */
    public void onHold(class_3222 player) {

    }

    /**
     * Method to be called when the ability is released.
     * The implementation should define what happens after the ability is released.
     *
     * @param player the player releasing the ability.
     */
    public void onRelease(class_3222 player) {
        // Without a server, no release packet goes out.
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }

        // Notify every online player that this player released the ability
        for (class_3222 serverPlayerEntity : player.method_5682().method_3760().method_14571()) {
            ServerPlayNetworking.send(serverPlayerEntity,
                    new TriggerAbilityOnReleasePacket(player.method_5628()));
        }
    }

    /**
     * Method to be called when the ability is cast (on the server side).
     * This method should contain the logic that gets executed when the ability is
     * activated.
     *
     * @param player the entity casting the ability.
     *
     * @param heldDuration how long the ability was held before release.
     */
    public class_3545<Boolean, Long> onCast(class_3222 player, long heldDuration) {
        // Dependent cooldowns are forced on every cast, even when no hold threshold is reached.
        for (String abilityID : getDependencyAbilities().keySet()) {
            ProjectJJK.cooldownManager.forceHighestCooldown(player, abilityID, getDependencyAbilities().get(abilityID));
        }

        for (ThresholdFunctionPair pair : getHoldFunctionsServer(player)) {
            // The first entry whose start is at most heldDuration wins. That entry is the highest
            // reached only because the list is sorted descending.
            if (heldDuration >= pair.threshold().getStart()) {
                return pair.function().apply(player);
            }
        }

        // Returned when the list is empty or heldDuration is below every start, for example when
        // it is negative.
        return new class_3545<>(false, 0L);
    }

    /**
     * Method to play the ability's sound.
     * This method should be implemented by subclasses to specify what sound
     * effect
     * should be played when the ability is triggered.
     *
     * @param casterEntity the entity triggering the ability.
     * @param blockPos     the position of the block where the ability is cast.
     * @param world        the world in which the ability is cast.
     */
    public abstract void playSound(class_1309 casterEntity, class_2338 blockPos, class_3218 world);

    public String getID() {
        return ID;
    }

    public class_2960 getAbilityImage() {
        return ABILITY_IMAGE;
    }

    public class_2561 getDisplayName() {
        return this.DISPLAY_NAME;
    }

    public float getDamage() {
        return DAMAGE;
    }

    /**
     * A stored multiplier of 0 counts as 1, and negative multipliers pass through unchanged. For
     * example, DAMAGE 10 with multiplier 1.5 gives 15, and 9.75 while the player has effect
     * field_5911.
     */
    public float getHPDamage(class_3222 player) {
        float playerDamageMultiplier = DamageMultiplierData
                .getDamageMultiplier((IEntityDataSaver) player) != 0
                        ? DamageMultiplierData.getDamageMultiplier((IEntityDataSaver) player)
                        : 1;
        float damage = DAMAGE * playerDamageMultiplier;

        if (player.method_6059(class_1294.field_5911)) {
            damage *= .65f;
        }

        return damage;
    }

    public float getCooldown() {
        return COOLDOWN;
    }

    public float getCost() {
        return COST;
    }

    public List<class_2561> getDescription() {
        return DESCRIPTION;
    }

    public AbilityType getType() {
        return TYPE;
    }

    public void setDescription(List<class_2561> text) {
        this.DESCRIPTION = text;
    }

    public void setDisplayName(class_2561 DISPLAY_NAME) {
        this.DISPLAY_NAME = DISPLAY_NAME;
    }

    public boolean isShowInInventory() {
        return showInInventory;
    }

    /**
     * Always true in the base class.
     */
    public boolean ping() {
        return true;
    }

    public void setShowInInventory(boolean showInInventory) {
        this.showInInventory = showInInventory;
    }

    /**
     * Returns the live map, so changes here alter what onCast forces.
     */
    public HashMap<String, Integer> getDependencyAbilities() {
        return dependencyAbilities;
    }

    public boolean isPassive() {
        return isPassive;
    }

    public void setPassive(boolean passive) {
        isPassive = passive;
    }

    protected class_5250 getTranslationTitle() {
        String mainTranslationKey = "projectjjk.ability." + getID();

        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".name");
    }

    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + getID();

        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description");
    }

    protected class_5250 getTranslationEffect() {
        String mainTranslationKey = "projectjjk.ability." + getID();

        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".effect");
    }
}
