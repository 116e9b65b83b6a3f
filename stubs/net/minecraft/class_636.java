// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): hands clicks to the server's handler.
package net.minecraft;

public class class_636 {
    public final class_3222 player;

    public class_636(class_3222 player) {
        this.player = player;
    }

    public void method_2900(int syncId, int buttonId) {
        class_1703 handler = player.field_7512;
        if (handler != null && handler.field_7763 == syncId) {
            handler.method_7604(player, buttonId);
            handler.method_7623();
        }
    }

    /** A shift-click on a slot of the open handler. */
    public void shiftClick(int index) {
        class_1703 handler = player.field_7512;
        if (handler != null) {
            while (!handler.method_7601(player, index).method_7960()) {
                // moves until nothing more goes
            }
            handler.method_7623();
        }
    }
}
