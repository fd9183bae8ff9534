// Stand-in for the Paper server: one who sends commands and sees what reaches them (the console, and each player).
package standin;

import java.util.HashSet;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.CommandSender;

public class Sender implements CommandSender {
    final Set<String> permissions = new HashSet<>();
    final StandInServer server;
    private final String name;
    boolean op;

    Sender(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) {
        server.show("[" + name + "] " + message);
    }

    /**
     * Unlike Paper, which sends the whole component, this stub prints it as legacy text and keeps
     * only an OPEN_URL click, as text.
     */
    @Override
    public void sendMessage(Component message) {
        ClickEvent click = message.clickEvent();
        sendMessage(LegacyComponentSerializer.legacySection().serialize(message)
                + (click != null && click.action() == ClickEvent.Action.OPEN_URL ? " <link " + click.value() + ">" : ""));
    }

    public boolean hasPermission(String name) {
        return op || permissions.contains(name);
    }

    public String getName() {
        return name;
    }
}
