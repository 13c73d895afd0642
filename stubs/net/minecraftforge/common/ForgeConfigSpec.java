// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec (host stub, see README).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraftforge.fml.config.ModConfig;

/**
 * A config schema built by Builder: each value has a dotted path, a default, a comment and a
 * validity check. Values live in memory; the ModConfig that holds the spec reads and writes them
 * as a plain "path = value" file in the config folder.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private ModConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
        this.values.forEach(v -> v.spec = this);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public void setConfig(ModConfig config) {
        this.config = config;
    }

    /** Sets each value from the file's text (invalid or missing entries keep the default). */
    public void read(Map<String, String> entries) {
        for (ConfigValue<?> v : values) {
            String raw = entries.get(v.getPathString());
            if (raw != null) {
                v.readText(raw);
            }
        }
    }

    /** The file's text: each value with its comment. */
    public String write() {
        StringBuilder sb = new StringBuilder();
        for (ConfigValue<?> v : values) {
            for (String c : v.comment) {
                sb.append("# ").append(c).append('\n');
            }
            sb.append(v.getPathString()).append(" = ").append(v.toText()).append("\n\n");
        }
        return sb.toString();
    }

    public void save() {
        if (config != null) {
            config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... lines) {
            comment = lines;
            return this;
        }

        public Builder push(String name) {
            path.addAll(Arrays.asList(name.split("\\.")));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            List<String> full = new ArrayList<>(path);
            full.addAll(Arrays.asList(name.split("\\.")));
            ConfigValue<?> v = value;
            v.path = String.join(".", full);
            v.comment = comment;
            comment = new String[0];
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return define(name, defaultValue, o -> o != null && defaultValue.getClass().isInstance(o));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) {
            return add(name, new ConfigValue<>(defaultValue, validator));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) {
            return add(name, new EnumValue<>(defaultValue));
        }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) {
                throw new IllegalStateException("Missing pop() before build(): " + path);
            }
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Predicate<Object> validator;
        private String path;
        private String[] comment;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(T defaultValue, Predicate<Object> validator) {
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        public List<String> getPath() {
            return List.of(path.split("\\."));
        }

        String getPathString() {
            return path;
        }

        public T get() {
            return value;
        }

        /** Sets the value and writes the config file, as Forge's autosaving configs do. */
        public void set(T v) {
            value = v;
            save();
        }

        /** Writes the whole config file of this value's spec. */
        public void save() {
            if (spec != null) {
                spec.save();
            }
        }

        String toText() {
            if (value instanceof String s) {
                return '"' + s + '"';
            }
            if (value instanceof List<?> l) {
                List<String> parts = new ArrayList<>();
                for (Object o : l) {
                    parts.add(o instanceof String s ? '"' + s + '"' : String.valueOf(o));
                }
                return "[" + String.join(", ", parts) + "]";
            }
            return String.valueOf(value);
        }

        /** Parses the text as the default's type; an invalid value keeps the default. */
        @SuppressWarnings("unchecked")
        void readText(String raw) {
            Object parsed;
            try {
                parsed = parse(raw.trim());
            } catch (RuntimeException e) {
                return;
            }
            if (validator.test(parsed)) {
                value = (T) parsed;
            }
        }

        Object parse(String raw) {
            if (defaultValue instanceof List<?>) {
                String inner = raw.substring(raw.indexOf('[') + 1, raw.lastIndexOf(']')).trim();
                if (inner.isEmpty()) {
                    return Collections.emptyList();
                }
                List<Object> out = new ArrayList<>();
                for (String p : inner.split(",")) {
                    out.add(unquote(p.trim()));
                }
                return out;
            }
            if (defaultValue instanceof Boolean) {
                // Any text other than true (case ignored) parses to false and passes the Boolean
                // check, so a mistyped entry becomes false instead of being rejected; Forge
                // corrects a non-boolean entry back to the default.
                return Boolean.parseBoolean(raw);
            }
            if (defaultValue instanceof Integer) {
                return Integer.parseInt(raw);
            }
            if (defaultValue instanceof Double) {
                return Double.parseDouble(raw);
            }
            return unquote(raw);
        }

        private static Object unquote(String s) {
            if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
                return s.substring(1, s.length() - 1);
            }
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return s;
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            // An out-of-range entry fails this check, so the value stays as it was; Forge's range
            // values, this one and DoubleValue below, instead clamp such an entry to the nearest
            // bound, so 150 with range 0..100 becomes 100.
            super(defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, o -> o instanceof Double d && d >= min && d <= max);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(T defaultValue) {
            super(defaultValue, o -> defaultValue.getDeclaringClass().isInstance(o));
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        Object parse(String raw) {
            String s = raw.startsWith("\"") && raw.endsWith("\"") ? raw.substring(1, raw.length() - 1) : raw;
            // Enum.valueOf needs the exact constant name, so a name in another case throws,
            // readText catches it and the value is left unchanged; Forge's defineEnum matches
            // names ignoring case by default.
            return Enum.valueOf(type, s);
        }
    }
}
