/*
 * Checks the rules that need no table screen: config parsing and rewriting, the multiplier and
 * payout maths, the state payload's codec round trip, and the scheduler's timing. Game.start()
 * runs first for each test, so config and server are fresh.
 */
package de.fentanix.tntmines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5819;
import net.minecraft.class_9129;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RulesTest {

    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    @Test
    void configIsClampedFallsBackAndRewritten() throws Exception {
        // 0.9 comes back capped at 0.5, the unparsable maxTnt and the too-low fuseTicks both end
        // at 5, and the valid false is kept.
        Game.config("houseEdge=0.9\nmaxTnt=lots\nfuseTicks=1\nexplosionBreaksBlocks=false\n");
        MinesConfig config = MinesConfig.get();
        assertEquals(0.5, config.houseEdge);
        assertEquals(5, config.maxTnt);
        assertEquals(5, config.fuseTicks);
        assertFalse(config.explosionBreaksBlocks);
        String file = Files.readString(Game.dir.resolve("config/tntmines.properties"));
        assertTrue(file.contains("# Share the house keeps from every multiplier (0.03 = 3 %)"), file);
        assertTrue(file.contains("maxTnt=5\n") && file.contains("maxPayoutStacks=64\n") && file.contains("houseEdge=0.5\n"), file);
    }

    @Test
    void multiplierPayoutAndStacks() throws Exception {
        assertEquals(1.0, MinesGame.multiplier(3, 0, 0.03));
        // Two safe picks with 3 mines among 25 tiles give 25/22 times 24/21, then times 1 minus
        // the 0.03 edge.
        assertEquals(25.0 / 22 * 24 / 21 * 0.97, MinesGame.multiplier(3, 2, 0.03), 1e-12);
        MinesGame game = new MinesGame();
        game.start(new class_1799(class_1802.field_8477).method_46651(10), 24, class_5819.method_43047());
        // All 24 mines sit on tiles 1 to 24, so tile 0 is the only safe tile and revealing it
        // clears the board.
        game.rig(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24);
        assertFalse(game.reveal(0));
        assertTrue(game.cleared());
        assertEquals(242, game.payout()); // 10 x 24.25, floored
        List<Integer> counts = new ArrayList<>();
        game.payoutStacks().forEach(stack -> counts.add(stack.method_7947()));
        assertEquals(List.of(64, 64, 64, 50), counts);
        // With the cap lowered to 2 stacks after the round has started, the same game pays 2 × 64
        // = 128, so payout() reads the config when it is called.
        Game.config("maxPayoutStacks=2\n");
        assertEquals(128, game.payout());
    }

    @Test
    void statePayloadSurvivesItsCodec() {
        // Edge values such as MAX_VALUE, MIN_VALUE, negatives and a long above 2^32 check that
        // each field keeps its full range through the codec.
        MinesStatePayload payload = new MinesStatePayload(7, 2, 24, 0x1FFFFFF, -1, 3, class_1799.field_8037,
                Long.MAX_VALUE, 1.5, 2.25, 5_000_000_000L, -3L, 3, -1, Integer.MIN_VALUE, 0.03);
        class_9129 buf = new class_9129(Unpooled.buffer());
        MinesStatePayload.CODEC.encode(buf, payload);
        assertEquals(payload, MinesStatePayload.CODEC.decode(buf));
    }

    @Test
    void schedulerRunsTasksExactlyTheirTicksLater() {
        List<String> ran = new ArrayList<>();
        // The outer task is due 3 ticks from now and schedules the inner one 2 ticks after that.
        // The steps of 2, 1, 1 and 1 ticks show that neither task runs a tick early or late.
        ServerScheduler.later(3, () -> {
            ran.add("three");
            ServerScheduler.later(2, () -> ran.add("five"));
        });
        Game.ticks(2);
        assertEquals(List.of(), ran);
        Game.ticks(1);
        assertEquals(List.of("three"), ran);
        Game.ticks(1);
        assertEquals(List.of("three"), ran);
        Game.ticks(1);
        assertEquals(List.of("three", "five"), ran);
    }
}
