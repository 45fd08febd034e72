// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A flat YAML map of keys to values, with defaults behind it. */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(File file, InputStream defaultsIn) {
        try (InputStream in = defaultsIn) {
            defaults.putAll(new Yaml().load(in));
            if (file.exists()) {
                values.putAll(new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Paths are not split on dots, unlike Bukkit, which reads a dotted path as nested sections.
     */
    public int getInt(String path) {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void save(File file) {
        Map<String, Object> saved = new LinkedHashMap<>(values);
        if (options.copyDefaults) {
            defaults.forEach(saved::putIfAbsent);
        }
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(dumperOptions).dump(saved, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
