// Stand-in for Tensura's TensuraGameRules.
package io.github.manasmods.tensura.world;

import net.minecraft.class_1928;

public final class TensuraGameRules {
    private TensuraGameRules() {}

    public static final class_1928.class_5198 EXISTENCE = new class_1928.class_5198();
}
