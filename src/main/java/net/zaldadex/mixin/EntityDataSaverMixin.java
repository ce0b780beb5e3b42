/*
 * Adds a lazily created compound to every entity and carries it through the entity's NBT save and
 * load by injecting at the start of both methods. Other code reaches it by casting an entity to
 * IEntityDataSaver and calling getPersistentData, which creates an empty compound on first use.
 */
package net.zaldadex.mixin;

import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives every class_1297 the mod's own compound (IEntityDataSaver), saved with the entity's NBT
 * under "projectjjk.data". Respawn copies it through ModPlayerEventCopyFrom.
 */
@Mixin(class_1297.class)
public abstract class EntityDataSaverMixin implements IEntityDataSaver {
    @Unique
    private static final String PERSISTENT_DATA_KEY = "projectjjk.data";

    @Unique
    private class_2487 persistentData;

    @Override
    public class_2487 getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new class_2487();
        }
        return this.persistentData;
    }

    @Inject(method = "writeNbt", at = @At("HEAD"))
    private void writePersistentData(class_2487 nbt, CallbackInfoReturnable<class_2487> cir) {
        // Skipped while the compound was never created, so an unused entity saves nothing extra. A
        // copy is written, so later edits do not alter the saved tag.
        if (this.persistentData != null) {
            nbt.method_10566(PERSISTENT_DATA_KEY, this.persistentData.method_10553());
        }
    }

    @Inject(method = "readNbt", at = @At("HEAD"))
    private void readPersistentData(class_2487 nbt, CallbackInfo ci) {
        // 10 is the NBT compound type id. When the key is absent or not a compound, the current
        // data is kept.
        if (nbt.method_10573(PERSISTENT_DATA_KEY, 10)) {
            this.persistentData = nbt.method_10562(PERSISTENT_DATA_KEY).method_10553();
        }
    }
}
