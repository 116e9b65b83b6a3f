// Stand-in for Minecraft's DamageSources (class_8109): a damage type must exist as data/<ns>/damage_type/<path>.json.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) {
        class_2960 id = key.value();
        if (class_8109.class.getResource("/data/" + id.namespace() + "/damage_type/" + id.path() + ".json") == null) {
            throw new IllegalStateException("Missing damage type " + id);
        }
        return new class_1282(id, attacker);
    }
}
