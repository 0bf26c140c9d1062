// Stand-in for Bukkit's API: only what iChat calls.
package org.bukkit.command;

/**
 * A command that a plug-in declares in its plugin.yml, run by the executor that the plug-in sets.
 */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if(!success) {
            // As a server does, a false return is taken as wrong usage and answered with the
            // usage text; plugin.yml sets none, so it is "/" and the name.
            sender.sendMessage("/" + getName());
        }
        return success;
    }
}
