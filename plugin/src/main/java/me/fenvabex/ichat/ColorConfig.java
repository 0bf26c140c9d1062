/*
 * Keeps each player's /chat choice in a YAML file: the constructor loads the file once, set,
 * contains and getString work only on that in-memory copy, and nothing reaches the disk until
 * saveConfig is called.
 */
package me.fenvabex.ichat;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Where smart-saving keeps each player's /chat choice, a ChatColor name under the player's name,
 * in a file of the data folder.
 */
public class ColorConfig {

    private iChat plugin;
    private File file;
    private FileConfiguration config;

    public ColorConfig(iChat plugin, File file) {
        this.plugin = plugin;
        this.file = file;
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public void set(String name, String color) {
        config.set(name, color);
    }

    public boolean contains(String name) {
        return config.contains(name);
    }

    public String getString(String name) {
        return config.getString(name);
    }

    public void saveConfig() {
        try {
            // A failed write is only logged and swallowed, so the caller carries on and the
            // in-memory values stay ahead of the file until a later save succeeds.
            config.save(file);
        } catch(IOException ex) {
            plugin.getLogger().log(Level.SEVERE, "Could not save " + file.getName() + "! Please check the stacktrace for more information");
            plugin.getLogger().log(Level.INFO, "Stacktrace: " + ex);
        }
    }

}
