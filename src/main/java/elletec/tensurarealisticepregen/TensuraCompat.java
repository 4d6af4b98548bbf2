package elletec.tensurarealisticepregen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * All hooks into Tensura's internals, done through reflection.
 *
 * Regen rates are read live from the two gamerules ({@link RegenRules});
 * wake-up bonuses are zeroed in Tensura's in-memory config. If a hook is
 * missing or fails, the error is logged and the mod stays inactive instead
 * of crashing the server.
 */
final class TensuraCompat {
    private TensuraCompat() {}

    /** Time-skip checkpoint per sleeping player: [day time, game time]. */
    private static final Map<UUID, long[]> SLEEP_START = new HashMap<>();

    private static Method getExistence;
    private static Method getMaxAura, getMaxMagicule;
    private static Method getAura, setAura, getMagicule, setMagicule, markDirty;
    private static Object tensuraConfig;
    private static boolean ready = false;

    static void init() {
        try {
            Class<?> storages = Class.forName("io.github.manasmods.tensura.storage.TensuraStorages");
            Class<?> energy = Class.forName("io.github.manasmods.tensura.util.EnergyHelper");
            Class<?> existence = Class.forName("io.github.manasmods.tensura.storage.ep.IExistence");

            getExistence = byName(storages, "getExistenceFrom");
            getMaxAura = byName(energy, "getMaxAura");
            getMaxMagicule = byName(energy, "getMaxMagicule");
            getAura = existence.getMethod("getAura");
            setAura = existence.getMethod("setAura", double.class);
            getMagicule = existence.getMethod("getMagicule");
            setMagicule = existence.getMethod("setMagicule", double.class);
            markDirty = existence.getMethod("markDirty");
            tensuraConfig = energy.getField("CONFIG").get(null);
            // ready is set only once every lookup has succeeded, and the events below are
            // registered only then.
            ready = true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            TensuraRealisticEPRegen.LOGGER.error("Could not hook into Tensura; staying inactive.", e);
            return;
        }

        // This is applied again at every sleep start. It does nothing when the config option is
        // off.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> disableTensuraWakeBonus());

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // the restored fraction scales with the interval so changing it keeps the rate
            int interval = RegenConfig.INSTANCE.passiveIntervalTicks;
            // load() keeps interval at 1 or more, so this modulo never divides by zero.
            if (server.method_3780() % interval != 0) return;

            // Example: rule value 1 with interval 10 gives 10/72000 = 1/7200 of max per run, the
            // same rate as 1/72000 per tick.
            double magFraction = RegenRules.magiculePerTick(server) * interval;
            double auraFraction = RegenRules.auraPerTick(server) * interval;
            // With both rules at 0 the player loop is skipped entirely.
            if (magFraction <= 0 && auraFraction <= 0) return;

            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_5805() && !player.method_7325()) {
                    restore(player, auraFraction, magFraction);
                }
            }
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> SLEEP_START.clear());

        // Record day time and game time on sleep; on waking, the day time that
        // advanced beyond the game time passed was skipped and is credited as regen.
        EntitySleepEvents.START_SLEEPING.register((entity, pos) -> {
            disableTensuraWakeBonus();
            if (entity instanceof class_3222 player
                    && player.method_37908() instanceof class_3218 world) {
                SLEEP_START.put(player.method_5667(),
                        new long[] {world.method_8532(), world.method_8510()});
            }
        });

        EntitySleepEvents.STOP_SLEEPING.register((entity, pos) -> {
            if (!(entity instanceof class_3222 player)
                    || !(player.method_37908() instanceof class_3218 world)) return;
            long[] start = SLEEP_START.remove(player.method_5667());
            // Nothing is credited without a recorded start.
            if (start == null) return;

            long daySkipped = world.method_8532() - start[0];
            long gameSkipped = world.method_8510() - start[1];
            // Subtracting the game time passed leaves only the jump added on top of normal
            // ticking. Example: 12000 skipped ticks at rule 1 restore 12000/72000 = 1/6 of max.
            long skipped = daySkipped - gameSkipped;
            if (skipped <= 0) return; // no time was skipped

            MinecraftServer server = world.method_8503();
            restore(player,
                    skipped * RegenRules.auraPerTick(server),
                    skipped * RegenRules.magiculePerTick(server));
        });
    }

    private static Method byName(Class<?> c, String name) throws NoSuchMethodException {
        for (Method m : c.getMethods()) {
            // Only the name and a single parameter are matched. If several overloads fit, the
            // first from getMethods is used, and that order is unspecified.
            if (m.getName().equals(name) && m.getParameterCount() == 1) return m;
        }
        throw new NoSuchMethodException(c.getName() + "#" + name);
    }

    /**
     * Restore a fraction of max to each pool, capped at max. Zero fractions
     * leave that pool untouched.
     */
    private static void restore(class_1309 player, double auraFraction, double magFraction) {
        // Only init() sets ready to true, so after a failure here regen stays off until restart.
        if (!ready) return;
        try {
            Object existenceObj = getExistence.invoke(null, player);
            if (existenceObj == null) return;

            // These casts unbox, so each call must return a Double. Any other type throws
            // ClassCastException, which is caught below and disables regen.
            double maxAura = (double) getMaxAura.invoke(null, player);
            double maxMagicule = (double) getMaxMagicule.invoke(null, player);
            double aura = (double) getAura.invoke(existenceObj);
            double magicule = (double) getMagicule.invoke(existenceObj);

            boolean changed = false;
            if (auraFraction > 0 && aura < maxAura) {
                // The cap means a large fraction or a long sleep skip never overfills the pool.
                setAura.invoke(existenceObj, Math.min(maxAura, aura + maxAura * auraFraction));
                changed = true;
            }
            if (magFraction > 0 && magicule < maxMagicule) {
                setMagicule.invoke(existenceObj, Math.min(maxMagicule, magicule + maxMagicule * magFraction));
                changed = true;
            }
            // markDirty is called only when a pool changed, so players already at max are not
            // marked every run.
            if (changed) markDirty.invoke(existenceObj);
        } catch (ReflectiveOperationException | RuntimeException e) {
            ready = false; // stop retrying every tick if something breaks mid-session
            TensuraRealisticEPRegen.LOGGER.error("Regen failed; disabling for this session.", e);
        }
    }

    /** Zero the EP given on wake. Only touches Tensura's in-memory config. */
    private static void disableTensuraWakeBonus() {
        if (!RegenConfig.INSTANCE.disableTensuraWakeBonus) return;
        try {
            Field aura = tensuraConfig.getClass().getField("wakeUpAura");
            Field magicule = tensuraConfig.getClass().getField("wakeUpMagicule");
            aura.setDouble(tensuraConfig, 0);
            magicule.setDouble(tensuraConfig, 0);
            TensuraRealisticEPRegen.LOGGER.info(
                    "Zeroed Tensura wakeUpAura/wakeUpMagicule (in memory only); base regen left untouched.");
        } catch (ReflectiveOperationException | RuntimeException e) {
            TensuraRealisticEPRegen.LOGGER.error(
                    "Could not zero Tensura wake-up bonus; sleeping may give extra.", e);
        }
    }
}
