/*
 * Handles the /ichat command: "set" stores chat colors for the player who runs it, "setplayer"
 * stores them for another online player, and "help" lists both forms. Both setting branches parse
 * each color argument either as an & code or as a ChatColor name, and stop the whole command at
 * the first bad argument. They then check one permission per color before changing anything.
 * Accepted colors are written by enum name under the player's UUID in the plugin's player config,
 * saved to disk, and mirrored into the plugin's playerColors map.
 */
package me.fenvabex.ichat;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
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
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Invalid arguments! Use /ichat help for help");
            return true;
        }

        if (args[0].equalsIgnoreCase("set")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "You can only change your own chat color as a player! Please use /ichat setplayer <player> <color> [color] to set the color of someone else");
                return true;
            }

            Player p = (Player) sender;

            // Allows the subcommand plus at most two colors; with only "set" the colors array is
            // empty and an empty list is stored.
            if(args.length > 3) {
                p.sendMessage(ChatColor.RED + "Invalid arguments! Use /ichat set <color> [color]");
                return true;
            }

            // Slot i-1 holds argument i, because args[0] is the subcommand itself and is skipped
            // by the loop.
            ChatColor[] colors = new ChatColor[args.length - 1];

            for(int i = 0; i < args.length; i++) {
                if(i != 0) {
                    String arg = args[i].trim();
                    // An argument such as &c is looked up by its code character, so &c gives RED.
                    // Anything else is taken as an enum name, so dark_blue becomes DARK_BLUE, and
                    // an unknown name makes valueOf throw.
                    if(arg.startsWith("&")) {
                        try {
                            colors[i - 1] = ChatColor.getByChar(arg.substring(1));
                        } catch(Exception ex) {
                            p.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            plugin.getLogger().log(Level.INFO, "Stacktrace: " + ex);
                            return true;
                        }
                        // Unknown color codes yield null instead of an exception
                        if(colors[i - 1] == null) {
                            p.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            return true;
                        }
                    } else {
                        try {
                            colors[i - 1] = ChatColor.valueOf(arg.toUpperCase());
                        } catch(Exception ex) {
                            p.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            return true;
                        }
                    }
                }
            }

            List<String> tempList = new ArrayList<>();
            // Permissions are checked only after every argument has parsed, and the first missing
            // one ends the command before the config or the map changes; for example, RED needs
            // ichat.color.red.
            for(ChatColor color : colors) {
                if(!p.hasPermission("ichat.color." + color.name().toLowerCase())) {
                    p.sendMessage(ChatColor.RED + "You don't have permission to use that color!");
                    return true;
                }
                tempList.add(color.name());
            }
            // The config keeps the names from name(), which onEnable turns back into colors with
            // valueOf. The in-memory entry is replaced by a new PlayerChatColors.
            plugin.getPlayerConfig().set(p.getUniqueId().toString(), tempList);
            plugin.savePlayerConfig();
            PlayerChatColors pcc = new PlayerChatColors();
            pcc.set(colors);
            plugin.playerColors.put(p.getUniqueId(), pcc);
            p.sendMessage(ChatColor.GREEN + "Colors set!");
        } else if(args[0].equalsIgnoreCase("setplayer")) {
            // Needs the target name plus one or two colors, so args must be 3 or 4 long.
            if((args.length < 3) || (args.length > 4)) {
                sender.sendMessage(ChatColor.RED + "Invalid arguments! Use /ichat setplayer <player> <color> [color]");
                return true;
            }
            Player target = Bukkit.getPlayer(args[1]);

            if(target == null || !target.isOnline()) {
                sender.sendMessage(ChatColor.RED + "This player is not online!");
                return true;
            }
            // Colors start at args[2], so slot i-2 holds argument i.
            ChatColor[] colors = new ChatColor[args.length - 2];

            for(int i = 0; i < args.length; i++) {
                if(i >= 2) {
                    String arg = args[i].trim();
                    if(arg.startsWith("&")) {
                        try {
                            colors[i - 2] = ChatColor.getByChar(arg.substring(1));
                        } catch(Exception ex) {
                            sender.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            plugin.getLogger().log(Level.INFO, "Stacktrace: " + ex);
                            return true;
                        }
                        // Unknown color codes yield null instead of an exception
                        if(colors[i - 2] == null) {
                            sender.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            return true;
                        }
                    } else {
                        try {
                            colors[i - 2] = ChatColor.valueOf(arg.toUpperCase());
                        } catch(Exception ex) {
                            sender.sendMessage(ChatColor.RED + arg + " is not a valid chat color!");
                            return true;
                        }
                    }
                }
            }
            List<String> tempList = new ArrayList<>();
            for(ChatColor color : colors) {
                // The permission checked is the sender's, not the target's, under a separate node;
                // for example, GOLD needs ichat.player.color.gold.
                if(!sender.hasPermission("ichat.player.color." + color.name().toLowerCase())) {
                    sender.sendMessage(ChatColor.RED + "You don't have permission to use that color!");
                    return true;
                }
                tempList.add(color.name());
            }
            plugin.getPlayerConfig().set(target.getUniqueId().toString(), tempList);
            plugin.savePlayerConfig();
            PlayerChatColors pcc = new PlayerChatColors();
            pcc.set(colors);
            plugin.playerColors.put(target.getUniqueId(), pcc);
            sender.sendMessage(ChatColor.GREEN + target.getName() + "'s colors set!");
            // The target is known to be online from the check above, so both sides are told.
            target.sendMessage(ChatColor.GREEN + "Your chat colors have been changed by " + sender.getName());
        } else if(args[0].equalsIgnoreCase("help")) {
            sender.sendMessage(ChatColor.AQUA + "<==" + ChatColor.GREEN + " iChat help " + ChatColor.AQUA + "==>");
            sender.sendMessage(ChatColor.GREEN + "/ichat set <color> [color] " + ChatColor.DARK_AQUA + "Change your own chat color");
            sender.sendMessage(ChatColor.GREEN + "/ichat setplayer <player> <color> [color] " + ChatColor.DARK_AQUA + "Change <player>'s chat color");
            sender.sendMessage(ChatColor.AQUA + "<==" + ChatColor.GREEN + " iChat help " + ChatColor.AQUA + "==>");
        }

        return true;
    }
    
}
