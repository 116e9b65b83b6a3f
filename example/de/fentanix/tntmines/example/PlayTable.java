/*
 * Launches the loader from the run directory, prints the mod's creative tab and what its listeners
 * add to the Functional blocks tab, then places one table block and joins a player. Each input
 * line is split into words and sent to the server world, the client's field_1761 or the client.
 * report then prints the world log, the open screen and the inventory. report also empties the
 * static log, so each report shows only what its own command caused.
 */
package de.fentanix.tntmines.example;

import de.fentanix.tntmines.ModContent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_7706;
import net.minecraft.server.MinecraftServer;

/**
 * The start: plays the host's part around the mod in the stand-in game, one
 * command a line from standard input, and prints what each one did.
 */
public final class PlayTable {

    public static void main(String[] args) throws Exception {
        // Runs each main entrypoint and then each client entrypoint before ModContent is read
        // below; run is also the base of getConfigDir, which gives run/config.
        FabricLoader.getInstance().launch(Path.of("run"), EnvType.CLIENT);
        class_1761 tab = ModContent.TAB;
        System.out.println("Creative tab " + tab.displayName() + " (icon " + tab.icon() + "): " + tab.entries());
        class_1761.class_7704 functional = new class_1761.class_7704();
        // Calls every listener registered for the Functional tab directly, so they all add to the
        // one collector printed next.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).listeners().forEach(l -> l.modifyEntries(functional));
        System.out.println("Added to the Functional blocks tab: " + functional.stacks);

        MinecraftServer server = new MinecraftServer();
        class_2338 table = new class_2338(0, 64, 0);
        server.world.setBlockState(table, ModContent.TABLE.defaultState());
        // Standing at x 0.5, z 3.5 puts Steve 3 blocks along +z from the table's centre at 0.5,
        // 0.5, which the next message calls south.
        class_3222 player = server.join("Steve", 0.5, 64.0, 3.5);
        class_310 client = class_310.method_1551();
        System.out.println("A Mines Table stands at 0 64 0, Steve 3 blocks south of it.");
        System.out.println("Commands: give N | use | shift N | click X Y | tick N | close | quit");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // A blank line yields the single word "", which falls to the default case; a command
            // missing its number throws, and main passes the exception on.
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                case "give" -> player.method_31548().method_7398(
                        new class_1799(class_1802.field_8477).method_46651(Integer.parseInt(word[1])));
                case "use" -> server.world.useBlock(player, table);
                case "shift" -> client.field_1761.shiftClick(Integer.parseInt(word[1]));
                case "click" -> client.click(Double.parseDouble(word[1]), Double.parseDouble(word[2]));
                case "tick" -> {
                    // Runs N rounds, ticking the server before the client in each; an N of 0 or
                    // less runs none.
                    for (int i = 0; i < Integer.parseInt(word[1]); i++) {
                        server.tick();
                        client.tick();
                    }
                }
                case "close" -> client.escape();
                case "quit" -> server.leave(player);
                default -> System.out.println("? " + line);
            }
            report(client, player.method_31548());
            // By this point quit has removed the player and printed its report; end of input also
            // ends the loop.
            if (word[0].equals("quit")) {
                return;
            }
        }
    }

    private static void report(class_310 client, class_1661 inventory) {
        class_1937.LOG.forEach(entry -> System.out.println("  " + entry));
        // Emptied after printing so that the next report holds only the next command's entries.
        class_1937.LOG.clear();
        if (client.field_1755 == null) {
            System.out.println("  no screen open");
        } else {
            // The mouse is placed at -1, -1, which is off every slot when the screen's left and
            // top are not negative.
            class_332 frame = client.render(-1, -1);
            System.out.println("  screen at left " + client.field_1755.left() + ", top " + client.field_1755.top()
                    + ": " + String.join(" | ", frame.texts));
            System.out.println("  screen items: " + frame.items);
        }
        StringBuilder held = new StringBuilder();
        // Lists only non-empty slots, each with its index in brackets; with none, the line reads
        // "inventory: empty".
        for (int slot = 0; slot < inventory.size(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                held.append(" [").append(slot).append("] ").append(inventory.method_5438(slot));
            }
        }
        System.out.println("  inventory:" + (held.isEmpty() ? " empty" : held));
    }
}
