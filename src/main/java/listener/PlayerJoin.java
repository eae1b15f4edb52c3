/*
 * Hides every currently vanished player from each player who joins, so vanish state set earlier
 * also applies to newcomers.
 */
package listener;

import main.Vanish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    private Vanish vanish = Vanish.getInstance();

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();

        // Delayed 10 ticks, half a second at 20 ticks per second; the vanish list is read when the
        // task fires, not at the moment of joining.
        Bukkit.getScheduler().runTaskLater(vanish, new Runnable() {
            @Override
            public void run() {
                checkPlayers(player);
            }
        }, 10L); // 1/2 Sekunde
    }

    private void checkPlayers(Player player) {
        if(vanish.getVanishManager().getVanishList().size() < 1) {
            return;
        }
        for(Player all : vanish.getVanishManager().getVanishList()) {
            player.hidePlayer(all);
        }
    }
}
