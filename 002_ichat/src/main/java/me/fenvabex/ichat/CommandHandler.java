/*
 * Handles /ichat for players by parsing one or two arguments into chat colors and checking a
 * permission for each. Only if all of them pass are the color names saved under the player's UUID
 * in the plugin's player config and put into the in-memory map that the chat listener reads.
 */
package me.fenvabex.ichat;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {

    private iChat plugin;

    public CommandHandler(iChat plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {

        // Only the ichat command is handled, and every path returns true, so the server never
        // prints the command's usage text.
        if(cmd.getName().equalsIgnoreCase("ichat")) {
            if(!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "You can only change your chat color as a player!");
                return true;
            }

            Player p = (Player) sender;

            // Accepts one or two arguments, such as a color plus a format, as in /ichat red bold.
            if(args.length == 0 || args.length > 2) {
                //Invalid args
                p.sendMessage(ChatColor.RED + "Invalid arguments! Please use the following format: /ichat <color> [color]");
                return true;
            } else {
                //Get colors
                ChatColor[] colors = new ChatColor[args.length];
                for(int i = 0; i < args.length; i++) {
                    String arg = args[i].trim();
                    if(arg.startsWith("&")) {
                        //Color code
                        try {
                            // The text after '&' is looked up as a code, so "&4" gives DARK_RED;
                            // any exception thrown here is reported as an invalid color.
                            colors[i] = ChatColor.getByChar(arg.substring(1));
                        } catch(Exception ex) {
                            p.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            plugin.getLogger().log(Level.INFO, "Stacktrace: " + ex);
                            return true;
                        }
                        //Unknown color codes yield null
                        if(colors[i] == null) {
                            p.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            return true;
                        }
                    } else {
                        //Name
                        try {
                            // Names match the enum constants in any case, so "dark_red" becomes
                            // DARK_RED; an unknown name makes valueOf throw.
                            colors[i] = ChatColor.valueOf(arg.toUpperCase());
                        } catch(Exception ex) {
                            p.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            return true;
                        }
                    }
                }
                //Check permissions
                List<String> tempList = new ArrayList<String>();
                for(ChatColor color : colors) {
                    // Each color needs its own permission node built from its lowercase name, such
                    // as ichat.color.dark_red, and one failure aborts before anything is saved.
                    if(!p.hasPermission("ichat.color." + color.name().toLowerCase())) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use that color!");
                        return true;
                    }
                    // Names are stored instead of codes because iChat.onEnable reads them back
                    // with ChatColor.valueOf.
                    tempList.add(color.name());
                }

                plugin.getPlayerConfig().set(p.getUniqueId().toString(), tempList);
                plugin.savePlayerConfig();

                PlayerChatColors pcc = new PlayerChatColors();

                // Colors are applied in argument order, so the last color and the last format
                // given are the ones kept.
                pcc.set(colors);

                plugin.playerColors.put(p.getUniqueId(), pcc);

                p.sendMessage(ChatColor.GREEN + "Colors set!");
            }
        }

        return true;
    }

}
