// Stand-in of a Minecraft server for BetterWandering, not the real host: it loads the plug-in's jar
// as a server does, enables it, and gives it a console, a world in one biome and one player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class StandInServer implements Server {

    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;
    private final StandInWorld world;
    private final StandInPlayer player;
    private final Sender console = new Sender("CONSOLE");
    private final PluginClassLoader loader;
    private final JavaPlugin plugin;

    /** Loads the plug-in from its jar, or its classes folder, with plugins/ under root, and enables it. */
    public StandInServer(File pluginJar, File root, Biome biome, PrintStream out) throws Exception {
        this.out = out;
        world = new StandInWorld(biome);
        player = new StandInPlayer("Alex");
        out.println("Stand-in server: " + player.name + " (op) stands in " + biome);
        loader = new PluginClassLoader(pluginJar, this, root, out);
        plugin = loader.loadPlugin();
        plugin.onEnable();
    }

    /** Arguments: the plug-in's jar, and the player's biome (PLAINS when none is named). */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: standin.StandInServer <plug-in jar> [biome]");
            System.exit(2);
        }
        Biome biome = args.length > 1 ? Biome.valueOf(args[1].toUpperCase()) : Biome.PLAINS;
        StandInServer server = new StandInServer(new File(args[0]), new File("."), biome, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
            // Each line is handled as it comes.
        }
        server.stop();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Handles one console line: "/..." is typed by the player, anything else by the console; a line
     * ending with a Tab asks for completions. Returns false for "stop".
     */
    public boolean handle(String line) {
        String typed = line.trim();
        switch (typed) {
            case "stop": return false;
            case "op":
            case "deop":
                player.op = typed.equals("op");
                out.println(player.name + (player.op ? " is op" : " is no longer op"));
                return true;
            default:
                break;
        }
        Sender sender = line.startsWith("/") ? player : console;
        String text = line.startsWith("/") ? line.substring(1) : line;
        try {
            if (text.endsWith("\t")) {
                complete(sender, text.substring(0, text.length() - 1).split(" ", -1));
            } else if (!text.isBlank()) {
                dispatch(sender, text.trim().split(" +"));
            }
        } catch (RuntimeException e) {
            out.println("[SEVERE] " + typed + ": " + e);
        }
        world.openNewTraders();
        return true;
    }

    public void stop() throws Exception {
        plugin.onDisable();
        loader.close();
    }

    private void dispatch(Sender sender, String[] words) {
        // Command names match case-sensitively here, whereas Bukkit lower-cases them first.
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (!command.getExecutor().onCommand(sender, command, words[0], args)) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    private void complete(Sender sender, String[] words) {
        Command command = plugin.getCommand(words[0]);
        // A null completion lists nothing here, whereas Bukkit would offer online player names.
        List<String> offers = command == null || command.getTabCompleter() == null ? null
                : command.getTabCompleter().onTabComplete(sender, command, words[0],
                        Arrays.copyOfRange(words, 1, words.length));
        out.println("[" + sender.name + "] Tab: " + (offers == null ? "" : String.join(" ", offers)));
    }

    /** A console or a player; the console is always op, and only an op holds permissions. */
    private class Sender implements CommandSender {

        final String name;
        boolean op = true;

        Sender(String name) {
            this.name = name;
        }

        /** Printed as a client shows it, without colour codes. */
        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
        }

        @Override
        public boolean hasPermission(String permission) {
            // Any permission follows op here; in Bukkit a permission whose default is true is held
            // by non-ops too.
            return op;
        }
    }

    private class StandInPlayer extends Sender implements Player {

        private final Location location = new Location(world);

        StandInPlayer(String name) {
            super(name);
        }

        @Override
        public Location getLocation() { return location; }

        @Override
        public World getWorld() { return world; }
    }

    /** A world whose every block lies in one biome. */
    private class StandInWorld implements World {

        private final Biome biome;
        private final List<Trader> newTraders = new ArrayList<>();

        StandInWorld(Biome biome) {
            this.biome = biome;
        }

        @Override
        public Block getBlockAt(Location location) {
            // Every location gives the same biome, whereas a Bukkit world answers per block.
            return () -> biome;
        }

        /** Only wandering traders spawn here; the spawn fires a CreatureSpawnEvent. */
        @Override
        public Entity spawnEntity(Location location, EntityType type) {
            Trader trader = new Trader(location);
            pluginManager.callEvent(new CreatureSpawnEvent(trader));
            newTraders.add(trader);
            return trader;
        }

        /** The player opens each trader spawned since the last line and sees its offers. */
        void openNewTraders() {
            for (Trader trader : newTraders) {
                out.println("Wandering trader's offers (" + trader.recipes.size() + "):");
                for (MerchantRecipe recipe : trader.recipes) {
                    out.println("  " + recipe.getResult() + " for " + recipe.getIngredients());
                }
            }
            newTraders.clear();
        }
    }

    private static class Trader implements WanderingTrader {

        private final Location location;
        private List<MerchantRecipe> recipes = List.of();

        Trader(Location location) {
            this.location = location;
        }

        @Override
        public Location getLocation() { return location; }

        @Override
        public void setRecipes(List<MerchantRecipe> recipes) {
            this.recipes = new ArrayList<>(recipes);
        }
    }
}
