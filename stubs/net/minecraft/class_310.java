// Stand-in for Minecraft's client (class_310): its player, the open screen, ticks, clicks and sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_465<?> field_1755;
    public class_636 field_1761;
    public class_1657 player;
    public final class_327 textRenderer = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final List<Runnable> tasks = new ArrayList<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void connect(class_3222 serverPlayer) {
        field_1755 = null;
        player = new class_1657(new class_1937(null), serverPlayer.method_5476().getString(),
                serverPlayer.x, serverPlayer.y, serverPlayer.z);
        field_1761 = new class_636(serverPlayer);
    }

    public void disconnect() {
        tasks.clear();
        field_1755 = null;
        field_1761 = null;
        player = null;
    }

    /** Shows the screen at a window of 427 x 240 GUI pixels. */
    public void openScreen(class_465<?> screen) {
        field_1755 = screen;
        // Fixed size here. Minecraft uses the window's scaled width and height.
        screen.init(this, 427, 240);
    }

    /** Runs the task on the client's next tick, as packets from the server are. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        List<Runnable> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        if (field_1755 != null) {
            field_1755.method_37432();
        }
    }

    /** A left click at screen coordinates. */
    public void click(double x, double y) {
        if (field_1755 != null) {
            field_1755.method_25402(new class_11909(x, y, 0), false);
        }
    }

    /** Escape: the screen closes, and with it the server's handler. */
    public void escape() {
        if (field_1755 != null) {
            field_1761.player.method_7346();
        }
    }

    /** One frame of the open screen; the returned context holds what it drew. */
    public class_332 render(int mouseX, int mouseY) {
        class_332 context = new class_332();
        if (field_1755 != null) {
            field_1755.method_25394(context, mouseX, mouseY, 0.0F);
        }
        return context;
    }
}
