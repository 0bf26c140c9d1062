/*
 * Implements /chat by matching one or two case-insensitive words to a ChatColor constant name,
 * checking a matching permission, and recording the choice under the player's name. Every stored
 * choice lives on the iChat instance passed to the constructor: either as a string value in
 * colorConfig or as membership in one of 21 name lists. The "smart-saving" flag is read on every
 * call to pick the store. In list mode, clearLists runs before each add so a name stays in one
 * list; the remove/reset branch undoes a choice in whichever store the flag currently selects.
 */
package me.fenvabex.ichat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /chat, which lets a player pick one chat color or format. The choice is stored in one of
 * two places, selected by the "smart-saving" config flag.
 */
public class Commands implements CommandExecutor {

	/**
	 * Shared state owned by the plugin instance; this class holds no storage of its own and reads
	 * every list and colorConfig through this reference at call time.
	 */
	private iChat plugin;
	/**
	 * The plugin reference must be non-null, since every branch below dereferences it. Because the
	 * lists are reached through it rather than copied, changes made here show up wherever else
	 * those plugin fields are read.
	 */
	public Commands(iChat plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Removes the given name from all 21 color and format lists, so the add that follows leaves
	 * the name in exactly one list. It touches only the lists, never colorConfig, and each
	 * list-mode selection below calls it before its own add.
	 */
	private void clearLists(String name){
		// The lists are gathered into a temporary Arrays.asList view only for iteration. Their
		// order does not matter here because every list is cleared. A new color list on the plugin
		// must be added both here and to the remove/reset chain, or a name could end up in two
		// lists.
		for(List<String> list : Arrays.asList(plugin.black, plugin.dark_blue, plugin.dark_green, plugin.dark_aqua,
				plugin.dark_red, plugin.dark_purple, plugin.gold, plugin.gray, plugin.dark_gray, plugin.blue,
				plugin.green, plugin.aqua, plugin.red, plugin.light_purple, plugin.yellow, plugin.white,
				plugin.magic, plugin.bold, plugin.strikethrough, plugin.underline, plugin.italic)){
			// removeAll with a singleton drops every copy of the name, not just the first. For
			// example, a list holding ["Steve", "Alex", "Steve"] becomes ["Alex"]. A name that is
			// absent leaves the list unchanged.
			list.removeAll(Collections.singleton(name));
		}
	}
	
	
	/**
	 * Reads at most two arguments: a color word, or "dark"/"light" followed by a color word. Words
	 * are matched case-insensitively, and extra arguments are ignored.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Only a console or other non-player sender leaves this null; it is read only after the
		// instanceof check below has confirmed a Player.
		Player player = sender instanceof Player ? (Player) sender : null;
		
		// The check uses the registered command name, not the typed label, so any alias of "chat"
		// also reaches this code.
		if(cmd.getName().equalsIgnoreCase("chat")){
			// A console or command block reaching /chat stops here, before args is inspected, so
			// no color is stored for a non-player.
			if(!(sender instanceof Player)){
				// This reply uses plugin.pr, while every player-facing reply below uses
				// plugin.pre.
				sender.sendMessage(plugin.pr + "You can only use this command as a Player!");
			}
			else{
				// This guard must stay before any read of args[0], or a bare "/chat" throws
				// ArrayIndexOutOfBoundsException.
				if(args.length == 0){
					// Nothing is stored or cleared on this path, so a bare "/chat" leaves any
					// earlier choice in place.
					player.sendMessage(plugin.pre + ChatColor.RED + "Invalid Arguments! Use /chat <color> !");
				}
				else{
					
					// Dark Colors
					if(args[0].equalsIgnoreCase("dark")){
						// "dark" and "light" need a second word. This check keeps the read of
						// args[1] below in bounds.
						if(args.length == 1){
							// Example: "/chat dark" has args.length 1 and ends here. "/chat DARK
							// Blue" passes, because both words are compared with equalsIgnoreCase.
							player.sendMessage(plugin.pre + ChatColor.RED + "Invalid Arguments! Use /chat <color> !");
						}
						else{
						// Permissions for the prefixed colors are "ichat.dark.<color>" or
						// "ichat.light.<color>". The one-word colors further down use
						// "ichat.<color>", so "gray" and "dark gray" are separate permissions.
						if(args[1].equalsIgnoreCase("blue")){
							// Worked case: "/chat dark blue" needs ichat.dark.blue. It then stores
							// "DARK_BLUE" under the player's name in smart-saving mode, or puts
							// the name in plugin.dark_blue in list mode.
							if(player.hasPermission("ichat.dark.blue")){
								// getBoolean returns false when the key is missing, so a config
								// without "smart-saving" uses the in-memory lists.
								if(plugin.getConfig().getBoolean("smart-saving") == true){
									// In smart-saving mode, colorConfig maps the player's name to
									// a single string. A later choice overwrites the earlier one.
									// The strings match org.bukkit.ChatColor constant names, for
									// example "DARK_BLUE" or "MAGIC".
									plugin.colorConfig.set(player.getName(), "DARK_BLUE");
									// Each set is followed by its own saveConfig call, so no later
									// step is relied on to keep the choice.
									plugin.colorConfig.saveConfig();
								}
								else{
									// In list mode the name first leaves every list, so a player
									// stands in one list at a time.
									clearLists(player.getName());
									// In list mode the smart-saving store is not touched. A
									// colorConfig entry written while the flag was on stays as it
									// was.
									plugin.dark_blue.add(player.getName());
								}
								// The success reply is sent after either store is updated, so both
								// modes answer the player the same way.
								player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Dark Blue'");
							}
							else{
								// On a denied permission nothing is cleared or written, so the
								// player's previous color, in either store, stays in effect.
								player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
							}
						}
						else if(args[1].equalsIgnoreCase("green")){
							if(player.hasPermission("ichat.dark.green")){
								if(plugin.getConfig().getBoolean("smart-saving") == true){
									plugin.colorConfig.set(player.getName(), "DARK_GREEN");
									plugin.colorConfig.saveConfig();
								}
								else{
									clearLists(player.getName());
									plugin.dark_green.add(player.getName());
								}
								player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Dark Green'");
							}
							else{
								player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
							}
						}
						else if(args[1].equalsIgnoreCase("aqua")){
							if(player.hasPermission("ichat.dark.aqua")){
								if(plugin.getConfig().getBoolean("smart-saving") == true){
									plugin.colorConfig.set(player.getName(), "DARK_AQUA");
									plugin.colorConfig.saveConfig();
								}
								else{
									clearLists(player.getName());
									plugin.dark_aqua.add(player.getName());
								}
								player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Dark Aqua'");
							}
							else{
								player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
							}
						}
						else if(args[1].equalsIgnoreCase("red")){
							if(player.hasPermission("ichat.dark.red")){
								if(plugin.getConfig().getBoolean("smart-saving") == true){
									plugin.colorConfig.set(player.getName(), "DARK_RED");
									plugin.colorConfig.saveConfig();
								}
								else{
									clearLists(player.getName());
									plugin.dark_red.add(player.getName());
								}
								player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Dark Red'");
							}
							else{
								player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
							}
						}
						else if(args[1].equalsIgnoreCase("purple")){
							if(player.hasPermission("ichat.dark.purple")){
								if(plugin.getConfig().getBoolean("smart-saving") == true){
									plugin.colorConfig.set(player.getName(), "DARK_PURPLE");
									plugin.colorConfig.saveConfig();
								}
								else{
									clearLists(player.getName());
									plugin.dark_purple.add(player.getName());
								}
								player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Dark Purple'");
							}
							else{
								player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
							}
						}
						else if(args[1].equalsIgnoreCase("gray")){
							// "dark gray" writes DARK_GRAY and uses the dark_gray list. A plain
							// "gray" further down writes GRAY to a different list, so the two are
							// separate choices.
							if(player.hasPermission("ichat.dark.gray")){
								if(plugin.getConfig().getBoolean("smart-saving") == true){
									plugin.colorConfig.set(player.getName(), "DARK_GRAY");
									plugin.colorConfig.saveConfig();
								}
								else{
									clearLists(player.getName());
									plugin.dark_gray.add(player.getName());
								}
								player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Dark Gray'");
							}
							else{
								player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
							}
						}
					}
				}
					//Bright Colors
					else if(args[0].equalsIgnoreCase("light")){
						// "light" has the same one-word guard as "dark", which keeps the args[1]
						// read below in bounds.
						if(args.length == 1){
							player.sendMessage(plugin.pre + ChatColor.RED + "Invalid Arguments! Use /chat <color> !");
						}
						else{
						// "purple" is the only second word handled after "light". "/chat light
						// blue" matches nothing, and "/chat purple" on its own falls to the final
						// invalid-arguments reply, because purple is reachable only as "dark
						// purple" or "light purple".
						if(args[1].equalsIgnoreCase("purple")){
							if(player.hasPermission("ichat.light.purple")){
								if(plugin.getConfig().getBoolean("smart-saving") == true){
									plugin.colorConfig.set(player.getName(), "LIGHT_PURPLE");
									plugin.colorConfig.saveConfig();
								}
								else{
									clearLists(player.getName());
									plugin.light_purple.add(player.getName());
								}
								player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Light Purple'");
							}
							else{
								player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
							}
						}
					  }
					}
					//Menu-Colors
					else if(args[0].equalsIgnoreCase("black")){
						// "black" and the colors after it are one-word arguments, so none of these
						// branches read args[1].
						if(player.hasPermission("ichat.black")){
							// The flag is looked up again on every command rather than cached in
							// this class, so each branch decides its store independently.
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "BLACK");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								// Same ordering as the prefixed colors: clear every list, then add
								// once, which gives this name a single entry in plugin.black.
								plugin.black.add(player.getName());	
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Black'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("gold")){
						// gold, gray, blue, green, aqua, red, yellow and white follow the black
						// pattern exactly. Only the permission node, the stored constant name and
						// the target list change.
						if(player.hasPermission("ichat.gold")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "GOLD");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.gold.add(player.getName());
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Gold'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("gray")){
						if(player.hasPermission("ichat.gray")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "GRAY");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.gray.add(player.getName());
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Gray'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("blue")){
						if(player.hasPermission("ichat.blue")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "BLUE");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.blue.add(player.getName());	
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Blue'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("green")){
						if(player.hasPermission("ichat.green")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "GREEN");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.green.add(player.getName());
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Green'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("aqua")){
						if(player.hasPermission("ichat.aqua")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "AQUA");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.aqua.add(player.getName());	
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Aqua'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("red")){
						if(player.hasPermission("ichat.red")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "RED");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.red.add(player.getName());
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Red'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("yellow")){
						if(player.hasPermission("ichat.yellow")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "YELLOW");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.yellow.add(player.getName());	
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Yellow'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("white")){
						if(player.hasPermission("ichat.white")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "WHITE");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.white.add(player.getName());	
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'White'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					//Misc
					else if(args[0].equalsIgnoreCase("magic")){
						// Formats such as magic, bold, strikethrough, underline and italic take
						// the same single slot as the colors. Choosing bold therefore replaces an
						// earlier red in either store rather than combining with it.
						if(player.hasPermission("ichat.magic")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "MAGIC");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.magic.add(player.getName());
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Magic'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("bold")){
						if(player.hasPermission("ichat.bold")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "BOLD");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.bold.add(player.getName());
							}
							// Bold writes the constant name "BOLD", which is then the player's
							// only stored value.
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Bold");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("strikethrough")){
						if(player.hasPermission("ichat.strikethrough")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "STRIKETHROUGH");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.strikethrough.add(player.getName());
							}
							// The permission node, the stored string and the list name all use the
							// full word strikethrough, the same word the player types.
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Strikethrough'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("underline")){
						if(player.hasPermission("ichat.underline")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "UNDERLINE");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.underline.add(player.getName());
							}
							// After this reply the name is in the underline list, or "UNDERLINE"
							// is stored in colorConfig, depending on the flag.
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Underline'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else if(args[0].equalsIgnoreCase("italic")){
						if(player.hasPermission("ichat.italic")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								plugin.colorConfig.set(player.getName(), "ITALIC");
								plugin.colorConfig.saveConfig();
							}
							else{
								clearLists(player.getName());
								plugin.italic.add(player.getName());	
							}
							player.sendMessage(plugin.pre + ChatColor.GREEN + "Your chatcolor has been changed to 'Italic'");
						}
						else{
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					//Misc
					else if(args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("reset")){
						// A single permission, ichat.remove, covers both the "remove" and "reset"
						// spellings.
						if(player.hasPermission("ichat.remove")){
							if(plugin.getConfig().getBoolean("smart-saving") == true){
								// Smart-saving mode checks only the player's name key in
								// colorConfig. The in-memory lists are not touched on this path.
								if(plugin.colorConfig.contains(player.getName())){
									// The reply is sent first, then the key is cleared and saved,
									// all inside the contains check. A player with no entry
									// therefore gets the message further down and no write
									// happens.
									player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
									// Setting a key to null in a Bukkit configuration removes that
									// key, so contains() is false afterwards.
									plugin.colorConfig.set(player.getName(), null);
									plugin.colorConfig.saveConfig();
								}
								else{
									// In smart-saving mode, a name found only in the in-memory
									// lists still gets this reply, since this path looks only at
									// colorConfig.
									player.sendMessage(plugin.pre + "You did not have an color set!");
								}
							}
							else if(plugin.black.contains(player.getName())){
								// List mode checks the lists in the same order as clearLists and
								// stops at the first list holding the name. remove(Object) drops
								// one entry. Each add above follows clearLists, so a name set
								// through this command has at most one entry in one list, and a
								// single removal clears it.
								plugin.black.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.dark_blue.contains(player.getName())){
								// Every branch in this chain follows the same pattern. Only the
								// first list containing the name is changed, and the same success
								// text is sent.
								plugin.dark_blue.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.dark_green.contains(player.getName())){
								plugin.dark_green.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.dark_aqua.contains(player.getName())){
								plugin.dark_aqua.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.dark_red.contains(player.getName())){
								plugin.dark_red.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.dark_purple.contains(player.getName())){
								plugin.dark_purple.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.gold.contains(player.getName())){
								plugin.gold.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.gray.contains(player.getName())){
								plugin.gray.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.dark_gray.contains(player.getName())){
								plugin.dark_gray.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.blue.contains(player.getName())){
								plugin.blue.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.green.contains(player.getName())){
								plugin.green.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.aqua.contains(player.getName())){
								plugin.aqua.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.red.contains(player.getName())){
								plugin.red.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.light_purple.contains(player.getName())){
								plugin.light_purple.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.yellow.contains(player.getName())){
								plugin.yellow.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.white.contains(player.getName())){
								plugin.white.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.magic.contains(player.getName())){
								plugin.magic.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.bold.contains(player.getName())){
								plugin.bold.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.strikethrough.contains(player.getName())){
								plugin.strikethrough.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.underline.contains(player.getName())){
								plugin.underline.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else if(plugin.italic.contains(player.getName())){
								plugin.italic.remove(player.getName());
								player.sendMessage(plugin.pre + ChatColor.GREEN + "You removed your chatcolor succesful!");
							}
							else{
								// In list mode, this is reached when none of the lists hold the
								// name.
								player.sendMessage(plugin.pre + "You did not have an color set!");
							}
						}
						else{
							// Without ichat.remove, neither store is read or changed, so the
							// current color stays.
							player.sendMessage(plugin.pre + ChatColor.RED + "You dont have permission to do that!");
						}
					}
					else{
						// An unrecognized first word ends up here. An unrecognized second word
						// after "dark" or "light" matches no branch and sends no reply.
						player.sendMessage(plugin.pre + ChatColor.RED + "Invalid Arguments! Use /chat <color> !");
					}
				}
			}
		}
		// Every path answers the sender itself, so Bukkit is never asked to send the usage text.
		return true;
	}
}
