/*
 * Recolors or restyles each player's chat message by wrapping the text in a ChatColor code
 * followed by RESET, chosen by the player's name. The config key smart-saving picks where the
 * choice comes from. When it is true, the name is looked up in plugin.colorConfig and the stored
 * string is matched against format names. Otherwise the name is tested for membership in one
 * per-format collection on the plugin after another. Only the first match applies, a player with
 * no match keeps the message as typed, and the listener reads plugin state without ever writing
 * it.
 */
package me.fenvabex.ichat.Listeners;

import me.fenvabex.ichat.iChat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Handles AsyncPlayerChatEvent, which Bukkit can fire off the main server thread, so every lookup
 * below may run on that thread.
 */
public class ChatListener implements Listener {

    /**
     * The plugin instance supplies both the main config and the per-player format data, and both
     * are read on every chat message.
     */
    private iChat plugin;

    public ChatListener(iChat plugin) {
        this.plugin = plugin;
    }

    /**
     * Rewrites the message in place with setMessage, so later listeners and the final broadcast
     * see the formatted text.
     */
    @EventHandler
    public void onChatColorChange(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        // smart-saving is read again on each message, so the mode follows the config currently
        // held in memory without recreating the listener.
        if (plugin.getConfig().getBoolean("smart-saving") == true) {
            // The lookup key is the player's name, not a UUID; a player with no entry under that
            // name falls to the unchanged-message branch.
            if (plugin.colorConfig.contains(p.getName())) {
                // The comparison is exact and case-sensitive, so a stored value of gold or Gold
                // matches no branch and the message passes through unchanged. For example, if
                // Steve's stored value is GOLD and he types hi, the result is the GOLD code, then
                // hi, then the RESET code.
                if (plugin.colorConfig.getString(p.getName()).equals("BLACK")) {
                    // RESET is appended so the color or style ends with the message instead of
                    // carrying past it.
                    e.setMessage(ChatColor.BLACK + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("DARK_BLUE")){
                    e.setMessage(ChatColor.DARK_BLUE + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("DARK_GREEN")) {
                    e.setMessage(ChatColor.DARK_GREEN + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("DARK_AQUA")) {
                    e.setMessage(ChatColor.DARK_AQUA + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("DARK_RED")) {
                    e.setMessage(ChatColor.DARK_RED + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("DARK_PURPLE")) {
                    e.setMessage(ChatColor.DARK_PURPLE + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("GOLD")) {
                    e.setMessage(ChatColor.GOLD + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("GRAY")) {
                    e.setMessage(ChatColor.GRAY+ e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("DARK_GRAY")) {
                    e.setMessage(ChatColor.DARK_GRAY + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("BLUE")) {
                    e.setMessage(ChatColor.BLUE + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("GREEN")) {
                    e.setMessage(ChatColor.GREEN + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("AQUA")) {
                    e.setMessage(ChatColor.AQUA + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("RED")) {
                    e.setMessage(ChatColor.RED + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("LIGHT_PURPLE")) {
                    e.setMessage(ChatColor.LIGHT_PURPLE + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("YELLOW")) {
                    e.setMessage(ChatColor.YELLOW + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("WHITE")) {
                    e.setMessage(ChatColor.WHITE + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("MAGIC")) {
                    // MAGIC, BOLD, UNDERLINE, STRIKETHROUGH and ITALIC are text styles rather than
                    // colors, but they are applied the same way.
                    e.setMessage(ChatColor.MAGIC + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("BOLD")) {
                    e.setMessage(ChatColor.BOLD + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("UNDERLINE")) {
                    e.setMessage(ChatColor.UNDERLINE + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("STRIKETHROUGH")) {
                    e.setMessage(ChatColor.STRIKETHROUGH + e.getMessage() + ChatColor.RESET);
                } else if (plugin.colorConfig.getString(p.getName()).equals("ITALIC")) {
                    e.setMessage(ChatColor.ITALIC + e.getMessage() + ChatColor.RESET);
                }

            } else {
                // Leaves the text as typed when the player has no saved entry under their name.
                e.setMessage(e.getMessage());
            }
        } else {
            // The collections are checked in this fixed order and the chain stops at the first
            // hit. A name in both black and red therefore gets BLACK, and only one color or style
            // is ever applied, never a combination such as bold red.
            if (plugin.black.contains(p.getName())) {
                e.setMessage(ChatColor.BLACK + e.getMessage() + ChatColor.RESET);
            } else if (plugin.dark_blue.contains(p.getName())) {
                e.setMessage(ChatColor.DARK_BLUE + e.getMessage() + ChatColor.RESET);
            } else if (plugin.dark_green.contains(p.getName())) {
                e.setMessage(ChatColor.DARK_GREEN + e.getMessage() + ChatColor.RESET);
            } else if (plugin.dark_aqua.contains(p.getName())) {
                e.setMessage(ChatColor.DARK_AQUA + e.getMessage() + ChatColor.RESET);
            } else if (plugin.dark_red.contains(p.getName())) {
                e.setMessage(ChatColor.DARK_RED + e.getMessage() + ChatColor.RESET);
            } else if (plugin.dark_purple.contains(p.getName())) {
                e.setMessage(ChatColor.DARK_PURPLE + e.getMessage() + ChatColor.RESET);
            } else if (plugin.gold.contains(p.getName())) {
                e.setMessage(ChatColor.GOLD + e.getMessage() + ChatColor.RESET);
            } else if (plugin.gray.contains(p.getName())) {
                e.setMessage(ChatColor.GRAY + e.getMessage() + ChatColor.RESET);
            } else if (plugin.dark_gray.contains(p.getName())) {
                e.setMessage(ChatColor.DARK_GRAY + e.getMessage() + ChatColor.RESET);
            } else if (plugin.blue.contains(p.getName())) {
                e.setMessage(ChatColor.BLUE + e.getMessage() + ChatColor.RESET);
            } else if (plugin.green.contains(p.getName())) {
                e.setMessage(ChatColor.GREEN + e.getMessage() + ChatColor.RESET);
            } else if (plugin.aqua.contains(p.getName())) {
                e.setMessage(ChatColor.AQUA + e.getMessage() + ChatColor.RESET);
            } else if (plugin.red.contains(p.getName())) {
                e.setMessage(ChatColor.RED + e.getMessage() + ChatColor.RESET);
            } else if (plugin.light_purple.contains(p.getName())) {
                e.setMessage(ChatColor.LIGHT_PURPLE + e.getMessage() + ChatColor.RESET);
            } else if (plugin.yellow.contains(p.getName())) {
                e.setMessage(ChatColor.YELLOW + e.getMessage() + ChatColor.RESET);
            } else if (plugin.white.contains(p.getName())) {
                e.setMessage(ChatColor.WHITE + e.getMessage() + ChatColor.RESET);
            } else if (plugin.magic.contains(p.getName())) {
                // Styles are tested after every color, so a name that is in both a color set and a
                // style set such as bold gets only the color.
                e.setMessage(ChatColor.MAGIC + e.getMessage() + ChatColor.RESET);
            } else if (plugin.bold.contains(p.getName())) {
                e.setMessage(ChatColor.BOLD + e.getMessage() + ChatColor.RESET);
            } else if (plugin.underline.contains(p.getName())) {
                e.setMessage(ChatColor.UNDERLINE + e.getMessage() + ChatColor.RESET);
            } else if (plugin.strikethrough.contains(p.getName())) {
                e.setMessage(ChatColor.STRIKETHROUGH + e.getMessage() + ChatColor.RESET);
            } else if (plugin.italic.contains(p.getName())) {
                e.setMessage(ChatColor.ITALIC + e.getMessage() + ChatColor.RESET);
            } else {
                // No collection holds the name, so the message keeps its original text.
                e.setMessage(e.getMessage());
            }
        }
    }
}
