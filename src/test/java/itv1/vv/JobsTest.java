/*
 * Tests one piece of the mod's gameplay at a time. Each test gives items to the stub players,
 * right-clicks through Game.use or Game.light, and then asserts on stacks, damage, tags, effects,
 * cooldowns, tooltips and chat messages. Game.load returns at once after its first call, so the
 * registries and settings it sets up are shared with every test class in the run. Each test builds
 * its own Game, so players, hands and the world start empty. The settings test changes the config
 * file on disk and restores it in a finally block. RulesTest imports the constants and the two
 * helpers.
 */
package itv1.vv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.registry.client.rendering.RenderTypeRegistry;

import host.Game;

import itv1.vv.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One test a job, through the mod as the stand-in game loads and drives it. */
class JobsTest {
    /**
     * Game maps the command word main to the first hand constant and off to the second, so tests
     * use these as the main and off hand.
     */
    static final class_1268 MAIN = class_1268.field_5808;
    static final class_1268 OFF = class_1268.field_5810;
    /**
     * This is the file ModConfig reads and writes, relative to the working directory; the name
     * must stay equal to the mod id plus .json or the settings tests touch the wrong file.
     */
    static final Path CONFIG = Path.of("config", "itv1_vv.json");

    @BeforeAll
    static void start() {
        Game.load();
    }

    /**
     * Gives null when the player lacks that effect, so assertNull checks for absence, while
     * calling a getter on a missing effect ends in a NullPointerException, not an assertion
     * message.
     */
    static class_1293 effect(class_1657 player, class_1291 effect) {
        return player.getEffects().get(effect);
    }

    /**
     * Gives messages in the order they were sent; they pile up until cleared, so a list assertion
     * sees every earlier line of that player too.
     */
    static List<String> messages(class_1657 player) {
        return player.getMessages().stream().map(class_2561::getString).toList();
    }

    @Test
    void startRegistersEverything() {
        // The settings test ends by reloading with no file, which writes the defaults again, so
        // the file is back whichever of the two tests runs first.
        assertTrue(Files.exists(CONFIG));
        // Game.registered counts entries by namespace: one block, 34 items and one tab. The tab
        // list checked below also has 34 distinct names, so every registered item appears in the
        // tab.
        assertEquals(1, Game.registered(class_7924.field_41254));
        assertEquals(34, Game.registered(class_7924.field_41197));
        assertEquals(1, Game.registered(class_7924.field_44688));
        // The mod's partner-lighting listener must be the only one on the entity interaction
        // event, since Game.light returns the first result that is not pass.
        assertEquals(1, InteractionEvent.INTERACT_ENTITY.getListeners().size());
        assertEquals(class_1921.method_23581(), RenderTypeRegistry.getLayer(ITV1Vice.TOBACCO_BUSH_BLOCK.get()));
    }

    @Test
    void settingsAreWrittenReadAndFallBack() throws Exception {
        try {
            // With no file, load takes the branch that writes every default to a new file, which
            // the string check then finds.
            Files.delete(CONFIG);
            ModConfig.load();
            assertTrue(Files.readString(CONFIG).contains("\"woodPipeSmokeDuration\": 600"));

            // For this partial file, Gson builds ModConfig through its no-argument constructor, so
            // fields missing from the JSON keep their initial values: premiumPipeSmokeDuration
            // stays 1200.
            Files.writeString(CONFIG, "{\"woodPipeDurability\": 10, \"overdoseEnabled\": false}");
            ModConfig.load();
            assertEquals(10, ModConfig.get().woodPipeDurability);
            assertFalse(ModConfig.isOverdoseEnabled());
            assertEquals(1200, ModConfig.get().premiumPipeSmokeDuration);

            // For malformed JSON, Gson throws a RuntimeException. load catches it and installs a
            // fresh default object, which drops the 10 and false read just before.
            Files.writeString(CONFIG, "{ not json");
            ModConfig.load();
            assertEquals(64, ModConfig.get().woodPipeDurability);
            assertTrue(ModConfig.isOverdoseEnabled());
        } finally {
            // This block runs even when an assertion fails. Deleting and reloading puts the
            // defaults back for later tests and writes a default file again.
            Files.deleteIfExists(CONFIG);
            ModConfig.load();
        }
    }

    @Test
    void creativeTabListsTheItemsInOrder() {
        class_1761 tab = ITV1Vice.SMOKING_TAB.get();
        assertEquals("[ITV1] Vice & Vices", tab.getDisplayName().getString());
        assertEquals(ITV1Vice.TRUBKA_2_PREM.get(), tab.getIcon().method_7909());
        // The tab entries are compared as an ordered list, after the mod's namespace is cut from
        // each registry id.
        assertEquals(List.of("premium_portsigara", "premium_sigara", "pachka_arid", "sigareta_arid", "pachka_imperial",
                "sigareta_imperial", "pachka_regent", "sigareta_regent", "pachka_royalleone", "sigareta_royalleone", "pachka_sigi",
                "sigareta_sigi", "bichok", "lighter", "zippo", "pachka_empty", "trubka_1", "trubka_2_prem", "premium_vape",
                "black_vape", "liquid_valley", "liquid_royal", "liquid_berry", "liquid_watermelon", "liquid_mango",
                "liquid_cappuccino", "liquid_mint", "liquid_lemon", "liquid_pine", "liquid_blueberry", "tobacco_bush", "tabak",
                "suh_tabak", "krepki_suh_tabak"),
            tab.getEntries().stream().map(item -> Game.id(item).substring("itv1_vv:".length())).toList());
    }

    @Test
    void cigaretteIsLitSmokedAndLeavesAButt() {
        Game game = new Game();
        class_1799 cigarettes = game.give(game.player, "sigareta_arid", 2, MAIN);
        class_1799 lighter = game.give(game.player, "lighter", 1, OFF);
        // With the lighter in the off hand and two cigarettes in the main hand, one use smokes
        // exactly one cigarette.
        assertEquals("success", game.use(MAIN).getResult());
        // Each light costs the lighter one point of damage.
        assertEquals(1, lighter.method_7919());
        // The cigarette's effect lasts 160 ticks; RulesTest counts a second cigarette inside this
        // window as a quick repeat smoke.
        assertEquals(160, effect(game.player, class_1294.field_5917).getDuration());
        assertEquals(0, effect(game.player, class_1294.field_5904).getAmplifier());
        // The cigarette item is now on cooldown, so another Game.use right away would throw.
        assertTrue(game.player.method_7357().method_7904(ITV1Vice.SIGARETA_ARID.get()));
        assertEquals(1, cigarettes.getCount());
        // The butt is expected in the first inventory slot of the fresh player.
        assertTrue(game.player.method_31548().getSlots().get(0).method_31574(ITV1Vice.BICHOK.get()));
    }

    @Test
    void packGivesAndTakesBackCigarettes() {
        Game game = new Game();
        game.give(game.player, "pachka_arid", 1, MAIN);
        // While sneaking, using the pack takes a cigarette out of it instead of putting one back.
        game.player.setSneaking(true);
        game.use(MAIN);
        class_1799 taken = game.player.method_31548().getSlots().get(0);
        assertTrue(taken.method_31574(ITV1Vice.SIGARETA_ARID.get()));
        // The pack starts at 8 of 8; taking one leaves 7, which the first tooltip line shows.
        assertEquals("Cigarettes: 7/8", game.tooltip(game.player, MAIN).get(0));

        game.player.setSneaking(false);
        // Not sneaking, with a loose cigarette in the off hand, the same use puts it back: the
        // held stack empties and the count returns to 8.
        class_1799 held = game.give(game.player, "sigareta_arid", 1, OFF);
        assertEquals("success", game.use(MAIN).getResult());
        assertTrue(held.method_7960());
        assertEquals("Cigarettes: 8/8", game.tooltip(game.player, MAIN).get(0));
        // The take and the put-back each send one line, and both stay in order because nothing
        // clears the messages in between.
        assertEquals(List.of("Took a cigarette: 7/8 left", "Cigarette put back in the pack: 8/8"), messages(game.player));
    }

    @Test
    void pipeIsPackedThenSmoked() {
        Game game = new Game();
        class_1799 pipe = game.give(game.player, "trubka_1", 1, MAIN);
        class_1799 tobacco = game.give(game.player, "suh_tabak", 1, OFF);
        // The first use packs the pipe: the dried tobacco in the off hand is used up and the
        // pipe's tag gets 4 charges.
        assertEquals("success", game.use(MAIN).getResult());
        assertTrue(tobacco.method_7960());
        assertEquals(4, pipe.method_7969().method_10550("Charges"));

        game.give(game.player, "lighter", 1, OFF);
        // With a lighter in the off hand, the second use smokes the pipe. It reports consume, not
        // the cigarette's success, and spends one charge (4 to 3).
        assertEquals("consume", game.use(MAIN).getResult());
        // 600 ticks equals the default woodPipeSmokeDuration in ModConfig.
        assertEquals(600, effect(game.player, class_1294.field_5907).getDuration());
        assertEquals(0, effect(game.player, class_1294.field_5907).getAmplifier());
        assertEquals(600, effect(game.player, class_1294.field_5917).getDuration());
        assertEquals(3, pipe.method_7969().method_10550("Charges"));
    }

    @Test
    void vapeIsRefilledThenPuffed() {
        Game game = new Game();
        class_1799 vape = game.give(game.player, "premium_vape", 1, MAIN);
        class_1799 liquid = game.give(game.player, "liquid_cappuccino", 1, OFF);
        // With e-liquid in the off hand, using the vape refills it: the liquid's flavor string is
        // stored in the vape's tag and the liquid stack empties.
        game.use(MAIN);
        assertEquals("Cappuccino Cream", vape.method_7969().method_10558("VapeFlavor"));
        assertTrue(liquid.method_7960());

        // The off hand is now empty, so this use is a puff, which costs one point of durability.
        game.use(MAIN);
        assertEquals(1, effect(game.player, class_1294.field_5904).getAmplifier());
        assertEquals(100, effect(game.player, class_1294.field_5909).getDuration());
        assertEquals(1, vape.method_7919());

        // The damage is set one short of the maximum, and 200 ticks let the puff's cooldown end so
        // Game.use does not throw. The last puff then brings damage to the maximum, yet the vape
        // stack is kept.
        vape.method_7974(vape.method_7936() - 1);
        game.waitTicks(200);
        game.use(MAIN);
        assertEquals(vape.method_7936(), vape.method_7919());
        assertFalse(vape.method_7960());
    }

    @Test
    void sneakingPlayerLightsThePartnersCigarette() {
        Game game = new Game();
        game.player.setSneaking(true);
        class_1799 lighter = game.give(game.player, "lighter", 1, MAIN);
        class_1799 cigarette = game.give(game.partner, "sigareta_regent", 1, MAIN);
        // A sneaking player with a lighter right-clicks a partner who holds a cigarette. The
        // listener interrupts the event, uses up the partner's cigarette, gives the partner the
        // effect, damages the lighter once and messages both players.
        assertEquals(EventResult.interruptTrue(), game.light(MAIN));
        assertTrue(cigarette.method_7960());
        assertEquals(1, effect(game.partner, class_1294.field_5904).getAmplifier());
        assertEquals(1, lighter.method_7919());
        assertEquals(List.of("You lit Partner's cigarette"), messages(game.player));
        assertEquals(List.of("Player lit your cigarette"), messages(game.partner));
    }

    @Test
    void plainItemsShowTheirTooltipLineFirst() {
        Game game = new Game();
        game.give(game.player, "tabak", 1, MAIN);
        game.give(game.player, "pachka_empty", 1, OFF);
        // For plain items the description is the first tooltip line; the empty pack has exactly
        // one line.
        assertEquals("Raw tobacco: pack a pipe with it for a weak, weakening smoke", game.tooltip(game.player, MAIN).get(0));
        assertEquals(List.of("An empty cigarette pack"), game.tooltip(game.player, OFF));
        // This replaces the main-hand stack, so the next tooltip is the cigarette's, whose first
        // line names its effects.
        game.give(game.player, "sigareta_imperial", 1, MAIN);
        assertEquals("Gives Resistance II and Strength", game.tooltip(game.player, MAIN).get(0));
    }
}
