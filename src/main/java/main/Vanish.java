/*
 * Plugin entry point that writes default settings to plugins/VanishManager/config.yml, then
 * creates the shared ConfigManager and VanishManager and registers the command executor and the
 * join and quit listeners. Those classes reach the managers through the static getInstance
 * accessor. Vanish state lives only in the VanishManager created here, so its list starts empty on
 * every enable.
 */
package main;

import commands.PlayerVanish;

import java.io.File;

import listener.PlayerJoin;
import listener.PlayerQuit;

import manager.ConfigManager;
import manager.VanishManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Vanish extends JavaPlugin {
    private static Vanish instance;
    private ConfigManager configManager;
    private VanishManager vanishManager;

    public void onEnable() {
        // Set first, because PlayerVanish and the listeners read getInstance in their field
        // initializers when they are constructed below.
        instance = this;

        // Must run before the ConfigManager is created, since ConfigManager loads the file once in
        // its constructor and would otherwise miss defaults just written on a first start.
        loadConfig();

        Bukkit.getConsoleSender().sendMessage("§f§m------------------");
        Bukkit.getConsoleSender().sendMessage("§6" + getDescription().getName() + " wurde §aaktiviert");
        Bukkit.getConsoleSender().sendMessage("§6Author: §a" + getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");

        //Registering Manager
        configManager = new ConfigManager();
        vanishManager = new VanishManager();

        //Registering commands and listeners
        registerCommands();
        registerListener();
    }

    public void onDisable() {

        Bukkit.getConsoleSender().sendMessage("§f§m------------------");
        Bukkit.getConsoleSender().sendMessage("§6" + getDescription().getName() + " wurde §cdeaktiviert");
        Bukkit.getConsoleSender().sendMessage("§6Author: §a" + getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");

    }

    private void registerCommands() {
        // Each alias gets its own executor object, but both share the same managers through the
        // singleton.
        getCommand("vanish").setExecutor(new PlayerVanish());
        getCommand("v").setExecutor(new PlayerVanish());
    }

    private void registerListener() {
        Bukkit.getPluginManager().registerEvents(new PlayerJoin(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerQuit(), this);
    }

    private void loadConfig() {
        File file = new File("plugins/VanishManager/config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        cfg.addDefault("Messages.VanishAn", "&7Du bist nun &aim Vanish!");
        cfg.addDefault("Messages.VanishAus", "&7Du bist nun &cnicht mehr im Vanish!");
        cfg.addDefault("Messages.FalseArgs", "&7Benutze &6/vanish | /vanish list | /vanish reload");
        cfg.addDefault("Messages.VanishList", "&6Spieler im Vanish: ");
        cfg.addDefault("Messages.Reload", "&7Du hast die Config &aneu geladen!");
        cfg.addDefault("Messages.NoVanishPlayers", "&7Momentan ist &ckeiner im Vanish!");
        cfg.addDefault("Messages.NoPerms", "&cDazu hast du keine Rechte");
        cfg.addDefault("Messages.Perms", "vanishmanager.vanish");
        cfg.addDefault("VanishFly", false);
        // With copyDefaults set, save adds only keys missing from the file, so values an admin
        // already changed are kept.
        cfg.options().copyDefaults(true);
        try {
            cfg.save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public VanishManager getVanishManager() {
        return vanishManager;
    }

    public static Vanish getInstance() {
        return instance;
    }
}
