// Stand-in for a Bukkit server: loads one plug-in jar, enables it and plays its players from text lines.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

/**
 * Lines it takes:
 *   join NAME [PERMISSION...]   a player comes online with those permissions
 *   NAME /COMMAND [ARGS]        a player (or "console") runs a command
 *   NAME MESSAGE                a player chats: the line is printed as the listeners leave it
 *   quit
 * Every message sent to a player or the console, and every log line of the plug-in, is printed.
 */
public class ConsoleServer implements Server, PluginManager {

    private final File pluginFile;
    private final PrintStream out;
    private final ConsoleSender console;
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public ConsoleServer(File pluginFile, PrintStream out) throws Exception {
        this.pluginFile = pluginFile;
        this.out = out;
        console = new ConsoleSender("CONSOLE", null, out);
        Bukkit.setServer(this);
        plugin = new PluginClassLoader(this, pluginFile).getPlugin();
        final String name = plugin.getDescription().getName();
        plugin.getLogger().setUseParentHandlers(false);
        plugin.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + name + "] " + record.getLevel() + ": " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        plugin.onEnable();
    }

    /** Runs one line; false once it is "quit". */
    public boolean handle(String line) throws Exception {
        String[] words = line.trim().split("\\s+", 2);
        if(words[0].equals("quit")) {
            return false;
        }
        if(words.length < 2) {
            if(!words[0].isEmpty()) {
                out.println("Use: join NAME [PERMISSION...] | NAME /COMMAND [ARGS] | NAME MESSAGE | quit");
            }
            return true;
        }
        if(words[0].equals("join")) {
            String[] join = words[1].split("\\s+");
            Player player = new ConsolePlayer(join[0], new HashSet<>(Arrays.asList(join).subList(1, join.length)), out);
            players.put(join[0].toLowerCase(), player);
            out.println(join[0] + " joined the game");
            return true;
        }
        CommandSender sender = words[0].equalsIgnoreCase("console") ? console : getPlayer(words[0]);
        if(sender == null) {
            out.println(words[0] + " is not online");
        } else if(words[1].startsWith("/")) {
            dispatch(sender, words[1].substring(1));
        } else if(sender instanceof Player) {
            chat((Player) sender, words[1]);
        } else {
            out.println("The console only runs commands");
        }
        return true;
    }

    /** As a server splits a command line: on each single space. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(parts[0]);
        if(command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        }
    }

    private void chat(Player player, String message) throws Exception {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        // Handlers run in registration order and cancellation is never checked, unlike Bukkit,
        // which orders them by EventPriority and skips ignoreCancelled ones; the line below is
        // printed even for a cancelled event.
        for(Listener listener : listeners) {
            for(Method method : listener.getClass().getMethods()) {
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        out.println("<" + player.getName() + "> " + event.getMessage());
    }

    /**
     * Ignores the plugin argument and keeps no priority, unlike Bukkit's plugin manager, which
     * stores each handler under its plugin and refuses registration from a disabled plugin.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    /**
     * Exact, case-insensitive match only, unlike a Bukkit server, which also falls back to an
     * online player whose name starts with the given text.
     */
    @Override
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /**
     * Fixed to "update" beside the jar; a Bukkit server takes the folder name from its
     * configuration.
     */
    @Override
    public File getUpdateFolderFile() {
        return new File(pluginFile.getParentFile(), "update");
    }

    /** Loads the plug-in jar given (its data folder is <jar's folder>/<name>/), then reads lines from standard input. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        ConsoleServer server = new ConsoleServer(new File(args[0]), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for(String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if(!server.handle(line)) {
                    break;
                }
            } catch(Exception ex) {
                ex.printStackTrace(out);
            }
        }
    }
}
