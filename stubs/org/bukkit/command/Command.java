// Stand-in for the Bukkit API's PluginCommand: a command that plugin.yml declares, with its usage.
package org.bukkit.command;

public class Command {
    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor, and shows the usage when it returns false. */
    public void execute(CommandSender sender, String[] args) {
        // The usage goes out as is; Bukkit puts the label in place of <command>.
        if (!executor.onCommand(sender, this, name, args)) sender.sendMessage(usage);
    }
}
