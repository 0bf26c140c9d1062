// Stand-in for Bukkit's API: only what iChat calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A chat line that a player sends; the message as the last listener leaves it is what is shown. */
public class AsyncPlayerChatEvent {

    private final Player player;
    private String message;

    public AsyncPlayerChatEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
