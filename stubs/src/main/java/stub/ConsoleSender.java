// Stand-in for a Bukkit server's command senders: what is sent to one is printed with its name.
package stub;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class ConsoleSender implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;

    /** permissions null: every permission, as the console has. */
    public ConsoleSender(String name, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions == null || permissions.contains(node);
    }
}
