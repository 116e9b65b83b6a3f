// Stand-in for Minecraft's ScreenHandler (class_1703): the server's and the client's side of a menu.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1703 {
    public final class_3917<?> type;
    public final int field_7763;
    public final List<class_1735> field_7761 = new ArrayList<>();

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    protected void method_61624(class_1263 inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, 9 + row * 9 + col, left + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, left + col * 18, top + 58));
        }
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        List<class_1735> slots = new ArrayList<>(field_7761.subList(start, end));
        if (fromLast) {
            Collections.reverse(slots);
        }
        return insert(stack, slots);
    }

    /** Merges the stack into slots holding its item, then into empty ones; what moved leaves the stack. */
    static boolean insert(class_1799 stack, List<class_1735> slots) {
        boolean moved = false;
        for (boolean merge : new boolean[] {true, false}) {
            for (class_1735 slot : slots) {
                class_1799 there = slot.method_7677();
                // Matches by item alone; Minecraft also requires equal components, and before
                // filling an empty slot it asks whether the slot accepts the stack.
                boolean fits = merge ? !there.method_7960() && there.item == stack.item : there.method_7960();
                int n = fits ? Math.min(stack.method_7947(), stack.method_7914() - there.method_7947()) : 0;
                if (n > 0) {
                    if (merge) {
                        there.count += n;
                    } else {
                        slot.method_53512(stack.method_46651(n));
                    }
                    stack.count -= n;
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        return moved;
    }

    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.size(); i++) {
            player.method_31548().method_7398(inventory.method_5441(i));
        }
    }

    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        if (context == class_3914.field_17304) {
            return true;
        }
        class_2680 state = context.world().getBlockState(context.pos());
        // Checks only the block; the player is ignored, whereas Minecraft also requires the player
        // to be within reach of the position.
        return state != null && state.block() == block;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int index);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    public void method_7595(class_1657 player) {
    }

    /** Copies every slot's stack to the connected client's handler of the same syncId. */
    public void method_7623() {
        class_310 client = class_310.method_1551();
        if (client.field_1761 == null || client.field_1761.player.field_7512 != this) {
            return;
        }
        class_1703 mirror = client.player.field_7512;
        if (mirror != null && mirror.field_7763 == field_7763) {
            // Copies every slot on each call; Minecraft sends only the changed slots to the player
            // over the network.
            for (int i = 0; i < field_7761.size(); i++) {
                mirror.field_7761.get(i).method_53512(field_7761.get(i).method_7677().method_7972());
            }
        }
    }
}
