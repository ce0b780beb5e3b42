/*
 * Data generation entrypoint: it creates one pack on the Fabric data generator and adds no
 * registry content.
 */
package net.zaldadex;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_7877;

public class ProjectJJKDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // No providers are added to the created pack.
        fabricDataGenerator.createPack();
    }

    /**
     * Leaves the registry builder unchanged.
     */
    @Override
    public void buildRegistry(class_7877 registryBuilder) {
    }
}
