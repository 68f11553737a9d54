// Stand-in for the Bukkit API.
package org.bukkit.command;

public class CommandSender {
    private final boolean operator;

    public CommandSender(boolean operator) {
        this.operator = operator;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    /**
     * Ignores name; answers operator flag.
     */
    public boolean hasPermission(String name) {
        return operator;
    }
}
