// Stand-in for the Bukkit API (stubs/): a YAML file read and written with SnakeYAML,
// where a dotted path such as Messages.Perms leads into nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class YamlConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration cfg = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            cfg.root = new Yaml().load(reader);
        } catch (IOException e) {
            // A missing file is an empty configuration.
        }
        if (cfg.root == null) {
            cfg.root = new LinkedHashMap<>();
        }
        return cfg;
    }

    /**
     * Lookups ignore values passed to addDefault, unlike Bukkit, where getString and getBoolean
     * fall back to them when a path is missing.
     */
    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Options options() {
        return options;
    }

    public void save(File file) throws IOException {
        defaults.forEach((path, value) -> {
            if (options.copyDefaults && get(path) == null) {
                Map<String, Object> section = root;
                String[] keys = path.split("\\.");
                for (int i = 0; i < keys.length - 1; i++) {
                    section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
                }
                section.put(keys[keys.length - 1], value);
            }
        });
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(dumperOptions).dump(root, writer);
        }
    }

    public static class Options {
        private boolean copyDefaults;

        public void copyDefaults(boolean value) {
            copyDefaults = value;
        }
    }
}
