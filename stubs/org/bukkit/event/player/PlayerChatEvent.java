// Stand-in for the Bukkit API's PlayerChatEvent: a chat line, its format and its recipients, which
// listeners may change before the server delivers it.
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;

/**
 * Cannot be cancelled, unlike Bukkit's, which is Cancellable.
 */
public class PlayerChatEvent extends PlayerEvent {
    private final Set<Player> recipients;
    private String message;
    private String format = "<%1$s> %2$s";

    public PlayerChatEvent(Player player, String message, Set<Player> recipients) {
        super(player);
        this.message = message;
        this.recipients = recipients;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Set<Player> getRecipients() {
        return recipients;
    }
}
