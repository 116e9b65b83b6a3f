// Stand-in for Minecraft's HandledScreen (class_465), with the Screen fields it inherits.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_465<T extends class_1703> {
    protected final T field_2797;
    protected final class_2561 field_22785;
    protected final class_2561 field_29347 = class_2561.method_43471("container.inventory");
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25270;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789;
    protected int field_22790;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        this.field_2797 = handler;
        this.field_22785 = title;
        this.field_25270 = field_2779 - 94;
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    public int left() {
        return field_2776;
    }

    public int top() {
        return field_2800;
    }

    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected <B extends class_4185> B method_37063(B button) {
        buttons.add(button);
        return button;
    }

    protected void method_37432() {
    }

    /**
     * Only buttons react here; Minecraft's screen also picks up, places or moves the item in a
     * clicked slot.
     */
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_4185 button : buttons) {
            if (button.clicked(click)) {
                return true;
            }
        }
        return false;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 button : buttons) {
            button.render(context, field_22793);
        }
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7681()) {
                context.method_51427(slot.method_7677(), field_2776 + slot.x, field_2800 + slot.y);
            }
        }
        context.method_51448().pushMatrix().translate(field_2776, field_2800);
        method_2388(context, mouseX, mouseY);
        context.method_51448().popMatrix();
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected abstract void method_2388(class_332 context, int mouseX, int mouseY);

    /** The name of the item under the mouse. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int sx = mouseX - field_2776 - slot.x;
            int sy = mouseY - field_2800 - slot.y;
            if (slot.method_7681() && sx >= 0 && sx < 16 && sy >= 0 && sy < 16) {
                // Draws only the item's name; Minecraft's tooltip has more lines and appears only
                // while no stack is held on the cursor.
                context.method_51439(field_22793, slot.method_7677().method_7964(), mouseX, mouseY, -1, true);
            }
        }
    }
}
