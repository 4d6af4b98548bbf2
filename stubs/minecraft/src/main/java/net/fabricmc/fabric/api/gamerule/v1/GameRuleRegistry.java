// Stand-in for the Fabric API's GameRuleRegistry.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.class_1928;

public final class GameRuleRegistry {
    private GameRuleRegistry() {}

    public static <T> class_1928.class_4313<T> register(String name, class_1928.class_5198 category,
            class_1928.class_4314<T> type) {
        class_1928.class_4313<T> key = new class_1928.class_4313<>(name, category, type);
        // Duplicate names overwrite here; Minecraft throws instead.
        class_1928.KEYS.put(name, key);
        return key;
    }
}
