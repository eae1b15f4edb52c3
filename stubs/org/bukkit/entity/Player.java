// Stand-in for the Bukkit API (stubs/): a player on the stand-in server, whose
// messages are printed with its name.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Set<String> hidden = new HashSet<>();
    private boolean allowFlight;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void grantPermission(String node) {
        permissions.add(node);
    }

    /**
     * Only granted nodes count here, unlike Bukkit, where operator status and plugin.yml defaults
     * can also grant a node.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void hidePlayer(Player player) {
        hidden.add(player.getName());
    }

    public void showPlayer(Player player) {
        hidden.remove(player.getName());
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.getName());
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }
}
