/*
 * Renders a client-side mines board with a stake slot, a mine-count selector and a five-column
 * tile grid. It draws everything from the latest MinesStatePayload. Payloads reach an open screen
 * with the matching container id through receive; otherwise they wait in the static pending field
 * until method_25426 applies them. Clicks and the action control pack an action id and argument
 * into one int and send it with the container id; awaiting then blocks further input until the
 * next payload arrives. accept spots new events by eventId and stamps times that drive the tile
 * pop, shake, flash and cash-out animations. The shake offset computed in method_25420 is stored
 * in fields and reused by method_25394.
 */
package de.fentanix.tntmines.client;

import de.fentanix.tntmines.MinesGame;
import de.fentanix.tntmines.MinesMenu;
import de.fentanix.tntmines.MinesStatePayload;

import java.util.Arrays;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public class MinesScreen extends class_465<MinesMenu> {

   /**
    * Panel width and height in pixels, assigned to field_2792 and field_2779 in the constructor
    * and used for the frame fills.
    */
   private static final int W = 176;
   private static final int H = 218;

   /**
    * Grid origin relative to the panel's top-left corner.
    */
   private static final int GRID_X = 70;
   private static final int GRID_Y = 18;
   private static final int TILE = 18;
   /**
    * STEP is a tile plus a 1px gap, so GRID_SIZE = 19 * 5 - 1 = 94 covers five tiles and four gaps
    * with no trailing gap.
    */
   private static final int STEP = 19;
   private static final int GRID_SIZE = STEP * 5 - 1;

   /**
    * The payload carries the phase as an int, so phases are compared by ordinal.
    */
   private static final int PHASE_PLAYING = MinesGame.Phase.PLAYING.ordinal();
   private static final int PHASE_BUSTED = MinesGame.Phase.BUSTED.ordinal();

   private static final int C_FRAME_DARK = 0xFF24160B;
   private static final int C_FRAME = 0xFF7A4A24;
   private static final int C_BG = 0xFF173524;
   private static final int C_PANEL = 0xFF0B1C12;
   private static final int C_SLOT_EDGE = 0xFF2F5A3E;
   private static final int C_TILE = 0xFF5F6D78;
   private static final int C_TILE_HOVER = 0xFF7D8D99;
   private static final int C_TILE_LIGHT = 0xFF93A3AF;
   private static final int C_TILE_SHADOW = 0xFF2A3239;
   private static final int C_TILE_DIM = 0xFF3C454C;
   private static final int C_SAFE_BG = 0xFF0F2E3A;
   private static final int C_SAFE_EDGE = 0xFF2E7D8C;
   private static final int C_MINE_BG = 0xFFB3241C;
   private static final int C_MINE_EDGE = 0xFFFF5A48;
   private static final int C_MINE_DIM = 0xFF3A1614;
   private static final int C_GOLD = 0xFFF5C542;
   private static final int C_GREEN = 0xFF6BE38A;
   private static final int C_RED = 0xFFFF4D40;
   private static final int C_TEXT = 0xFFEFF5EC;
   private static final int C_MUTED = 0xFF8FA896;

   /**
    * Shared stacks drawn on safe and mine tiles.
    */
   private static final class_1799 DIAMOND = new class_1799(class_1802.field_8477);
   private static final class_1799 TNT = new class_1799(class_1802.field_8626);

   /**
    * Holds a payload that arrived before this screen opened; method_25426 consumes it and then
    * clears it.
    */
   private static MinesStatePayload pending;
   /**
    * Static, so the chosen mine count carries over to the next screen instance.
    */
   private static int selectedMines = 3;

   /**
    * Used only for the shake jitter.
    */
   private final class_5819 random = class_5819.method_43047();
   /**
    * Per-tile reveal timestamps that feed popScale; 0 means no pop, so the tile is drawn at full
    * scale.
    */
   private final long[] revealedAt = new long[MinesGame.TILES];
   private class_4185 minus;
   private class_4185 plus;
   private class_4185 action;

   private MinesStatePayload state;
   /**
    * Starts at -1, so the first payload's event counts as new unless its id is also -1.
    */
   private int lastEventId = -1;
   /**
    * True from a send until the next accept; while set, grid clicks are ignored and the action
    * control is disabled.
    */
   private boolean awaiting;
   /**
    * Start times of the bust and cash-out animations; -1 means the animation is not running.
    */
   private long bustStart = -1L;
   private long cashStart = -1L;
   private double cashMultiplier;
   private long cashPayout;
   /**
    * Shake offset for the current frame, set in method_25420 and reused in method_25394.
    */
   private float shakeX;
   private float shakeY;

   public MinesScreen(MinesMenu menu, class_1661 inventory, class_2561 title) {
      super(menu, inventory, title);
      this.field_2792 = W;
      this.field_2779 = H;
      // field_25270 is the y used for the inventory label in method_2388.
      this.field_25270 = 125;
   }

   /**
    * Called by the network receiver for every state payload. It applies the payload directly when
    * this screen is open for the same container, and otherwise stores it in pending, replacing any
    * earlier one.
    */
   public static void receive(MinesStatePayload payload) {
      class_310 minecraft = class_310.method_1551();
      if (minecraft.field_1755 instanceof MinesScreen screen
            && screen.field_2797.field_7763 == payload.containerId()) {
         screen.accept(payload);
      } else {
         pending = payload;
      }
   }

   /**
    * Widget positions are relative to the panel origin field_2776/field_2800, so they are rebuilt
    * on every init. The pending payload is applied only after the widgets exist, so that
    * updateButtons inside accept can reach them.
    */
   @Override
   protected void method_25426() {
      super.method_25426();

      int x = this.field_2776;
      int y = this.field_2800;
      // Each press moves the count by one, clamped to MIN_MINES..MAX_MINES; at a bound the value
      // stays the same, and updateButtons also disables that side.
      this.minus = this.method_37063(class_4185.method_46430(
            class_2561.method_43470("-"),
            b -> selectedMines = Math.max(MinesGame.MIN_MINES, selectedMines - 1)
      ).method_46434(x + 8, y + 58, 14, 14).method_46431());
      this.plus = this.method_37063(class_4185.method_46430(
            class_2561.method_43470("+"),
            b -> selectedMines = Math.min(MinesGame.MAX_MINES, selectedMines + 1)
      ).method_46434(x + 48, y + 58, 14, 14).method_46431());
      // Starts with an empty label; updateButtons sets it to start or cash out.
      this.action = this.method_37063(class_4185.method_46430(
            class_2561.method_43473(), b -> this.onAction()
      ).method_46434(x + 8, y + 98, 54, 16).method_46431());

      if (pending != null && pending.containerId() == this.field_2797.field_7763) {
         this.accept(pending);
      }
      // Cleared even when the container id did not match, so a payload for another container is
      // dropped.
      pending = null;
      this.updateButtons();
   }

   /**
    * Stores the state and clears awaiting on every payload. Sounds and animation stamps fire only
    * when eventId changes, so repeated state updates do not replay them.
    */
   private void accept(MinesStatePayload payload) {
      this.state = payload;
      this.awaiting = false;
      if (payload.eventId() != this.lastEventId) {
         this.lastEventId = payload.eventId();
         long now = class_156.method_658();
         switch (payload.event()) {
            // New deal
            case MinesMenu.EVENT_START -> {
               // A new deal clears the old pop timestamps and stops both overlays.
               Arrays.fill(this.revealedAt, 0L);
               this.bustStart = -1L;
               this.cashStart = -1L;
            }
            // Safe tile revealed
            case MinesMenu.EVENT_SAFE -> {
               // A negative eventTile means there is no tile to animate.
               if (payload.eventTile() >= 0) {
                  this.revealedAt[payload.eventTile()] = now;
               }
               // Pitch rises with the safe count, capped at 12. For example, safe = 5 gives 0.9 +
               // 0.35 = 1.25, and safe ≥ 12 gives 1.74.
               this.play(class_3417.field_26980, 0.9F + Math.min(payload.safe(), 12) * 0.07F, 1.0F);
               this.play(class_3417.field_14627, 1.2F + Math.min(payload.safe(), 12) * 0.05F, 0.35F);
            }
            // Mine hit
            case MinesMenu.EVENT_BUST -> {
               if (payload.eventTile() >= 0) {
                  this.revealedAt[payload.eventTile()] = now;
               }
               this.bustStart = now;
               this.play(class_3417.field_14833, 0.6F, 0.7F);
            }
            // Cashed out
            case MinesMenu.EVENT_CASH_OUT -> {
               // Multiplier and payout are copied so the overlay keeps showing them after later
               // payloads change the state.
               this.cashStart = now;
               this.cashMultiplier = payload.multiplier();
               this.cashPayout = payload.payout();
            }
            default -> {
            }
         }
      }
      this.updateButtons();
   }

   private boolean playing() {
      return this.state != null && this.state.phase() == PHASE_PLAYING;
   }

   /**
    * Cashes out with argument 0 while playing. Otherwise it starts a round with selectedMines, but
    * only when the slot-0 method_7681 check passes.
    */
   private void onAction() {
      if (this.playing()) {
         this.send(MinesMenu.ACT_CASH_OUT, 0);
      } else if (this.field_2797.method_7611(0).method_7681()) {
         this.send(MinesMenu.ACT_START, selectedMines);
      }
   }

   // Action id sits in the low 4 bits, the argument above it
   private void send(int action, int arg) {
      // Without field_1761 nothing is sent and awaiting stays unchanged.
      if (this.field_22787.field_1761 == null) {
         return;
      }
      // For example, revealing tile 7 sends ACT_REVEAL | 112. An action id above 15 would overlap
      // the argument bits.
      this.field_22787.field_1761.method_2900(
            this.field_2797.field_7763,
            action | (arg << 4)
      );
      this.awaiting = true;
      this.updateButtons();
   }

   private void play(class_3414 sound, float pitch, float volume) {
      this.field_22787.method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
   }

   /**
    * Returns early until method_25426 has created the widgets. Minus and plus work only with no
    * round running or busted and within the bounds. Action is disabled while awaiting, when
    * busted, or when idle with the slot-0 check failing.
    */
   private void updateButtons() {
      if (this.action == null) {
         return;
      }
      boolean playing = this.playing();
      boolean busted = this.state != null && this.state.phase() == PHASE_BUSTED;
      this.minus.field_22763 = !playing && !busted && selectedMines > MinesGame.MIN_MINES;
      this.plus.field_22763 = !playing && !busted && selectedMines < MinesGame.MAX_MINES;
      this.action.method_25355(class_2561.method_43471(playing
            ? "gui.tntmines.cash_out" : "gui.tntmines.start"));
      this.action.field_22763 = !this.awaiting && !busted
            && (playing || this.field_2797.method_7611(0).method_7681());
   }

   /**
    * Refreshed every tick so the action control follows changes to the stake slot.
    */
   @Override
   protected void method_37432() {
      super.method_37432();
      this.updateButtons();
   }

   /**
    * Returns -1 outside the grid or on a gap. For example, 20px right and 5px below the grid
    * origin gives gx = 20 (20 % 19 = 1, column 1) and row 0, so tile 1. gx = 18 gives 18 % 19 = 18
    * ≥ TILE, so it is a gap.
    */
   private int tileAt(double mx, double my) {
      int gx = (int) Math.floor(mx - (this.field_2776 + GRID_X));
      int gy = (int) Math.floor(my - (this.field_2800 + GRID_Y));
      if (gx < 0 || gy < 0 || gx >= GRID_SIZE || gy >= GRID_SIZE) {
         return -1;
      }
      if (gx % STEP >= TILE || gy % STEP >= TILE) {
         return -1;
      }
      return gy / STEP * 5 + gx / STEP;
   }

   @Override
   public boolean method_25402(class_11909 event, boolean doubleClick) {
      // Only button 0 clicks, and only while no request is pending, can hit the grid.
      if (event.method_74245() == 0 && !this.awaiting) {
         int tile = this.tileAt(event.comp_4798(), event.comp_4799());
         if (tile >= 0 && this.canClick(tile)) {
            if (!this.playing()) {
               // Implicit deal keeps the flow single-click
               this.send(MinesMenu.ACT_START, selectedMines);
            }
            // awaiting, set by the start send, is not checked again here, so the reveal goes out
            // right after it within the same click.
            this.send(MinesMenu.ACT_REVEAL, tile);
            return true;
         }
      }
      return super.method_25402(event, doubleClick);
   }

   /**
    * No tile is clickable after a bust. During play only tiles not in revealedMask are clickable.
    * When idle, any tile is clickable if the stake slot check passes, because the click starts the
    * round.
    */
   private boolean canClick(int tile) {
      if (this.state != null && this.state.phase() == PHASE_BUSTED) {
         return false;
      }
      if (this.playing()) {
         return (this.state.revealedMask() & (1 << tile)) == 0;
      }
      return this.field_2797.method_7611(0).method_7681();
   }

   @Override
   public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
      // The whole board shakes for half a second when a mine goes off
      long dt = class_156.method_658() - this.bustStart;
      // Strength falls linearly; for example, at dt = 250 it is 0.5, so each offset is scaled by
      // 4.5. dt is computed even when bustStart is -1, but it is used only inside this guard.
      if (this.bustStart >= 0L && dt < 500L) {
         float strength = 1.0F - dt / 500.0F;
         this.shakeX = (this.random.method_43057() - 0.5F) * 9.0F * strength;
         this.shakeY = (this.random.method_43057() - 0.5F) * 9.0F * strength;
      } else {
         this.shakeX = 0.0F;
         this.shakeY = 0.0F;
      }
      // Push and pop confine the offset to this draw.
      g.method_51448().pushMatrix();
      g.method_51448().translate(this.shakeX, this.shakeY);
      super.method_25420(g, mouseX, mouseY, partialTick);
      g.method_51448().popMatrix();
   }

   @Override
   public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
      // Same offset as the background, so the grid, widgets and overlay move together. method_2380
      // runs after the pop and is drawn unshaken.
      g.method_51448().pushMatrix();
      g.method_51448().translate(this.shakeX, this.shakeY);
      super.method_25394(g, mouseX, mouseY, partialTick);
      g.method_71048();
      this.renderOverlay(g, class_156.method_658());
      g.method_51448().popMatrix();
      this.method_2380(g, mouseX, mouseY);
   }

   /**
    * The bold title is centred: x = (176 - width) / 2 at y 5. field_29347 is drawn at (8,
    * field_25270).
    */
   @Override
   protected void method_2388(class_332 g, int mouseX, int mouseY) {
      class_2561 heading = this.field_22785.method_27661().method_27692(class_124.field_1067);
      g.method_51439(this.field_22793, heading,
            (this.field_2792 - this.field_22793.method_27525(heading)) / 2, 5, C_RED, true);
      g.method_51439(this.field_22793, this.field_29347,
            8, this.field_25270, C_MUTED, false);
   }

   /**
    * Draws three nested fills as a frame: dark edge, a 1px inset, then the background at 3px.
    */
   @Override
   protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
      int x = this.field_2776;
      int y = this.field_2800;
      long now = class_156.method_658();

      g.method_25294(x, y, x + W, y + H, C_FRAME_DARK);
      g.method_25294(x + 1, y + 1, x + W - 1, y + H - 1, C_FRAME);
      g.method_25294(x + 3, y + 3, x + W - 3, y + H - 3, C_BG);

      this.renderLeftPanel(g, x, y);

      // Grid well and outer frame
      g.method_25294(x + GRID_X - 3, y + GRID_Y - 3,
            x + GRID_X + GRID_SIZE + 3, y + GRID_Y + GRID_SIZE + 3, C_FRAME_DARK);
      g.method_25294(x + GRID_X - 2, y + GRID_Y - 2,
            x + GRID_X + GRID_SIZE + 2, y + GRID_Y + GRID_SIZE + 2, C_PANEL);

      // Tile positions come from column tile % 5 and row tile / 5. For example, tile 7 sits at
      // column 2, row 1, which is offset (38, 19) from the grid origin.
      int hovered = this.tileAt(mouseX, mouseY);
      for (int tile = 0; tile < MinesGame.TILES; tile++) {
         this.renderTile(g, tile, x + GRID_X + tile % 5 * STEP,
               y + GRID_Y + tile / 5 * STEP, tile == hovered, now);
      }

      this.renderNextLine(g, x, y);

      // Player inventory and hotbar slot frames
      for (int row = 0; row < 3; row++) {
         for (int col = 0; col < 9; col++) {
            this.slotFrame(g, x + MinesMenu.INV_X - 1 + col * 18, y + MinesMenu.INV_Y - 1 + row * 18);
         }
      }
      for (int col = 0; col < 9; col++) {
         this.slotFrame(g, x + MinesMenu.INV_X - 1 + col * 18, y + MinesMenu.INV_Y - 1 + 58);
      }
   }

   private void renderLeftPanel(class_332 g, int x, int y) {
      // Centre x of the left column.
      int cx = x + 35;

      // Bet slot under the Bet label
      g.method_27534(this.field_22793, class_2561.method_43471("gui.tntmines.bet"),
            cx, y + 18, C_MUTED);
      this.slotFrame(g, x + MinesMenu.STAKE_X - 1, y + MinesMenu.STAKE_Y - 1);

      // Mine controls under the mines count
      g.method_27534(this.field_22793, class_2561.method_43471("gui.tntmines.mines"),
            cx, y + 49, C_MUTED);
      // While a round is playing or busted it shows that round's mine count; otherwise it shows
      // the local selection.
      int mines = this.playing() || (this.state != null && this.state.phase() == PHASE_BUSTED)
            ? this.state.mines() : selectedMines;
      // Colour bands: up to 3 is green, 4–10 is gold, above 10 is red.
      int danger = mines <= 3 ? C_GREEN : (mines <= 10 ? C_GOLD : C_RED);
      g.method_27534(this.field_22793,
            class_2561.method_43470(String.valueOf(mines)).method_27692(class_124.field_1067),
            cx, y + 61, danger);

      // Current multiplier, or the first-step one before a round
      double shown;
      class_2561 sub;
      int subColor;
      // Round figures are shown only when the phase is not idle and a stake is counted. A bust
      // shows payout 0 in red.
      if (this.state != null && this.state.phase() != MinesGame.Phase.IDLE.ordinal()
            && this.state.stakeCount() > 0L) {
         shown = this.state.multiplier();
         sub = class_2561.method_43469("gui.tntmines.payout",
               this.state.phase() == PHASE_BUSTED ? 0L : this.state.payout());
         subColor = this.state.phase() == PHASE_BUSTED ? C_RED : C_GREEN;
      } else {
         // Previews the first-reveal multiplier for the selected count, using house edge 0 until a
         // state arrives.
         shown = MinesGame.multiplier(selectedMines, 1,
               this.state == null ? 0.0 : this.state.houseEdge());
         sub = class_2561.method_43471("gui.tntmines.first");
         subColor = C_MUTED;
      }
      class_2561 mult = class_2561.method_43470("×" + MinesMenu.formatMultiplier(shown))
            .method_27692(class_124.field_1067);
      this.drawScaled(g, mult, cx, y + 77, 1.25F,
            this.state != null && this.state.phase() == PHASE_BUSTED ? C_RED : C_GOLD);
      this.drawCenteredFit(g, sub, cx, y + 88, 54, subColor);
   }

   /**
    * The line under the grid is centred at the grid's middle and fitted to 104px (GRID_SIZE + 10).
    */
   private void renderNextLine(class_332 g, int x, int y) {
      class_2561 line;
      int color;
      if (this.playing()) {
         line = class_2561.method_43469("gui.tntmines.next",
               MinesMenu.formatMultiplier(this.state.nextMultiplier()), this.state.nextPayout());
         color = C_TEXT;
      } else if (this.state != null && this.state.phase() == PHASE_BUSTED) {
         line = class_2561.method_43471("gui.tntmines.run");
         color = C_RED;
      } else {
         line = this.field_2797.method_7611(0).method_7681()
               ? class_2561.method_43471("gui.tntmines.hint.click")
               : class_2561.method_43471("gui.tntmines.hint.items");
         color = C_MUTED;
      }
      this.drawCenteredFit(g, line, x + GRID_X + GRID_SIZE / 2, y + GRID_Y + GRID_SIZE + 3,
            GRID_SIZE + 10, color);
   }

   /**
    * Checks run in order: revealed safe, revealed mine, then an unrevealed tile present in
    * mineMask, which is drawn dim at 0.7 scale. Any other tile is drawn covered. Tile n maps to
    * bit 1 << n of each mask.
    */
   private void renderTile(class_332 g, int tile, int tx, int ty, boolean hovered, long now) {
      int bit = 1 << tile;
      boolean revealed = this.state != null && (this.state.revealedMask() & bit) != 0;
      boolean mine = this.state != null && (this.state.mineMask() & bit) != 0;

      if (revealed && !mine) {
         g.method_25294(tx, ty, tx + TILE, ty + TILE, C_SAFE_EDGE);
         g.method_25294(tx + 1, ty + 1, tx + TILE - 1, ty + TILE - 1, C_SAFE_BG);
         this.drawItem(g, DIAMOND, tx, ty, this.popScale(tile, now));
         return;
      }
      if (revealed) {
         g.method_25294(tx, ty, tx + TILE, ty + TILE, C_MINE_EDGE);
         g.method_25294(tx + 1, ty + 1, tx + TILE - 1, ty + TILE - 1, C_MINE_BG);
         this.drawItem(g, TNT, tx, ty, this.popScale(tile, now) * 1.1F);
         return;
      }
      if (mine) {
         g.method_25294(tx, ty, tx + TILE, ty + TILE, C_MINE_DIM);
         this.drawItem(g, TNT, tx, ty, 0.7F);
         return;
      }

      boolean clickable = this.canClick(tile);
      // Dimmed when the tile cannot be clicked outside the idle phase, such as after a bust. Hover
      // highlighting applies only to clickable tiles.
      int face = !clickable && this.state != null && this.state.phase() != MinesGame.Phase.IDLE.ordinal()
            ? C_TILE_DIM
            : (hovered && clickable ? C_TILE_HOVER : C_TILE);
      // The shadow fills the whole tile and the light fill stops 1px short, so shadow shows on the
      // right and bottom and light on the top and left.
      g.method_25294(tx, ty, tx + TILE, ty + TILE, C_TILE_SHADOW);
      g.method_25294(tx, ty, tx + TILE - 1, ty + TILE - 1, C_TILE_LIGHT);
      g.method_25294(tx + 1, ty + 1, tx + TILE - 1, ty + TILE - 1, face);
   }

   /**
    * A 220ms pop that grows from 0.3 to 1.3 and then settles to 1.0. For example, 66ms gives t =
    * 0.3 and scale 0.8, and 176ms gives t = 0.8 and scale 1.15.
    */
   private float popScale(int tile, long now) {
      long at = this.revealedAt[tile];
      if (at == 0L) {
         return 1.0F;
      }
      float t = Math.min(1.0F, (now - at) / 220.0F);
      return t < 0.6F ? 0.3F + t / 0.6F * 1.0F : 1.3F - (t - 0.6F) / 0.4F * 0.3F;
   }

   private void drawItem(class_332 g, class_1799 stack, int tx, int ty, float scale) {
      g.method_51448().pushMatrix();
      // Moving to the tile centre and drawing at -8,-8 scales the 16px item about its middle.
      g.method_51448().translate(tx + TILE / 2f, ty + TILE / 2f);
      g.method_51448().scale(scale, scale);
      g.method_51427(stack, -8, -8);
      g.method_51448().popMatrix();
   }

   /**
    * Bust takes precedence over cash-out. The boom text stays at 3.2 until EVENT_START resets
    * bustStart.
    */
   private void renderOverlay(class_332 g, long now) {
      int cx = this.field_2776 + GRID_X + GRID_SIZE / 2;
      int cy = this.field_2800 + GRID_Y + GRID_SIZE / 2;

      if (this.bustStart >= 0L) {
         long dt = now - this.bustStart;
         if (dt < 450L) {
            // Alpha falls from 150 to 0 over 450ms; at dt = 0 the colour is 0x96FF2010.
            int alpha = (int) (150.0F * (1.0F - dt / 450.0F));
            g.method_25294(0, 0, this.field_22789, this.field_22790, (alpha << 24) | 0xFF2010);
         }
         float scale = dt < 150L ? 1.0F + dt / 150.0F * 2.2F : 3.2F;
         this.drawScaled(g, class_2561.method_43471("gui.tntmines.boom")
               .method_27692(class_124.field_1067), cx, cy - 6, scale, C_RED);
      } else if (this.cashStart >= 0L) {
         long dt = now - this.cashStart;
         if (dt < 1800L) {
            // The cash-out box shows for 1800ms, with the multiplier growing from 1.0 to 2.5 over
            // the first 180ms.
            g.method_25294(cx - 46, cy - 30, cx + 46, cy + 22, 0xC0000000);
            float scale = dt < 180L ? 1.0F + dt / 180.0F * 1.5F : 2.5F;
            this.drawScaled(g, class_2561.method_43470("×" + MinesMenu.formatMultiplier(this.cashMultiplier))
                  .method_27692(class_124.field_1067), cx, cy - 12, scale, C_GOLD);
            this.drawScaled(g, class_2561.method_43470("+" + this.cashPayout), cx, cy + 12, 1.5F, C_GREEN);
         }
      }
   }

   /**
    * Centres text on (cx, cy): -width/2 horizontally and -4 for half the 8px line, so scaling
    * grows it around that point.
    */
   private void drawScaled(class_332 g, class_2561 text, int cx, int cy, float scale, int color) {
      g.method_51448().pushMatrix();
      g.method_51448().translate(cx, cy);
      g.method_51448().scale(scale, scale);
      g.method_51439(this.field_22793, text, -this.field_22793.method_27525(text) / 2, -4, color, true);
      g.method_51448().popMatrix();
   }

   /**
    * Draws text centred, shrinking it when too wide. For example, width 130 with maxWidth 104
    * gives scale 0.8 and a y shift of (1 - 0.8) * 4 = 0.8, which keeps the line vertically
    * centred.
    */
   private void drawCenteredFit(class_332 g, class_2561 text, int cx, int y, int maxWidth, int color) {
      int width = this.field_22793.method_27525(text);
      if (width <= maxWidth) {
         g.method_51439(this.field_22793, text, cx - (width / 2), y, color, true);
      } else {
         float scale = (float) maxWidth / width;
         g.method_51448().pushMatrix();
         g.method_51448().translate(cx - maxWidth / 2f, y + (1.0F - scale) * 4.0F);
         g.method_51448().scale(scale, scale);
         g.method_51439(this.field_22793, text, 0, 0, color, true);
         g.method_51448().popMatrix();
      }
   }

   /**
    * 18x18 frame with a 1px edge around a panel-coloured interior.
    */
   private void slotFrame(class_332 g, int sx, int sy) {
      g.method_25294(sx, sy, sx + 18, sy + 18, C_SLOT_EDGE);
      g.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, C_PANEL);
   }
}
