// Stand-in for Minecraft's World (class_1937): its blocks and entities; sounds, spawns, explosions and chat go to the log.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public static final List<String> LOG = new ArrayList<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final MinecraftServer server;
    private final class_5819 random = class_5819.method_43047();
    private final class_8109 damageSources = new class_8109();

    /** A world without a server is the client's. */
    public class_1937(MinecraftServer server) {
        this.server = server;
    }

    public static void log(String format, Object... args) {
        LOG.add(String.format(Locale.ROOT, format, args));
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public class_2680 getBlockState(class_2338 pos) {
        // Returns null where nothing was set, unlike Minecraft, which gives an air state there.
        return blocks.get(pos);
    }

    /** A right-click on the block at pos. */
    public class_1269 useBlock(class_1657 player, class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state.block().method_55766(state, this, pos, player, new class_3965(pos));
    }

    public class_5819 method_8409() {
        return random;
    }

    public boolean method_8608() {
        return server == null;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        // Always adds the entity and returns true; Minecraft can refuse one, for example one whose
        // UUID is already present.
        log("spawn %s at %.1f %.1f %.1f", entity, entity.x, entity.y, entity.z);
        return true;
    }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(source, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, category, volume, pitch);
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        log("sound %s at %.1f %.1f %.1f, pitch %.2f", sound.id(), x, y, z, pitch);
    }

    public void method_60511(class_1297 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        method_43128(null, x, y, z, sound.comp_349(), category, volume, pitch);
    }

    public void method_55117(class_1297 entity, class_1282 damage, Object behavior, double x, double y, double z,
            float power, boolean createFire, class_7867 sourceType) {
        // Only logs; unlike Minecraft's explosion, it breaks no block and hurts no entity.
        log("explosion at %.1f %.1f %.1f, power %.1f, damage type %s, %s", x, y, z, power, damage.type(),
                sourceType == class_7867.field_40891 ? "breaks blocks" : "breaks no blocks");
    }

    public enum class_7867 {
        field_40891, field_40888
    }
}
