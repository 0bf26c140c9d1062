/*
 * Keeps each player's chosen chat colors in playerdata.yml, which maps a UUID to a list of
 * ChatColor names. onEnable rebuilds the in-memory playerColors map from that file and registers
 * the /ichat executor and the chat listener. Both get this instance, so the command can write the
 * config and the map while the listener reads the map.
 */
package me.fenvabex.ichat;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class iChat extends JavaPlugin {

    /**
     * Keyed by player UUID; CommandHandler replaces entries here and ChatHandler reads them on
     * each chat message.
     */
    public HashMap<UUID, PlayerChatColors> playerColors = new HashMap<UUID, PlayerChatColors>();

    private File playerData = new File(getDataFolder() + "/playerdata.yml");
    /**
     * Loaded once when the plugin object is constructed, before onEnable runs.
     */
    private FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(playerData);

    @Override
    public void onEnable() {
        //Init my variables
        getDataFolder().mkdir();
        // On first run this only creates the empty file; otherwise it writes back the config that
        // was just loaded.
        savePlayerConfig();
        //Init my methods
        getCommand("ichat").setExecutor(new CommandHandler(this));
        Bukkit.getServer().getPluginManager().registerEvents(new ChatHandler(this), this);
        //Load stored colors per player
        for(String uuid : getPlayerConfig().getKeys(false)) {
            PlayerChatColors pcc = new PlayerChatColors();
            List<String> colorList = getPlayerConfig().getStringList(uuid);
            ChatColor[] colors = new ChatColor[colorList.size()];
            for(int i = 0; i < colorList.size(); i++) {
                colors[i] = ChatColor.valueOf(colorList.get(i).toUpperCase());
            }
            pcc.set(colors);
            playerColors.put(UUID.fromString(uuid), pcc);
        }
    }

    //get customized playerdata
    public FileConfiguration getPlayerConfig() {
        return this.playerConfig;
    }

    //save player config if it exists, create if it does not
    public void savePlayerConfig() {
        if(playerData.exists()) {
            try {
                getPlayerConfig().save(playerData);
            } catch(IOException ex) {
                getLogger().log(Level.SEVERE, "Could not save playerdata.yml! Please check the stacktrace for more information");
                getLogger().log(Level.INFO, "Stacktrace: " + ex);
            }
        } else {
            try {
                playerData.createNewFile();
            } catch(IOException ex) {
                getLogger().log(Level.SEVERE, "Could not create playerdata.yml! Please check the stacktrace for more information");
                getLogger().log(Level.INFO, "Stacktrace: " + ex);
            }
        }
    }

}
