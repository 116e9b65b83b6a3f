// Stand-in for Fabric Loader: reads fabric.mod.json from the class path and runs the mods' entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Starts the game in gameDir: the languages, every main entrypoint, then on a client every client one. */
    public void launch(Path gameDir, EnvType env) throws IOException, ReflectiveOperationException {
        this.gameDir = gameDir;
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        class_2561.loadLanguage("minecraft");
        for (JsonObject mod : mods) {
            class_2561.loadLanguage(mod.get("id").getAsString());
        }
        run(mods, "main", ModInitializer.class, ModInitializer::onInitialize);
        if (env == EnvType.CLIENT) {
            run(mods, "client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
    }

    private static <T> void run(List<JsonObject> mods, String key, Class<T> type, Consumer<T> start) throws ReflectiveOperationException {
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(key)) {
                // Each entry is taken as a plain class name; Fabric Loader also accepts object
                // entries with an adapter and value, and Class::member references, which this stub
                // cannot load.
                for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                    start.accept(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                }
            }
        }
    }
}
