// Stand-in for Bukkit's API: only what iChat calls.
package org.bukkit.event;

public interface Listener {
}
