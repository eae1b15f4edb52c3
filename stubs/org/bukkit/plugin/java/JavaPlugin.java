// Stand-in for the Bukkit API (stubs/), with the server's part of loading a plug-in.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Reads plugin.yml, creates its main class with the commands it names, and enables it. */
    public static JavaPlugin enable() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.description = description;
        description.getCommands().forEach((name, command) -> plugin.commands.put(name, new PluginCommand(name, (String) command.get("usage"))));
        plugin.onEnable();
        return plugin;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
