/*
 * Covers the refusals, limits and settings branches of the smoking items, using JobsTest's hand
 * constants and helpers. As in JobsTest, each test builds its own Game while the mod loads once.
 * Settings changes go through withSettings, which writes JSON, reloads, and restores the defaults
 * in a finally block, so a failed assertion still leaves default settings for the next test.
 * Several tests write item tags such as Charges, Tobacco, VapeFlavor or CigarettesLeft directly,
 * to reach a state without the steps that normally lead there.
 */
package itv1.vv;

import static itv1.vv.JobsTest.MAIN;
import static itv1.vv.JobsTest.OFF;
import static itv1.vv.JobsTest.effect;
import static itv1.vv.JobsTest.messages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.EventResult;

import host.Game;

import itv1.vv.config.ModConfig;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1799;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesTest {
    @BeforeAll
    static void start() {
        Game.load();
    }

    /**
     * Checks every inventory slot, not only the first, so a butt anywhere counts.
     */
    private static boolean holdsButt(Game game) {
        return game.player.method_31548().getSlots().stream().anyMatch(stack -> stack.method_31574(ITV1Vice.BICHOK.get()));
    }

    /** Runs the body with these settings loaded, then goes back to the defaults. */
    private static void withSettings(String json, Runnable body) throws Exception {
        Files.writeString(JobsTest.CONFIG, json);
        ModConfig.load();
        try {
            body.run();
        } finally {
            // Runs even when the body's assertion fails; reloading with no file brings back every
            // default and writes a default file.
            Files.deleteIfExists(JobsTest.CONFIG);
            ModConfig.load();
        }
    }

    /** A new player smokes one cigarette, waits out its cooldown and smokes another, inside 160 ticks. */
    private static Game smokeTwoCigarettesQuickly() {
        Game game = new Game();
        game.give(game.player, "lighter", 1, OFF);
        game.give(game.player, "sigareta_arid", 2, MAIN);
        game.use(MAIN);
        // One cigarette alone must not bring this effect, so when it shows up later it comes from
        // the second smoke.
        assertNull(effect(game.player, class_1294.field_5920));
        // 40 ticks must cover the cigarette's cooldown, or the next Game.use throws. It also falls
        // well inside the first cigarette's 160-tick effect.
        game.waitTicks(40);
        game.use(MAIN);
        return game;
    }

    @Test
    void nothingIsLitWithoutAnIgniter() {
        Game game = new Game();
        class_1799 cigarette = game.give(game.player, "sigareta_arid", 1, MAIN);
        // With no igniter in the off hand, the use fails and the cigarette count stays 1.
        assertEquals("fail", game.use(MAIN).getResult());
        assertEquals(1, cigarette.getCount());

        class_1799 pipe = game.give(game.player, "trubka_1", 1, MAIN);
        game.give(game.player, "tabak", 1, OFF);
        // The first use packs the pipe with raw tobacco; the second tries to smoke it and fails.
        game.use(MAIN);
        assertEquals("fail", game.use(MAIN).getResult());
        assertTrue(game.player.getEffects().isEmpty());
        // The failed light spends no charge, so the count stays at the 4 that packing gave.
        assertEquals(4, pipe.method_7969().method_10550("Charges"));
        // Messages from both the cigarette and the pipe collect in one list, in the order of the
        // three uses.
        assertEquals(List.of("You need a lighter in your other hand to light up", "Pipe packed",
            "You need a lighter in your other hand to smoke the pipe"), messages(game.player));
    }

    @Test
    void fireChargeIsUsedUpAndCreativeKeepsItems() {
        Game game = new Game();
        // A fire charge also lights a cigarette; unlike the lighter, which takes damage, it is
        // used up.
        class_1799 charge = game.give(game.player, "minecraft:fire_charge", 1, OFF);
        game.give(game.player, "sigareta_sigi", 1, MAIN);
        assertEquals("success", game.use(MAIN).getResult());
        assertTrue(charge.method_7960());
        assertEquals(160, effect(game.player, class_1294.field_5925).getDuration());

        // With the creative flag on, the next smoke keeps the cigarette and leaves the lighter
        // undamaged.
        game.player.method_31549().field_7477 = true;
        class_1799 cigarette = game.give(game.player, "sigareta_sigi", 1, MAIN);
        class_1799 lighter = game.give(game.player, "lighter", 1, OFF);
        // 200 ticks let the first sigi cigarette's cooldown end, which Game.use would otherwise
        // reject.
        game.waitTicks(200);
        game.use(MAIN);
        assertEquals(1, cigarette.getCount());
        assertEquals(0, lighter.method_7919());
        // After both smokes, exactly one inventory slot holds anything.
        assertEquals(1, game.player.method_31548().getSlots().stream().filter(s -> !s.method_7960()).count());
    }

    @Test
    void quickSmokesOverdoseUnlessTurnedOff() throws Exception {
        Game game = smokeTwoCigarettesQuickly();
        // Two cigarettes inside 160 ticks bring two overdose effects, one at amplifier 1 and one
        // at 0.
        assertEquals(1, effect(game.player, class_1294.field_5920).getAmplifier());
        assertEquals(0, effect(game.player, class_1294.field_5911).getAmplifier());
        // A plain cigarette cooldown ended within 40 ticks, so a cooldown still running after 100
        // shows the overdose set a longer one.
        game.waitTicks(100);
        assertTrue(game.player.method_7357().method_7904(ITV1Vice.SIGARETA_ARID.get()));

        class_1799 pipe = game.give(game.player, "trubka_1", 1, MAIN);
        // The tag is written directly as packed with 4 charges, which skips the packing use.
        pipe.method_7948().method_10556("Tobacco", true);
        pipe.method_7948().method_10569("Charges", 4);
        game.use(MAIN);
        // Effects are cleared after the first pipe smoke, so the checks below see only what the
        // second smoke, 50 ticks later, added.
        game.player.getEffects().clear();
        game.waitTicks(50);
        game.use(MAIN);
        assertEquals(1, effect(game.player, class_1294.field_5911).getAmplifier());
        assertEquals(1, effect(game.player, class_1294.field_5920).getAmplifier());

        // The vape gets a flavor by tag, then takes three puffs 40 ticks apart; messages are
        // cleared just before the third puff, so the overdose line checked is the third puff's
        // own.
        game.give(game.player, "black_vape", 1, MAIN).method_7948().method_10582("VapeFlavor", "Pure Mint");
        game.use(MAIN);
        game.waitTicks(40);
        game.use(MAIN);
        game.waitTicks(40);
        game.player.getMessages().clear();
        game.use(MAIN);
        assertEquals(1, effect(game.player, class_1294.field_5916).getAmplifier());
        assertEquals(List.of("Overdose! Too many puffs in a row"), messages(game.player));
        // After a vape overdose, the cooldown also outlasts 100 ticks.
        game.waitTicks(100);
        assertTrue(game.player.method_7357().method_7904(ITV1Vice.BLACK_VAPE.get()));

        // With overdose turned off, the same two quick cigarettes leave no overdose effect.
        withSettings("{\"overdoseEnabled\": false}",
            () -> assertNull(effect(smokeTwoCigarettesQuickly().player, class_1294.field_5920)));
    }

    @Test
    void noButtFromAButtNorWithButtDropOff() throws Exception {
        Game game = new Game();
        game.give(game.player, "lighter", 1, OFF);
        game.give(game.player, "bichok", 1, MAIN);
        // Smoking a butt still gives an effect but adds no butt to the inventory.
        game.use(MAIN);
        assertEquals(1, effect(game.player, class_1294.field_5920).getAmplifier());
        assertFalse(holdsButt(game));
        // With butt drops off, even a regular cigarette leaves no butt; the lighter is still in
        // the off hand from above.
        withSettings("{\"buttDropEnabled\": false}", () -> {
            game.give(game.player, "sigareta_regent", 1, MAIN);
            game.use(MAIN);
            assertFalse(holdsButt(game));
        });
    }

    @Test
    void packEdges() {
        Game game = new Game();
        class_1799 pack = game.give(game.player, "premium_portsigara", 1, MAIN);
        class_1799 cigarette = game.give(game.player, "premium_sigara", 1, OFF);
        // The fresh pack does not take the cigarette back: the use passes and the off-hand stack
        // keeps its count.
        assertEquals("pass", game.use(MAIN).getResult());
        assertEquals(1, cigarette.getCount());

        // After 36 lighters are inserted, the sneaking take puts the cigarette on the ground: the
        // world's first dropped item is the cigarette.
        for (int i = 0; i < 36; i++) game.player.method_31548().method_7394(new class_1799(ITV1Vice.LIGHTER.get()));
        game.player.setSneaking(true);
        game.use(MAIN);
        assertTrue(game.world.getDroppedItems().get(0).method_31574(ITV1Vice.PREMIUM_SIGARA.get()));

        // With CigarettesLeft forced to 0, the next take only reports an empty pack; the world
        // still holds just the one earlier drop.
        pack.method_7948().method_10569("CigarettesLeft", 0);
        game.player.getMessages().clear();
        game.use(MAIN);
        assertEquals(List.of("The pack is empty"), messages(game.player));
        assertEquals(1, game.world.getDroppedItems().size());
    }

    @Test
    void pipeEdges() {
        Game game = new Game();
        class_1799 pipe = game.give(game.player, "trubka_2_prem", 1, MAIN);
        // An unpacked pipe with an empty off hand fails and tells the player to hold tobacco.
        assertEquals("fail", game.use(MAIN).getResult());
        assertEquals(List.of("Hold tobacco in your other hand to pack the pipe"), messages(game.player));

        game.give(game.player, "krepki_suh_tabak", 1, OFF);
        game.use(MAIN);
        // With one charge left, the next smoke spends the last charge.
        pipe.method_7969().method_10569("Charges", 1);
        game.give(game.player, "lighter", 1, OFF);
        game.use(MAIN);
        // Strong dried tobacco in the premium pipe gives amplifiers 2 and 1 and a length of 1200
        // ticks, which equals the default premiumPipeSmokeDuration.
        assertEquals(2, effect(game.player, class_1294.field_5907).getAmplifier());
        assertEquals(1, effect(game.player, class_1294.field_5910).getAmplifier());
        assertEquals(1200, effect(game.player, class_1294.field_5910).getDuration());
        // Spending the last charge clears the Tobacco flag, and the burnt-out line is the last
        // message.
        assertFalse(pipe.method_7969().method_10577("Tobacco"));
        assertEquals("The pipe has burnt out", messages(game.player).get(messages(game.player).size() - 1));
    }

    @Test
    void vapeEdges() {
        Game game = new Game();
        class_1799 vape = game.give(game.player, "premium_vape", 1, MAIN);
        // A vape with no flavor fails and gives no effect.
        assertEquals("fail", game.use(MAIN).getResult());
        assertTrue(game.player.getEffects().isEmpty());

        vape.method_7948().method_10582("VapeFlavor", "Sour Lemon");
        game.use(MAIN);
        // Calling the item's use directly skips Game.use's cooldown check, showing that the vape
        // itself fails during its cooldown and starts no use.
        assertEquals("fail", vape.method_7909().method_7836(game.world, game.player, MAIN).getResult());
        assertFalse(game.player.method_6115());
    }

    @Test
    void partnerListenerPasses() {
        Game game = new Game();
        game.give(game.player, "lighter", 1, MAIN);
        class_1799 cigarette = game.give(game.partner, "sigareta_arid", 1, MAIN);
        // The player is not sneaking, so the listener passes.
        assertEquals(EventResult.pass(), game.light(MAIN));

        game.player.setSneaking(true);
        game.give(game.player, "sigareta_arid", 1, MAIN);
        // Sneaking while holding a cigarette instead of an igniter still passes.
        assertEquals(EventResult.pass(), game.light(MAIN));

        game.give(game.player, "minecraft:flint_and_steel", 1, MAIN);
        game.give(game.partner, "tabak", 1, MAIN);
        // Flint and steel in hand while the partner holds tobacco, not a cigarette: the listener
        // passes.
        assertEquals(EventResult.pass(), game.light(MAIN));

        // The partner holds the cigarette again, but it is on a 100-tick cooldown: the listener
        // passes, the stack is kept and the partner gets no message.
        game.partner.setStackInHand(MAIN, cigarette);
        game.partner.method_7357().method_7906(ITV1Vice.SIGARETA_ARID.get(), 100);
        assertEquals(EventResult.pass(), game.light(MAIN));
        assertEquals(1, cigarette.getCount());
        assertTrue(messages(game.partner).isEmpty());
    }
}
