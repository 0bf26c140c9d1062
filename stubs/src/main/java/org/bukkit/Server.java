// Stand-in for Bukkit's API: only what iChat calls.
package org.bukkit;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    /** The online player of that name, in any case, or null. */
    Player getPlayer(String name);

    /** The folder whose jars replace the plug-ins' own at the next start. */
    File getUpdateFolderFile();
}
