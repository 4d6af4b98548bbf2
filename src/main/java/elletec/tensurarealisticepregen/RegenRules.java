package elletec.tensurarealisticepregen;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

/**
 * Registers the two int gamerules that set EP regen speed, placed in Tensura's
 * Existence category when available. A value of N restores N full pools every
 * {@link #TICKS_PER_FULL} ticks; 0 pauses that pool entirely.
 */
public final class RegenRules {
    private RegenRules() {}

    /** Ticks over which a rule value of 1 restores one full pool. */
    public static final int TICKS_PER_FULL = 72000;

    public static class_1928.class_4313<class_1928.class_4312> MAGICULE;
    public static class_1928.class_4313<class_1928.class_4312> AURA;

    public static void register() {
        class_1928.class_5198 category = findExistenceCategory();
        MAGICULE = GameRuleRegistry.register("tickMagiculeRegen", category,
                GameRuleFactory.createIntRule(1, 0, TICKS_PER_FULL));
        AURA = GameRuleRegistry.register("tickAuraRegen", category,
                GameRuleFactory.createIntRule(1, 0, TICKS_PER_FULL));
    }

    /** Resolve Tensura's EXISTENCE category reflectively; falls back to the Player category. */
    private static class_1928.class_5198 findExistenceCategory() {
        try {
            Object existence = Class.forName("io.github.manasmods.tensura.world.TensuraGameRules")
                    .getField("EXISTENCE").get(null);

            // The pattern check also rejects a null field value, which falls through to the
            // fallback.
            if (existence instanceof class_1928.class_5198 category) {
                return category;
            }
            TensuraRealisticEPRegen.LOGGER.warn(
                    "Tensura's Existence category is missing; using the Player header.");
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            TensuraRealisticEPRegen.LOGGER.warn(
                    "Could not read Tensura's Existence category; using the Player header.", e);
        }
        // This fallback means registration never fails when Tensura's class or field is absent or
        // of another type.
        return class_1928.class_5198.field_24094;
    }

    /** Fraction of the max pool restored per tick; 0 when paused (value 0). */
    public static double magiculePerTick(MinecraftServer server) {
        // The double cast avoids integer division, which would round every value below 72000 to 0.
        // Example: a value of 1 gives 1/72000 of max per tick.
        return server.method_3767().method_8356(MAGICULE) / (double) TICKS_PER_FULL;
    }

    public static double auraPerTick(MinecraftServer server) {
        return server.method_3767().method_8356(AURA) / (double) TICKS_PER_FULL;
    }
}
