/*
 * Handles the vanish command for players. With no argument it toggles the sender's vanish state
 * through the plugin's vanish manager, hides or shows the sender to each online player, and sets
 * flight when the VanishFly config check holds. With "list" it prints the players the vanish
 * manager holds, and with "reload" it reloads the configuration. Every message text, and the
 * permission node itself, is read from the config manager by key.
 */
package commands;

import java.util.ArrayList;

import main.Vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerVanish implements CommandExecutor {

    /**
     * Fetched once when the executor is built, so Vanish.getInstance() must already return the
     * plugin at that point.
     */
    private Vanish vanish = Vanish.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders such as the console are turned away here, before the cast to Player
        // below.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Du bist kein Player!");
            return true;
        }
        Player player = (Player) sender;
        // Both names are checked, so an alias registered as "v" reaches the same handling.
        if (cmd.getName().equalsIgnoreCase("vanish") || cmd.getName().equalsIgnoreCase("v")) {
            //Hat der Player keine Perm
            if (!player.hasPermission(vanish.getConfigManager().getPath("Messages.Perms"))) {
                player.sendMessage(vanish.getConfigManager().getPath("Messages.NoPerms"));
                return true;
            }

            // /vanish
            if (args.length == 0) {
                // Ist der Spieler schon im Vanish?
                if (!vanish.getVanishManager().isVanish(player)) {
                    player.sendMessage(vanish.getConfigManager().getPath("Messages.VanishAn"));
                    vanish.getVanishManager().setVanish(player);
                    // Only players online at this moment are hidden; nothing here hides the sender
                    // from players who join later.
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.hidePlayer(player);
                    }
                    // Both branches return true; flight is only granted when isPath("VanishFly")
                    // is true.
                    if (vanish.getConfigManager().isPath("VanishFly")) {
                        player.setAllowFlight(true);
                        return true;
                    } else {
                        return true;
                    }
                } else { // Der Spieler ist schon im Vanish und will den Vanish wieder entfernen
                    player.sendMessage(vanish.getConfigManager().getPath("Messages.VanishAus"));
                    vanish.getVanishManager().unVanish(player);
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.showPlayer(player);
                    }
                    // Flight is revoked when leaving vanish whenever VanishFly holds, even if the
                    // player could fly before vanishing.
                    if (vanish.getConfigManager().isPath("VanishFly")) {
                        player.setAllowFlight(false);
                        return true;
                    } else {
                        return true;
                    }
                }
            } else if (args.length == 1) {// /vanish ?
                if (args[0].equalsIgnoreCase("list")) {
                    ArrayList<String> vanishPlayers = new ArrayList<>();
                    for(Player all : vanish.getVanishManager().getVanishList()) {
                        // Names are wrapped in color codes, so vanished players A and B print
                        // through ArrayList.toString as "[§eA§f, §eB§f]".
                        vanishPlayers.add("§e" + all.getName() + "§f");
                    }
                    // With nobody vanished, NoVanishPlayers is sent instead of printing an empty
                    // "[]".
                    if(vanishPlayers.size() < 1) {
                        player.sendMessage(vanish.getConfigManager().getPath("Messages.NoVanishPlayers"));
                        return true;
                    }
                    player.sendMessage(vanish.getConfigManager().getPath("Messages.VanishList"));
                    player.sendMessage(vanishPlayers.toString());
                    return true;
                } else if (args[0].equalsIgnoreCase("reload")) {
                    // The confirmation is sent before the reload, so its text comes from the
                    // config as it was before reloading.
                    player.sendMessage(vanish.getConfigManager().getPath("Messages.Reload"));
                    vanish.getConfigManager().reloadConfig();
                    return true;
                } else {
                    player.sendMessage(vanish.getConfigManager().getPath("Messages.FalseArgs"));
                    return true;
                }
            } else {
                // This branch does not return, so it falls through to return false and Bukkit also
                // shows the usage.
                player.sendMessage(vanish.getConfigManager().getPath("Messages.FalseArgs"));
            }
        }

        // Returning false makes Bukkit show the command's usage. This is reached only for two or
        // more arguments.
        return false;
    }
}
