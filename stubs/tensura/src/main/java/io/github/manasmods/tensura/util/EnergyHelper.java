// Stand-in for Tensura's EnergyHelper.
package io.github.manasmods.tensura.util;

import io.github.manasmods.tensura.storage.TensuraStorages;
import net.minecraft.class_1309;

public final class EnergyHelper {
    private EnergyHelper() {}

    public static final Config CONFIG = new Config();

    public static double getMaxAura(class_1309 entity) {
        return TensuraStorages.getExistenceFrom(entity).maxAura;
    }

    public static double getMaxMagicule(class_1309 entity) {
        return TensuraStorages.getExistenceFrom(entity).maxMagicule;
    }

    /** The EP that Tensura gives on waking. */
    public static final class Config {
        public double wakeUpAura = 100, wakeUpMagicule = 100;
    }
}
