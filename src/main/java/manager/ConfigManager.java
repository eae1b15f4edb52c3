/*
 * Serves message strings and boolean flags from the parsed config file; reloadConfig reparses it
 * from disk without adding defaults.
 */
package manager;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private File file = new File("plugins/VanishManager/config.yml");
    private YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public ConfigManager() {

    }

    // Gibt nicht Boolean zurück
    public String getPath(String path) {
        // Turns & colour codes into §, so &7Hi becomes §7Hi.
        return cfg.getString(path).replace("&", "§");
    }

    // Gibt Booolean zurück!
    public boolean isPath(String path) {
        return cfg.getBoolean(path);
    }

    public void reloadConfig() {
        cfg = YamlConfiguration.loadConfiguration(file);
    }


}
