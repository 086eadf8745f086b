// Stand-in for the game, Minecraft 1.20.1 with the Fabric loader: it loads the mod the way the game does (the
// entry points named in fabric.mod.json, then the mod's English lang file), makes one server-side world with
// two players, "Player" and "Partner", and lets the player act by typed commands, one a line. Not the game's code.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.registry.client.rendering.RenderTypeRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class Game {
    private static String modId;

    public final class_1937 world = new class_1937(false);
    public final class_1657 player = new class_1657(world, "Player");
    public final class_1657 partner = new class_1657(world, "Partner");

    public Game() {
        world.getPlayers().add(player);
        world.getPlayers().add(partner);
    }

    /** Loads the mod once, as the game does, and returns its id. */
    public static synchronized String load() {
        if (modId != null) return modId;
        Objects.requireNonNull(class_1802.field_8884); // the vanilla items are registered first
        JsonObject mod = readJson("fabric.mod.json");
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Main entry points run before client ones, as Fabric does on a client. Unlike Fabric,
        // each entry must be a plain class name with a no-argument constructor, and both the main
        // and client lists must be present.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main.getAsString())).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
        modId = mod.get("id").getAsString();
        // Only the English lang file is read, so text always resolves in English, whatever
        // language the game would have selected.
        readJson("assets/" + modId + "/lang/en_us.json").entrySet()
            .forEach(entry -> class_5250.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        return modId;
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entry point " + className, e);
        }
    }

    private static JsonObject readJson(String resource) {
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("Missing " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    public static class_1792 item(String id) {
        // An id without a colon gets the mod's namespace here, unlike vanilla identifiers, which
        // default to minecraft; vanilla items need the minecraft: prefix.
        class_2960 key = id.contains(":") ? new class_2960(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)) : new class_2960(modId, id);
        class_1792 item = class_2378.of(class_7924.field_41197).get(key);
        if (item == null) throw new IllegalArgumentException("Unknown item: " + id);
        return item;
    }

    public static String id(class_1792 item) {
        return String.valueOf(class_2378.of(class_7924.field_41197).getId(item));
    }

    /** A new stack of the item in that hand, no larger than the item stacks. */
    public class_1799 give(class_1657 who, String id, int count, class_1268 hand) {
        class_1792 item = item(id);
        // The count is capped at one stack, whereas the game's give command hands out several
        // stacks.
        class_1799 stack = new class_1799(item, Math.min(count, item.getMaxCount()));
        who.setStackInHand(hand, stack);
        return stack;
    }

    /**
     * The player right-clicks with that hand: as in the game, an item on cooldown is not used; a use
     * that starts is ticked until it finishes.
     */
    public class_1271<class_1799> use(class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960()) throw new IllegalArgumentException("Nothing in that hand.");
        // The game silently ignores a right-click with an item on cooldown; this stub throws
        // instead.
        if (player.method_7357().method_7904(stack.method_7909())) throw new IllegalArgumentException("That item is on cooldown.");
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        player.setStackInHand(hand, result.getValue());
        while (player.method_6115()) world.tick();
        return result;
    }

    /** The player right-clicks the partner with that hand; a use the partner starts is ticked until it finishes. */
    public EventResult light(class_1268 hand) {
        EventResult result = InteractionEvent.interactEntity(player, partner, hand);
        while (partner.method_6115()) world.tick();
        return result;
    }

    public void waitTicks(int ticks) {
        for (int i = 0; i < ticks; i++) world.tick();
    }

    /** The tooltip lines of the stack in that hand, in words. */
    public List<String> tooltip(class_1657 who, class_1268 hand) {
        class_1799 stack = who.method_5998(hand);
        if (stack.method_7960()) throw new IllegalArgumentException("Nothing in that hand.");
        List<class_2561> lines = new ArrayList<>();
        stack.method_7909().method_7851(stack, world, lines, null);
        return lines.stream().map(class_2561::getString).toList();
    }

    public String run(String line) {
        StringBuilder out = new StringBuilder();
        List<String> args = new ArrayList<>(Arrays.asList(line.trim().split("\\s+")));
        String command = args.remove(0);
        try {
            switch (command) {
                case "give" -> {
                    class_1657 who = target(args);
                    if (args.isEmpty()) throw new IllegalArgumentException("Usage: give [partner] <id> [count] [main|off]");
                    String id = args.remove(0);
                    int count = !args.isEmpty() && args.get(0).matches("\\d+") ? Integer.parseInt(args.remove(0)) : 1;
                    class_1799 stack = give(who, id, count, hand(args));
                    out.append(who.method_5820()).append(" holds ").append(describe(stack)).append('\n');
                }
                case "sneak" -> player.setSneaking(onOff(args));
                case "creative" -> player.method_31549().field_7477 = onOff(args);
                case "use" -> {
                    String result = use(hand(args)).getResult();
                    out.append("use: ").append(result).append('\n');
                }
                case "light" -> {
                    EventResult result = light(hand(args));
                    out.append("light: ").append(result).append('\n');
                }
                case "wait" -> {
                    if (args.size() != 1 || !args.get(0).matches("\\d+")) throw new IllegalArgumentException("Usage: wait <ticks>");
                    waitTicks(Integer.parseInt(args.get(0)));
                }
                case "tooltip" -> {
                    class_1657 who = target(args);
                    class_1268 hand = hand(args);
                    tooltip(who, hand).forEach(text -> out.append("  ").append(text).append('\n'));
                    class_1799 stack = who.method_5998(hand);
                    boolean bar = stack.method_7909().method_31567(stack);
                    out.append("  item bar: ").append(bar ? "shown, step " + stack.method_7909().method_31569(stack) + " of 13" : "hidden").append('\n');
                }
                case "show" -> show(out, target(args));
                case "tab" -> {
                    for (Map.Entry<class_2960, class_1761> tab : class_2378.of(class_7924.field_44688).entries().entrySet()) {
                        out.append("Tab ").append(tab.getKey()).append(" \"").append(tab.getValue().getDisplayName().getString())
                            .append("\", icon ").append(id(tab.getValue().getIcon().method_7909())).append('\n');
                        int n = 0;
                        for (class_1792 item : tab.getValue().getEntries()) {
                            String id = id(item);
                            String name = class_2561.method_43471("item." + id.replace(':', '.')).getString();
                            out.append("  ").append(++n).append(". ").append(id).append(" (").append(name).append(")\n");
                        }
                    }
                }
                default -> out.append("Unknown command: ").append(command).append('\n');
            }
        } catch (IllegalArgumentException e) {
            out.append(e.getMessage()).append('\n');
        }
        for (class_1657 who : world.getPlayers()) {
            who.getMessages().forEach(text -> out.append('[').append(who.method_5820()).append("] ").append(text.getString()).append('\n'));
            who.getMessages().clear();
        }
        return out.toString();
    }

    private class_1657 target(List<String> args) {
        if (!args.isEmpty() && args.get(0).equals("partner")) {
            args.remove(0);
            return partner;
        }
        return player;
    }

    private static class_1268 hand(List<String> args) {
        if (args.isEmpty()) return class_1268.field_5808;
        String hand = args.remove(args.size() - 1);
        return switch (hand) {
            case "main" -> class_1268.field_5808;
            case "off" -> class_1268.field_5810;
            default -> throw new IllegalArgumentException("Unknown hand: " + hand);
        };
    }

    private static boolean onOff(List<String> args) {
        if (args.size() != 1 || !args.get(0).matches("on|off")) throw new IllegalArgumentException("Say on or off.");
        return args.get(0).equals("on");
    }

    private static String describe(class_1799 stack) {
        if (stack.method_7960()) return "nothing";
        return id(stack.method_7909()) + " x" + stack.getCount() + (stack.method_7963() ? " damage " + stack.method_7919() + "/" + stack.method_7936() : "")
            + (stack.method_7985() ? " " + stack.method_7969() : "");
    }

    private void show(StringBuilder out, class_1657 who) {
        out.append(who.method_5820()).append(": main ").append(describe(who.method_5998(class_1268.field_5808)))
            .append("; off ").append(describe(who.method_5998(class_1268.field_5810))).append('\n');
        List<String> inventory = who.method_31548().getSlots().stream().filter(s -> !s.method_7960()).map(Game::describe).toList();
        out.append("  inventory: ").append(inventory.isEmpty() ? "empty" : String.join(", ", inventory)).append('\n');
        List<String> ground = world.getDroppedItems().stream().filter(s -> !s.method_7960()).map(Game::describe).toList();
        out.append("  on the ground: ").append(ground.isEmpty() ? "nothing" : String.join(", ", ground)).append('\n');
        out.append("  effects:");
        if (who.getEffects().isEmpty()) out.append(" none");
        for (class_1293 effect : who.getEffects().values()) {
            out.append(' ').append(effect.getEffect()).append(' ').append(effect.getAmplifier() + 1)
                .append(" (").append(effect.getDuration()).append(" ticks)");
        }
        out.append('\n');
    }

    /** How many entries of the loaded mod stand in that registry. */
    public static <T> long registered(class_5321<? extends class_2378<T>> registry) {
        return class_2378.of(registry).entries().keySet().stream().filter(id -> id.namespace().equals(modId)).count();
    }

    public static void main(String[] args) throws IOException {
        String id = load();
        System.out.println("Registered " + registered(class_7924.field_41254) + " blocks, " + registered(class_7924.field_41197) + " items, "
            + registered(class_7924.field_44688) + " tabs");
        class_2378.of(class_7924.field_41254).entries().forEach((blockId, block) -> {
            if (blockId.namespace().equals(id)) System.out.println("Render layer of " + blockId + ": " + RenderTypeRegistry.getLayer(block));
        });
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            System.out.print(game.run(line));
        }
    }
}
