/*
 * Turns vanish off for a player who leaves, removing them from the in-memory list and showing them
 * again to everyone still online, so the list does not keep players who have left.
 */
package listener;

import main.Vanish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

    private Vanish vanish = Vanish.getInstance();

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();

        if(vanish.getVanishManager().isVanish(player)) {
            vanish.getVanishManager().unVanish(player);
            for (Player all : Bukkit.getOnlinePlayers()) {
                all.showPlayer(player);
            }
        }
    }
}
