// Bukkit stand-in (stubs/), not the real API or server: the running server behind the static calls.
// Its main loads plugin.yml, enables the main class, then takes the console lines that the README
// lists until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final CommandSender console = message -> System.out.println(message);
    private static Map<String, Player> players;
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;
    private static JavaPlugin plugin;

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Starts a new server, with the plug-in enabled and nobody online. */
    public static void start() throws ReflectiveOperationException {
        players = new LinkedHashMap<>();
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        plugin = JavaPlugin.enable();
    }

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                console(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Cannot do '" + line + "': " + e);
            }
        }
        plugin.onDisable();
    }

    public static void console(String line) {
        String[] words = line.split(" +");
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "/" -> dispatch(console, line);
            case "join" -> {
                players.put(words[1], new Player(words[1]));
                pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
            }
            case "quit" -> pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
            case "grant" -> players.get(words[1]).grantPermission(words[2]);
            case "tick" -> scheduler.tick(Integer.parseInt(words[1]));
            case "" -> { }
            case "who" -> players.values().forEach(player -> System.out.println(player.getName() + " sees "
                    + players.values().stream().filter(other -> other != player && player.canSee(other)).map(Player::getName).toList()
                    + ", may fly: " + player.getAllowFlight()));
            default -> dispatch(players.get(words[0]), line.substring(words[0].length()).trim());
        }
    }

    private static void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" +");
        // An unknown command name ends in a NullPointerException here, unlike a Bukkit server,
        // which answers with an unknown-command message.
        plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
