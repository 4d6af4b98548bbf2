package elletec.tensurarealisticepregen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.world.TensuraGameRules;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1928;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as the loader joins it, with the Tensura stand-in loaded. */
class TensuraRealisticEPRegenTest {
    private static final Path CONFIG = Path.of("config", "tensura_realistic_ep_regen.json");

    private MinecraftServer server;
    private class_3222 player;

    @BeforeAll
    static void loadMods() throws Exception {
        Files.deleteIfExists(CONFIG);
        FabricLoader.getInstance().runMainEntrypoints();
    }

    @BeforeEach
    void startServer() {
        // Drops changes earlier tests made to the shared static config.
        RegenConfig.INSTANCE = new RegenConfig();
        server = new MinecraftServer();
        player = join();
        server.start();
    }

    private class_3222 join() {
        class_3222 joined = new class_3222(server.world);
        server.method_3760().method_14571().add(joined);
        return joined;
    }

    private static IExistence ep(class_3222 player) {
        return TensuraStorages.getExistenceFrom(player);
    }

    @Test
    void startRegistersBothRulesInTheExistenceCategory() {
        assertTrue(Files.exists(CONFIG));
        assertSame(RegenRules.MAGICULE, class_1928.KEYS.get("tickMagiculeRegen"));
        assertSame(RegenRules.AURA, class_1928.KEYS.get("tickAuraRegen"));
        assertSame(TensuraGameRules.EXISTENCE, RegenRules.MAGICULE.category());
        assertSame(TensuraGameRules.EXISTENCE, RegenRules.AURA.category());
        // A new server has no set values, so this is AURA's default.
        assertEquals(1, server.method_3767().method_8356(RegenRules.AURA));
    }

    @Test
    void rulesTakeValuesWithinTheirBounds() {
        server.method_3767().set(RegenRules.MAGICULE, 5);
        assertEquals(5, server.method_3767().method_8356(RegenRules.MAGICULE));
        // set checks bounds before storing, so nothing is stored when it throws.
        assertThrows(IllegalArgumentException.class, () -> server.method_3767().set(RegenRules.AURA, 72001));
    }

    @Test
    void configIsWrittenRepairedAndKeptOnBadFiles() throws Exception {
        Files.delete(CONFIG);
        RegenConfig.load();
        assertTrue(Files.readString(CONFIG).contains("\"disableTensuraWakeBonus\": true"));

        // An interval of 0 is rewritten to 10.
        Files.writeString(CONFIG, "{\"passiveIntervalTicks\": 0}");
        RegenConfig.load();
        assertTrue(Files.readString(CONFIG).contains("\"passiveIntervalTicks\": 10"));

        // Both JSON null and malformed text leave the loaded value, 20, as it was.
        for (String bad : new String[] {"null", "{broken"}) {
            RegenConfig.INSTANCE.passiveIntervalTicks = 20;
            Files.writeString(CONFIG, bad);
            RegenConfig.load();
            assertEquals(20, RegenConfig.INSTANCE.passiveIntervalTicks);
        }
    }


    @Test
    void passiveRegenRestoresLivePlayersAtEachInterval() {
        // Magicule gain 0 pauses that pool; aura keeps its default 1.
        server.method_3767().set(RegenRules.MAGICULE, 0);
        class_3222 dead = join();
        dead.alive = false;
        class_3222 spectator = join();
        spectator.spectator = true;
        // Regen runs every 10 ticks by default, so nine credit nothing.
        server.tick(9);
        assertEquals(0, ep(player).aura);
        server.tick(1);
        // rule 1 x 10 ticks / 72000 of 7200; the paused pool stays
        assertEquals(1, ep(player).aura, 1e-9);
        assertEquals(0, ep(player).magicule);
        assertEquals(0, ep(dead).aura + ep(spectator).aura);
    }

    @Test
    void passiveRegenIsCappedAndSyncsOnlyChanges() {
        // One interval would make each 7200.5; both stop at the 7200 maximum.
        ep(player).aura = ep(player).magicule = 7199.5;
        server.tick(10);
        assertEquals(7200, ep(player).aura);
        assertEquals(7200, ep(player).magicule);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        server.tick(10);
        System.setOut(out);
        assertEquals("", printed.toString());
    }


    @Test
    void sleepCreditsTheSkippedNight() {
        // Time of day reaches 13000, at night; the passive gain so far is the baseline.
        server.tick(13000);
        double aura = ep(player).aura;
        player.sleep();
        // The clock jumps from 13000 to 24000 without ticking, so only the wake credit adds.
        server.skipNight();
        player.wakeUp();
        // 11000 skipped ticks x rule 1 / 72000 of 7200
        assertEquals(aura + 1100, ep(player).aura, 1e-6);
    }

    @Test
    void wakingWithoutARecordedStartCreditsNothing() {
        server.skipNight();
        player.wakeUp();
        player.sleep();
        // SERVER_STOPPING must drop the start the sleep recorded, so this wake credits nothing.
        server.stop();
        server.skipNight();
        player.wakeUp();
        assertEquals(0, ep(player).aura);
    }

    @Test
    void wakeBonusIsZeroedOnlyWhenTheOptionIsOn() {
        EnergyHelper.CONFIG.wakeUpAura = 100;
        RegenConfig.INSTANCE.disableTensuraWakeBonus = false;
        // 100 surviving start and sleep shows neither clears the bonus with the option off.
        server.start();
        player.sleep();
        assertEquals(100, EnergyHelper.CONFIG.wakeUpAura);

        RegenConfig.INSTANCE.disableTensuraWakeBonus = true;
        server.start();
        assertEquals(0, EnergyHelper.CONFIG.wakeUpAura + EnergyHelper.CONFIG.wakeUpMagicule);
        // Set back after start, the bonus is zeroed again on lying down.
        EnergyHelper.CONFIG.wakeUpAura = 100;
        player.sleep();
        assertEquals(0, EnergyHelper.CONFIG.wakeUpAura);
    }

    @Test
    void idIsInTheModsNamespace() {
        assertEquals("tensura_realistic_ep_regen:x", TensuraRealisticEPRegen.id("x").toString());
    }
}
