// Stand-in for a Bukkit server's players, played from the console.
package stub;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ConsolePlayer extends ConsoleSender implements Player {

    public ConsolePlayer(String name, Set<String> permissions, PrintStream out) {
        super(name, permissions, out);
    }

    /** As an offline-mode server gives it: the same name always has the same UUID. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean isOnline() {
        return Bukkit.getPlayer(getName()) == this;
    }
}
