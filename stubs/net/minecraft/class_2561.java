// Stand-in for Minecraft's Text (class_2561): literal or translatable, read from the loaded en_us.json files.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<class_124> formatting;

    private class_2561(String text, boolean translatable, Object[] args, List<class_124> formatting) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
        this.formatting = formatting;
    }

    /** Loads assets/<namespace>/lang/en_us.json, where there is one. */
    public static void loadLanguage(String namespace) {
        try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                Map<?, ?> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                entries.forEach((key, value) -> LANGUAGE.put((String) key, (String) value));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, true, args, List.of());
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false, new Object[0], List.of());
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public class_2561 method_27661() {
        return new class_2561(text, translatable, args, formatting);
    }

    public class_2561 method_27692(class_124 format) {
        List<class_124> styled = new ArrayList<>(formatting);
        styled.add(format);
        return new class_2561(text, translatable, args, List.copyOf(styled));
    }

    public String getString() {
        String pattern = translatable ? LANGUAGE.get(text) : null;
        if (pattern == null) {
            return text;
        }
        // String.format throws on too few arguments or an unknown conversion; Minecraft parses
        // only %s and numbered %s itself and shows the translation unfilled when a pattern fails.
        return String.format(pattern, Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray());
    }

    @Override
    public String toString() {
        return getString();
    }
}
