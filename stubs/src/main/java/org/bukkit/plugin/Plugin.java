// Stand-in for Bukkit's API: only what iChat calls.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

    PluginDescriptionFile getDescription();

    Server getServer();

    Logger getLogger();
}
