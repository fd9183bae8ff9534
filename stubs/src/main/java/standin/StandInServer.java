// Stand-in for the Paper server: loads plug-ins as Paper does, runs their commands, clicks and tasks, and reads a console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    public final List<String> output = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Sender console = new Sender(this, "Console", true);
    private final File folder;

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.line(line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
        System.exit(0);
    }

    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        show("Enabled " + description.getName() + " " + description.getVersion());
    }

    /**
     * Plug-ins are disabled in load order here, whereas Bukkit disables them in reverse.
     */
    public void stop() {
        plugins.forEach(plugin -> plugin.setEnabled(false));
    }

    public void line(String line) throws Exception {
        String[] words = line.split(" ");
        StandInPlayer player = players.get(words[0]);
        if (words[0].equals("join")) {
            player = player(words[1]);
            player.online = player.playedBefore = true;
            if (words.length > 2 && words[2].equals("op")) player.op = true;
        } else if (words[0].equals("quit")) {
            player(words[1]).closeInventory();
            player(words[1]).online = false;
        } else if (words[0].equals("ban")) {
            player(words[1]).banned = true;
        } else if (words[0].equals("perm")) {
            player(words[1]).permissions.add(words[2]);
        } else if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
        } else if (player == null || !player.online) {
            show(words[0] + " is not online");
        } else if (words.length > 2 && words[1].equals("click")) {
            click(player, Integer.parseInt(words[2]));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(player, line.substring(words[0].length() + 2));
        } else {
            show("Unknown line: " + line);
        }
    }

    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command == null) continue;
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            // Unlike Bukkit, the command's permission is not tested before the executor runs.
            if (command.getExecutor() != null && command.getExecutor().onCommand(sender, command, words[0], args)) return true;
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            return false;
        }
        sender.sendMessage("Unknown command.");
        return false;
    }

    public InventoryClickEvent click(StandInPlayer player, int slot) throws Exception {
        if (player.view == null) {
            show(player.getName() + " has no menu open");
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(player.view, slot);
        // Every public @EventHandler gets the event, with no priority order or ignoreCancelled
        // check, unlike Bukkit.
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    void show(String line) {
        line = ChatColor.stripColor(line);
        output.add(line);
        System.out.println(line);
    }

    public StandInPlayer player(String name) {
        return players.computeIfAbsent(name, key -> new StandInPlayer(this, key));
    }

    public Inventory createInventory(InventoryHolder owner, int size, Component title) {
        return new Menu(owner, size, title);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return player(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values().stream().filter(StandInPlayer::isOnline).toList();
    }

    /**
     * Every online player gets the message here, whereas Paper sends it only to holders of
     * bukkit.broadcast.user.
     */
    public int broadcast(Component message) {
        Collection<? extends Player> online = getOnlinePlayers();
        online.forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return online.size() + 1;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public boolean getOnlineMode() {
        return true;
    }

    public String getVersion() {
        return "1.21 (stand-in)";
    }

    public String getName() {
        return "Paper stand-in";
    }

    public PluginManager getPluginManager() {
        return this;
    }

    /**
     * The plug-in argument is ignored, so listeners stay registered after it is disabled, unlike
     * Bukkit.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * The task runs at once on the calling thread, whereas Bukkit runs it on a later tick.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        task.run();
        return new BukkitTask() {
        };
    }
}
