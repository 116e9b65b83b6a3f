// Stand-in for Minecraft's MapColor (class_3620).
package net.minecraft;

public record class_3620(int color) {
    public static final class_3620 field_16020 = new class_3620(0x993333);
}
