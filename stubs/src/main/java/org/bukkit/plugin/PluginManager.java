// Stand-in for Bukkit's API: only what iChat calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    /** The listener's @EventHandler methods are called with each event that the server fires. */
    void registerEvents(Listener listener, Plugin plugin);
}
