package de.fentanix.tntmines;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * Runs tasks on the server thread a number of server ticks later.
 */
final class ServerScheduler {

    private record Task(long due, Runnable action) {
    }

    private static final List<Task> TASKS = new ArrayList<>();
    private static long tick;

    private ServerScheduler() {
    }

    static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> runDue());
    }

    /** Runs the task at the end of the server tick {@code ticks} ticks from now. */
    static void later(int ticks, Runnable task) {
        TASKS.add(new Task(tick + ticks, task));
    }

    private static void runDue() {
        tick++;
        // tasks added while these run wait for a later tick
        List<Task> due = TASKS.stream().filter(task -> task.due() <= tick).toList();
        TASKS.removeAll(due);
        due.forEach(task -> task.action().run());
    }
}
