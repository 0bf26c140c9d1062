/*
 * Prefixes each chat message from a player with stored colors with that player's color code and
 * then their format code, so DARK_RED and BOLD put "§4§l" before the text.
 */
package me.fenvabex.ichat;

import java.util.logging.Level;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatHandler implements Listener {

    private iChat plugin;

    public ChatHandler(iChat plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        if(plugin.playerColors.containsKey(e.getPlayer().getUniqueId())) {
            plugin.getLogger().log(Level.INFO, "Found!");
            e.setMessage(plugin.playerColors.get(e.getPlayer().getUniqueId()).getChatColors() + e.getMessage());
        }
    }

}
