// Stand-in for Paper's API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration implements ConfigurationSection {
    private final Map<Object, Object> map;
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    private YamlConfiguration(Map<Object, Object> map) {
        this.map = map;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            // Malformed YAML, or a top level that is not a map, throws out of here; Bukkit logs it
            // and returns an empty configuration.
            Map<Object, Object> map = new Yaml().load(reader);
            return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
    }

    private Object find(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            // Keys are matched as strings, so a YAML key loaded as a number, such as 1:, is not
            // found; Bukkit turns every loaded key into a string.
            value = value instanceof Map<?, ?> section ? section.get(key) : null;
        }
        return value;
    }

    private Object get(String path) {
        Object value = find(path);
        return value != null ? value : defaults.get(path);
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<Object, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<>());
            section = (Map<Object, Object>) section.get(keys[i]);
        }
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

    public boolean isSet(String path) {
        return find(path) != null;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        // The section shares this map but not the defaults; Bukkit's sections fall back to the
        // root's defaults.
        return get(path) instanceof Map<?, ?> section ? new YamlConfiguration((Map<Object, Object>) section) : null;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(String.valueOf(key));
            if (deep && value instanceof Map) {
                new YamlConfiguration((Map<Object, Object>) value).getKeys(true).forEach(child -> keys.add(key + "." + child));
            }
        });
        return keys;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach((path, value) -> {
                if (!isSet(path)) set(path, value);
            });
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options.header == null ? "" : options.header.replaceAll("(?m)^", "# ") + "\n";
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), header + new Yaml(dumper).dump(map));
    }
}
