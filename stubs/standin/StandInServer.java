// Bukkit server stand-in: loads the plug-in, then plays one console action a line (README.md).
package standin;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Online> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final JavaPlugin plugin;
    private long tick;
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "console";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }
    };

    public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        declared.forEach((name, options) -> commands.put(name.toLowerCase(), new PluginCommand(options.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), new PrintStream(System.out, true, "UTF-8"));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            server.handle(in.nextLine());
        }
        server.plugin.onDisable();
    }

    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            Online player = players.get(words.length > 1 ? words[1] : "");
            switch (words[0]) {
                case "join":
                    players.put(words[1], new Online(words[1]));
                    fire(new PlayerJoinEvent(players.get(words[1])));
                    break;
                case "quit":
                    fire(new PlayerQuitEvent(players.remove(words[1])));
                    break;
                case "op":
                    player.op = true;
                    break;
                case "break":
                case "place":
                    for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
                        fire(words[0].equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player));
                    }
                    break;
                case "move":
                    Location to = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                    fire(new PlayerMoveEvent(player, player.location, to));
                    player.location = to;
                    break;
                case "hold":
                    player.hand = new ItemStack(Material.AIR, 0);
                    if (!words[2].equals("AIR")) {
                        player.hand = new ItemStack(Material.POTION);
                        ((PotionMeta) player.hand.getItemMeta()).setBasePotionData(new PotionData(PotionType.valueOf(words[2])));
                    }
                    break;
                case "click":
                    for (EquipmentSlot slot : EquipmentSlot.values()) {
                        fire(new PlayerInteractEvent(player, Action.valueOf(words[2]), slot));
                    }
                    ItemStack hand = player.hand;
                    player.show(" hand", (hand.getType() + " " + hand.getAmount() + " " + hand.getItemMeta().getDisplayName()).trim());
                    break;
                case "die":
                    player.setHealth(0);
                    break;
                case "tick":
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        tick++;
                        for (BukkitRunnable task : new ArrayList<>(tasks)) {
                            if (task.next <= tick) {
                                task.next = tick + task.period;
                                task.run();
                            }
                        }
                    }
                    break;
                case "cmd":
                    CommandSender sender = words[1].equals("console") ? console : player;
                    getPluginCommand(words[2]).execute(sender, words[2], Arrays.copyOfRange(words, 3, words.length));
                    break;
                default:
                    throw new IllegalArgumentException(words[0]);
            }
        } catch (RuntimeException e) {
            out.println("actions: join, quit, op, break, place, move, hold, click, die, tick, cmd (see README.md): " + e);
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /** Calls each registered @EventHandler method that takes this event's type. */
    private void fire(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Matches the handler's parameter type exactly and reaches only public methods,
                // whereas Bukkit also registers non-public handlers and runs them in priority
                // order.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public BukkitTask schedule(BukkitRunnable task, long delay) {
        task.next = tick + delay;
        tasks.add(task);
        return task;
    }

    private class Online extends Player.Spigot implements Player, PlayerInventory {
        final String name;
        boolean op, dead;
        double health = 20;
        Location location = new Location(0, 0, 0);
        ItemStack hand = new ItemStack(Material.AIR, 0);

        Online(String name) {
            this.name = name;
        }

        void show(String kind, Object text) {
            out.println("[" + name + kind + "] " + text);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String name) {
            return op;
        }

        @Override
        public void sendMessage(String message) {
            show("", message);
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public boolean isDead() {
            return dead;
        }

        @Override
        public double getHealth() {
            return health;
        }

        @Override
        public void setHealth(double health) {
            // There is no range check, unlike Bukkit, which throws for health below zero or above
            // the maximum. The dead flag stays set until the player joins again, so there is no
            // respawn.
            this.health = health;
            show(" health", health);
            if (health <= 0 && !dead) {
                dead = true;
                fire(new PlayerDeathEvent(this));
            }
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            // Prints only the sound; the location, volume and pitch are ignored.
            show(" sound", sound);
        }

        @Override
        public PlayerInventory getInventory() {
            return this;
        }

        @Override
        public ItemStack getItemInMainHand() {
            return hand;
        }

        @Override
        public void setItemInMainHand(ItemStack item) {
            hand = item;
        }

        @Override
        public Spigot spigot() {
            return this;
        }

        @Override
        public void sendMessage(ChatMessageType position, BaseComponent component) {
            // Ignores the message type and prints every such message as an action bar.
            show(" action bar", component.toPlainText());
        }
    }
}
