package itv1.vv.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import itv1.vv.ITV1Vice;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The mod's settings, kept in config/itv1_vv.json under the game's folder; get() returns the
 * defaults until load() has run.
 */
public class ModConfig {
    private static final Path PATH = Paths.get("config", ITV1Vice.MOD_ID + ".json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as the defaults, so get() never returns null, even before load().
     */
    private static ModConfig instance = new ModConfig();

    public int woodPipeDurability = 64;
    public int woodPipeSmokeDuration = 600;
    public int premiumPipeDurability = 128;
    public int premiumPipeSmokeDuration = 1200;
    public boolean overdoseEnabled = true;
    public boolean buttDropEnabled = true;

    public static ModConfig get() {
        return instance;
    }

    public static boolean isOverdoseEnabled() {
        return instance.overdoseEnabled;
    }

    public static boolean isButtDropEnabled() {
        return instance.buttDropEnabled;
    }

    /**
     * Reads the file, or writes one with the defaults when there is none; a file that can't be
     * read or parsed leaves the defaults in place.
     */
    public static void load() {
        ModConfig config = new ModConfig();
        try {
            if (Files.exists(PATH)) {
                try (Reader reader = Files.newBufferedReader(PATH)) {
                    // Gson builds through the no-argument constructor, so keys the file leaves out
                    // keep their defaults; an empty file gives null.
                    ModConfig read = GSON.fromJson(reader, ModConfig.class);
                    if (read != null) config = read;
                }
            } else {
                Files.createDirectories(PATH.getParent());
                try (Writer writer = Files.newBufferedWriter(PATH)) {
                    GSON.toJson(config, writer);
                }
            }
        } catch (IOException | RuntimeException e) {
            ITV1Vice.LOGGER.warn("Could not read {}, using the defaults: {}", PATH, e.toString());
            // Any failure discards a half-read config for fresh defaults, not the previously
            // loaded values.
            config = new ModConfig();
        }
        // Assigned only at the end, so a failure never leaves a mix of old and new values.
        instance = config;
    }
}
