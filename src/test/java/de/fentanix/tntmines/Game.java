/*
 * Sets up and drives every test. start() launches the loader into a temp directory on the first
 * call only. For each test it then writes an empty config, builds a new server with the table
 * block at TABLE, joins a player and clears the world log. give() adds diamonds to the inventory,
 * stake() opens the table and shift-clicks them into its menu, and play() also starts a round and
 * rigs its mines. stake() and button() end with ticks(), which advances server and client
 * together. start() must run before any other helper, because they read dir, server or player.
 */
package de.fentanix.tntmines;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The stand-in game, loaded once per run, with a fresh server, table and player for each test. */
final class Game {
    static final class_2338 TABLE = new class_2338(0, 64, 0);
    static final class_310 CLIENT = class_310.method_1551();
    static Path dir;
    static MinecraftServer server;
    static class_3222 player;

    static void start() throws Exception {
        if (dir == null) {
            dir = Files.createTempDirectory("tntmines");
            FabricLoader.getInstance().launch(dir, EnvType.CLIENT);
        } else {
            ticks(300); // lets the last test's scheduled blasts and fountains run out
        }
        // Overwriting the file with nothing keeps one test's settings from reaching the next test.
        config("");
        server = new MinecraftServer();
        server.world.setBlockState(TABLE, ModContent.TABLE.defaultState());
        player = server.join("Steve", 0.5, 64.0, 3.5);
        class_1937.LOG.clear();
    }

    static void config(String properties) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/tntmines.properties"), properties);
        MinesConfig.load();
    }

    static void give(int diamonds) {
        player.method_31548().method_7398(new class_1799(class_1802.field_8477).method_46651(diamonds));
    }

    /** Gives the player diamonds, opens the table and shift-clicks them onto the stake slot. */
    static MinesMenu stake(int diamonds) {
        give(diamonds);
        server.world.useBlock(player, TABLE);
        CLIENT.field_1761.shiftClick(28);
        ticks(1);
        return (MinesMenu) player.field_7512;
    }

    /** Starts a round with the given mines, then fixes them. */
    static MinesMenu play(int diamonds, int... mines) {
        MinesMenu menu = stake(diamonds);
        // The mine count is shifted four bits left and ORed into the action id, so 3 mines adds 48
        // to ACT_START.
        button(MinesMenu.ACT_START | mines.length << 4);
        menu.game().rig(mines);
        return menu;
    }

    static void button(int id) {
        CLIENT.field_1761.method_2900(player.field_7512.field_7763, id);
        ticks(1);
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            CLIENT.tick();
        }
    }

    static String screen() {
        return String.join("|", CLIENT.render(-1, -1).texts);
    }

    static int itemsSpawned() {
        return server.world.entities.stream().filter(e -> e instanceof class_1542)
                .mapToInt(e -> ((class_1542) e).stack.method_7947()).sum();
    }

    static int held() {
        int count = 0;
        for (int slot = 0; slot < player.method_31548().size(); slot++) {
            count += player.method_31548().method_5438(slot).method_7947();
        }
        return count;
    }
}
