/*
 * Plugin entry point that registers the /ichat and /chat executors and two chat listeners, then
 * rebuilds the playerColors map from playerdata.yml. In that file each key is a player UUID and
 * each value is a list of ChatColor enum names. The map and the player config are shared with
 * CommandHandler, which updates both when colors are set. After loading, it may ask the Updater
 * for a newer release and, depending on config, download it or log where to get it.
 */
package me.fenvabex.ichat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import me.fenvabex.ichat.Listeners.ChatListener;
import me.fenvabex.ichat.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class iChat extends JavaPlugin {
    
    /**
     * Keyed by player UUID, filled once in onEnable and replaced per player by CommandHandler. A
     * concurrent map lets it be read and written from different threads without extra locking.
     */
    public ConcurrentHashMap<UUID, PlayerChatColors> playerColors = new ConcurrentHashMap<>();
    
    /**
     * Both fields are set when the plugin object is built, before onEnable, so the file is read
     * here once; if it does not exist yet, the configuration starts empty.
     */
    private File playerData = new File(this.getDataFolder() + "/playerdata.yml");
    private FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(playerData);

    // Message prefixes of /chat: pr for the console, pre for players.
    public String pr = "[iChat] ";
    public String pre = ChatColor.AQUA + "[iChat] ";

    // With smart-saving on, /chat keeps each player's choice by name in colors.yml.
    public ColorConfig colorConfig = new ColorConfig(this, new File(this.getDataFolder() + "/colors.yml"));

    // With smart-saving off, /chat adds the player's name to the list of the chosen color.
    public List<String> black = new ArrayList<>();
    public List<String> dark_blue = new ArrayList<>();
    public List<String> dark_green = new ArrayList<>();
    public List<String> dark_aqua = new ArrayList<>();
    public List<String> dark_red = new ArrayList<>();
    public List<String> dark_purple = new ArrayList<>();
    public List<String> gold = new ArrayList<>();
    public List<String> gray = new ArrayList<>();
    public List<String> dark_gray = new ArrayList<>();
    public List<String> blue = new ArrayList<>();
    public List<String> green = new ArrayList<>();
    public List<String> aqua = new ArrayList<>();
    public List<String> red = new ArrayList<>();
    public List<String> light_purple = new ArrayList<>();
    public List<String> yellow = new ArrayList<>();
    public List<String> white = new ArrayList<>();
    public List<String> magic = new ArrayList<>();
    public List<String> bold = new ArrayList<>();
    public List<String> strikethrough = new ArrayList<>();
    public List<String> underline = new ArrayList<>();
    public List<String> italic = new ArrayList<>();

    private Updater updater;
    /**
     * Passed unchanged to both Updater constructions in onEnable.
     */
    private final int ID = 75322;
    
    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        // The data folder must exist before savePlayerConfig runs, because on a first run that
        // call creates playerdata.yml inside it.
        this.getDataFolder().mkdir();
        this.savePlayerConfig();
        // Both command names must be declared in the plugin descriptor, or getCommand returns null
        // here.
        getCommand("ichat").setExecutor(new CommandHandler(this));
        getCommand("chat").setExecutor(new Commands(this));
        Bukkit.getServer().getPluginManager().registerEvents(new ChatHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ChatListener(this), this);
        
        // This loads all the colors set by the players.
        for(String uuid : this.getPlayerConfig().getKeys(false)) {
            PlayerChatColors pcc = new PlayerChatColors();
            List<String> colorList = this.getPlayerConfig().getStringList(uuid);
            ChatColor[] colors = new ChatColor[colorList.size()];
            for(int i = 0; i < colorList.size(); i++) {
                // Reverses the name() values that CommandHandler stored, so "DARK_BLUE" becomes
                // DARK_BLUE. A name that is not a ChatColor constant throws and stops the rest of
                // onEnable.
                colors[i] = ChatColor.valueOf(colorList.get(i).toUpperCase());
            }
            pcc.set(colors);
            // The key must be a UUID string as CommandHandler writes it, or fromString throws.
            playerColors.put(UUID.fromString(uuid), pcc);
        }

        // Missing updater keys default to true, so checking and downloading stay on unless the
        // config turns them off.
        if(getConfig().getBoolean("updater.auto-update", true)) {
            // NO_DOWNLOAD only checks for a newer file; if one exists and auto-download is on, a
            // second Updater with NO_VERSION_CHECK fetches it. Results other than UPDATE_AVAILABLE
            // and NO_UPDATE log nothing.
            updater = new Updater(this, ID, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
            if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
                if(getConfig().getBoolean("updater.auto-download", true)) {
                    getLogger().log(Level.INFO, updater.getLatestName() + " is now available! Downloading now...");
                    new Updater(this, ID, this.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
                    getLogger().log(Level.INFO, "Please restart/reload your server to use the latest version of iChat");
                } else {
                    getLogger().log(Level.INFO, updater.getLatestName() + " is now available! Consider updating for the latest bug fixes and newest features.");
                    getLogger().log(Level.INFO, "Get it now: " + updater.getLatestFileLink());
                }
            } else if(updater.getResult() == Updater.UpdateResult.NO_UPDATE) {
                getLogger().log(Level.INFO, "iChat is up-to-date!");
            }
        }


    }
    
    public FileConfiguration getPlayerConfig() {
        return playerConfig;
    }
    
    /**
     * When playerdata.yml exists, the whole in-memory config is written over it, and an
     * IOException is only logged. When it is missing, this call only creates an empty file and
     * does not write playerConfig, so data reaches disk on the next call.
     */
    public void savePlayerConfig() {
        if(playerData.exists()) {
            try {
                playerConfig.save(playerData);
            } catch(IOException ex) {
                this.getLogger().log(Level.SEVERE, "Could not save playerdata.yml! Please check the stacktrace for more information");
                this.getLogger().log(Level.INFO, "Stacktrace: " + ex);
            }
        } else {
            try {
                playerData.createNewFile();
            } catch(IOException ex) {
                this.getLogger().log(Level.SEVERE, "Could not create playerdata.yml! Please check the stacktrace for more information");
                this.getLogger().log(Level.INFO, "Stacktrace: " + ex);
            }
        }
    }
    
}
