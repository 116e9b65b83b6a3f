package de.fentanix.tntmines;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Server side configuration via {@code config/tntmines.properties}, rewritten on every load
 * with the values in use and a comment for each key.
 */
public final class MinesConfig {

    /**
     * Starts with the built-in defaults, so get() already works before load() has run.
     */
    private static MinesConfig instance = new MinesConfig();

    /** Share the house keeps from every multiplier (0.03 = 3 %). 0 makes the game perfectly fair. */
    public double houseEdge = 0.03;
    /** Strength of each TNT that pops out when you hit a mine (vanilla TNT is 4). */
    public float explosionPower = 4.0f;
    /** false = the blast still hurts, but leaves the world intact. */
    public boolean explosionBreaksBlocks = true;
    /** One TNT per mine on the board pops out, but never more than this. */
    public int maxTnt = 5;
    /** Ticks between hitting a mine and the boom (20 ticks = 1 second). Time to run. */
    public int fuseTicks = 40;
    /** House limit: a payout is at most this many item stacks. */
    public int maxPayoutStacks = 64;
    /** Cash-outs and losses at or above this multiplier are announced in chat. */
    public double announceMultiplier = 3.0;

    public static MinesConfig get() {
        return instance;
    }

    /**
     * A missing or unreadable file leaves the defaults in place, and the file is still written
     * afterwards.
     */
    static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("tntmines.properties");
        Properties props = new Properties();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                props.load(reader);
            } catch (IOException e) {
                TntMines.LOG.warn("Could not read {}, using defaults", file, e);
            }
        }
        MinesConfig c = new MinesConfig();
        // Out-of-range values are clamped, not rejected: houseEdge=0.8 becomes 0.5. Text that does
        // not parse falls back to the default.
        c.houseEdge = Math.clamp(readDouble(props, "houseEdge", c.houseEdge), 0.0, 0.5);
        c.explosionPower = (float) Math.clamp(readDouble(props, "explosionPower", c.explosionPower), 0.0, 10.0);
        c.explosionBreaksBlocks = readBool(props, "explosionBreaksBlocks", c.explosionBreaksBlocks);
        c.maxTnt = Math.clamp(readInt(props, "maxTnt", c.maxTnt), 1, 24);
        c.fuseTicks = Math.clamp(readInt(props, "fuseTicks", c.fuseTicks), 5, 200);
        c.maxPayoutStacks = Math.clamp(readInt(props, "maxPayoutStacks", c.maxPayoutStacks), 1, 4096);
        // Only a lower bound: 0.5 becomes 1.0.
        c.announceMultiplier = Math.max(1.0, readDouble(props, "announceMultiplier", c.announceMultiplier));
        // A fresh instance is swapped in only once every field is set. The text block below goes
        // through formatted(), so a literal percent sign is written as %%.
        instance = c;

        // Rewritten regardless of what was read: keys missing on an old install
        // appear with their comment.
        String text = """
                # TNT Mines - server settings
                # Share the house keeps from every multiplier (0.03 = 3 %%). 0 makes the game perfectly fair.
                houseEdge=%s
                # Strength of each TNT that pops out when you hit a mine (vanilla TNT is 4).
                explosionPower=%s
                # false = the blast still hurts, but leaves the world intact.
                explosionBreaksBlocks=%s
                # One TNT per mine on the board pops out, but never more than this.
                maxTnt=%d
                # Ticks between hitting a mine and the boom (20 ticks = 1 second). Time to run.
                fuseTicks=%d
                # House limit: a payout is at most this many item stacks.
                maxPayoutStacks=%d
                # Cash-outs and losses at or above this multiplier are announced in chat.
                announceMultiplier=%s
                """.formatted(c.houseEdge, c.explosionPower, c.explosionBreaksBlocks,
                c.maxTnt, c.fuseTicks, c.maxPayoutStacks, c.announceMultiplier);
        try {
            Files.createDirectories(file.getParent());
            // Overwrites the file with the clamped values, so an edited out-of-range value does
            // not survive a load.
            Files.writeString(file, text, StandardCharsets.UTF_8);
        } catch (IOException e) {
            TntMines.LOG.warn("Could not write {}", file, e);
        }
    }

    private static double readDouble(Properties props, String key, double fallback) {
        try {
            // A missing key parses the fallback's own text. trim() allows stray spaces around a
            // number.
            return Double.parseDouble(props.getProperty(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int readInt(Properties props, String key, int fallback) {
        try {
            return Integer.parseInt(props.getProperty(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean readBool(Properties props, String key, boolean fallback) {
        String value = props.getProperty(key);
        // Anything other than "true" in any letter case reads as false, so a mistyped value turns
        // the setting off instead of keeping the default.
        return value == null ? fallback : Boolean.parseBoolean(value.trim());
    }
}
