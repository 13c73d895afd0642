// Stand-in for Minecraft's net.minecraft.client.main.Main (host stub, see README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The stand-in game's start: loads the mod, starts the integrated server, joins the local player
 * (Dev), then runs lines from the input until "quit" or its end:
 * <pre>
 *   /&lt;command&gt;           a command typed by the current client's player
 *   console &lt;command&gt;    the same from the server console
 *   join &lt;name&gt; [vanilla] a new client joins (vanilla: a client without the mod)
 *   as &lt;name&gt; &lt;line&gt;     run a line as that client
 *   leave &lt;name&gt;         that client leaves
 *   relog &lt;name&gt;         leave and join again (the server saves and reloads the player)
 *   tick [n]             n ticks (default 1): the server, then each client
 *   quit
 * </pre>
 * Arguments: --gameDir DIR (default run), --mods id[@version],... (other mods' stand-ins to report loaded),
 * --name NAME (the local player, default Dev). Everything is printed to the output stream.
 */
public class Main {
    private final Path gameDir;
    private final List<String> otherMods;
    private final String localName;
    private final Map<String, Minecraft> clients = new LinkedHashMap<>();
    private MinecraftServer server;
    private ModLoader loader;
    private Minecraft current;

    private Main(Path gameDir, List<String> otherMods, String localName) {
        this.gameDir = gameDir;
        this.otherMods = otherMods;
        this.localName = localName;
    }

    public static void main(String[] args) throws IOException {
        run(args, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /**
     * Runs one whole game: boot, the input's lines, shutdown. Standard output is redirected to out
     * while it runs. Can be called again in the same JVM (the previous run's state is cleared).
     */
    public static void run(String[] args, BufferedReader in, PrintStream out) throws IOException {
        Path dir = Path.of("run");
        List<String> mods = new ArrayList<>();
        String name = "Dev";
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir" -> dir = Path.of(args[i + 1]);
                case "--mods" -> mods.addAll(Arrays.asList(args[i + 1].split(",")));
                case "--name" -> name = args[i + 1];
                default -> throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        PrintStream before = System.out;
        System.setOut(out);
        logToStandardOutput();
        Main game = new Main(dir, mods, name);
        try {
            game.boot();
            String line;
            while ((line = in.readLine()) != null) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.equals("quit")) {
                    break;
                }
                game.runLine(line);
            }
            game.shutdown();
        } finally {
            System.out.flush();
            System.setOut(before);
        }
    }

    /** The game's log (log4j) goes to standard output, at INFO, as "[logger] message". */
    private static void logToStandardOutput() {
        ConfigurationBuilder<BuiltConfiguration> config = ConfigurationBuilderFactory.newConfigurationBuilder();
        config.add(config.newAppender("out", "Console").addAttribute("follow", true)
                .add(config.newLayout("PatternLayout").addAttribute("pattern", "[%c] %level %m%n")));
        config.add(config.newRootLogger(Level.INFO).add(config.newAppenderRef("out")));
        Configurator.reconfigure(config.build());
    }

    private void boot() {
        ModLoader.reset();
        FMLPaths.setGameDir(gameDir);
        System.out.println("[start] game dir " + FMLPaths.GAMEDIR.get());
        loader = new ModLoader();
        loader.load(ModLoader.classesDir(), otherMods);
        server = new MinecraftServer(FMLPaths.GAMEDIR.get());
        server.start();
        join(localName, true, true);
        current = clients.get(localName.toLowerCase());
        Minecraft.setCurrent(current);
        pump();
    }

    private void shutdown() {
        for (String n : List.copyOf(clients.keySet())) {
            leave(n);
        }
        server.stop();
        Minecraft.setCurrent(null);
        System.out.println("[start] quit");
    }

    private void runLine(String line) {
        try {
            dispatch(line);
        } catch (RuntimeException e) {
            System.out.println("[start] error in \"" + line + "\": " + e);
            e.printStackTrace(System.out);
        }
        pump();
    }

    private void dispatch(String line) {
        String[] w = line.split("\\s+", 3);
        if (line.startsWith("/")) {
            if (current == null || current.m_91403_() == null) {
                System.out.println("[start] no current client connected");
                return;
            }
            Minecraft mc = current;
            mc.runAs(() -> mc.m_91403_().m_104910_().m_129512_(new ServerboundChatCommandPacket(line.substring(1))));
            return;
        }
        switch (w[0]) {
            case "console" -> server.m_129892_().performCommand(server.m_129893_(), line.substring("console".length()).strip());
            case "join" -> join(w[1], w.length < 3 || !w[2].equals("vanilla"), false);
            case "as" -> {
                Minecraft mc = client(w[1]);
                Minecraft saved = current;
                current = mc;
                Minecraft.setCurrent(mc);
                try {
                    dispatch(w[2]);
                } finally {
                    current = saved;
                    Minecraft.setCurrent(saved);
                }
            }
            case "leave" -> leave(w[1]);
            case "relog" -> {
                boolean hasMod = client(w[1]).hasMod();
                leave(w[1]);
                pump();
                join(w[1], hasMod, w[1].equalsIgnoreCase(localName));
            }
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            default -> System.out.println("[start] unknown line: " + line);
        }
    }

    private Minecraft client(String name) {
        Minecraft mc = clients.get(name.toLowerCase());
        if (mc == null) {
            throw new IllegalArgumentException("no client named " + name);
        }
        return mc;
    }

    /** A client connects: its Minecraft, a connection pair, a new ServerPlayer placed by the player list. */
    private void join(String name, boolean hasMod, boolean host) {
        if (clients.containsKey(name.toLowerCase())) {
            System.out.println("[start] " + name + " is already in the game");
            return;
        }
        GameProfile profile = new GameProfile(Minecraft.offlineId(name), name);
        Minecraft mc = new Minecraft(name, hasMod, host);
        if (hasMod) {
            List<KeyMapping> keys = new ArrayList<>(Arrays.asList(mc.f_91066_.f_92059_));
            keys.addAll(loader.getKeyMappings());
            mc.f_91066_.f_92059_ = keys.toArray(new KeyMapping[0]);
        }
        clients.put(name.toLowerCase(), mc);
        Connection[] ends = Connection.pair(hasMod);
        mc.connect(ends[1], profile);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile);
        player.setPermissionLevel(host ? 4 : 0);
        server.m_6846_().m_11261_(ends[0], player);
        if (host || current == null) {
            current = mc;
            Minecraft.setCurrent(mc);
        }
    }

    private void leave(String name) {
        Minecraft mc = client(name);
        ServerPlayer player = server.m_6846_().m_11255_(name);
        if (player != null) {
            server.m_6846_().m_11286_(player);
        }
        clients.remove(name.toLowerCase());
        if (current == mc) {
            current = clients.isEmpty() ? null : clients.values().iterator().next();
            Minecraft.setCurrent(current);
        }
    }

    /** n ticks: the server, then each client in join order. */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            for (Minecraft mc : List.copyOf(clients.values())) {
                mc.tick();
            }
        }
        System.out.println("[tick] " + n + " tick(s), server tick " + server.m_129921_());
    }

    /** Runs the server's and the clients' queued tasks until none are left (as between frames). */
    private void pump() {
        for (int round = 0; round < 100; round++) {
            int n = server.runAllTasks();
            for (Minecraft mc : List.copyOf(clients.values())) {
                n += mc.runAllTasks();
            }
            if (n == 0) {
                return;
            }
        }
    }
}
