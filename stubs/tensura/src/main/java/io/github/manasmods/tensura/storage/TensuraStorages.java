// Stand-in for Tensura's TensuraStorages.
package io.github.manasmods.tensura.storage;

import java.util.HashMap;
import java.util.Map;

import io.github.manasmods.tensura.storage.ep.IExistence;
import net.minecraft.class_1309;

public final class TensuraStorages {
    private TensuraStorages() {}

    private static final Map<class_1309, IExistence> EXISTENCES = new HashMap<>();

    public static IExistence getExistenceFrom(class_1309 entity) {
        return EXISTENCES.computeIfAbsent(entity, e -> new IExistence());
    }
}
