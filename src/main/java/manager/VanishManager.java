/*
 * Keeps the in-memory list of vanished players and hands out the live list itself.
 */
package manager;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class VanishManager {

    private ArrayList<Player> vanishList = new ArrayList<>();

    public VanishManager() {

    }

    public ArrayList<Player> getVanishList() {
        return  vanishList;
    }

    /**
     * Does not check for duplicates; the command only adds after isVanish returned false.
     */
    public void setVanish(Player player) {
        vanishList.add(player);
    }

    public void unVanish(Player player) {
        vanishList.remove(player);
    }

    public boolean isVanish(Player player) {
        return vanishList.contains(player);
    }
}
