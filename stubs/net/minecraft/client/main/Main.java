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
import java.util.Collection;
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
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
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
 * Host actions on a player (what the server does to it, as commands, damage or an elytra would):
 * <pre>
 *   effect &lt;name&gt; give &lt;effect&gt; &lt;seconds&gt; [amplifier]   gives a mob effect (id such as speed or
 *                                        minecraft:speed; amplifier 0 = level I); it ends by
 *                                        itself when its ticks run out
 *   effect &lt;name&gt; clear [effect]        removes that effect, or all of them
 *   hurt &lt;name&gt; &lt;amount&gt;               takes damage (health down); at 0 health as kill
 *   kill &lt;name&gt;                       dies, and respawns at once (the client presses Respawn):
 *                                        a new ServerPlayer with the same entity id, PlayerEvent.Clone
 *                                        (wasDeath), a new LocalPlayer on its client, new copies on
 *                                        the others
 *   fly &lt;name&gt; on|off                  flying (abilities mayfly and flying)
 *   glide &lt;name&gt; on|off                gliding (fall flying, as with an elytra)
 *   food &lt;name&gt; &lt;level&gt;               sets the food level (0..20)
 *   xp &lt;name&gt; &lt;level&gt;                 sets the experience level
 *   data &lt;name&gt;                       prints the player's NBT as the server saves it now (with
 *                                        ForgeCaps); for a player not online, the saved file
 *   tab &lt;command line&gt;                 the completions the server offers the current client's
 *                                        player for the line's last word (Tab in the chat)
 *   net                                what each side sent and received on the mod channels since
 *                                        the start: messages and bytes, in all and per message type
 *   slow &lt;name&gt; on|off                 that client takes at most one mod message a tick
 * </pre>
 * The lines of the devices (render, camera, key, screen, mouse, sounds...) are in Devices, those of the
 * world (move, hold, shoot, ride, view...) in WorldLines, the other mods' in ModLines and the maids' in
 * MaidLines; the README lists them all.
 * Between lines the server's and clients' queued tasks run until none is left and no background
 * thread (such as the mod's workers) is still busy. If the server fails to start (a start
 * listener, or a task the start queued, throws), the failure is printed and the run ends: run
 * returns 1 and main exits with status 1.
 * <p>
 * Arguments: --gameDir DIR (default run), --mods id[@version],... (other mods' stand-ins to report loaded),
 * --name NAME (the local player, default Dev), --imc ID (that mod sends this one a DownloadScreen message). Everything is
 * printed to the output stream.
 */
public class Main {
    private final Path gameDir;
    private final List<String> otherMods;
    private final String localName;
    private String imcSender;
    private final Map<String, Minecraft> clients = new LinkedHashMap<>();
    private final java.util.Set<String> slow = new java.util.HashSet<>();
    private MinecraftServer server;
    private ModLoader loader;
    private Minecraft current;
    private Minecraft localClient;
    private Devices devices;

    private Main(Path gameDir, List<String> otherMods, String localName) {
        this.gameDir = gameDir;
        this.otherMods = otherMods;
        this.localName = localName;
    }

    public static void main(String[] args) throws IOException {
        int status = run(args, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
        if (status != 0) {
            System.exit(status);
        }
    }

    /**
     * Runs one whole game: boot, the input's lines, shutdown. Standard output is redirected to out
     * while it runs. Can be called again in the same JVM (the previous run's state is cleared).
     * Returns 0, or 1 when the server failed to start.
     */
    public static int run(String[] args, BufferedReader in, PrintStream out) throws IOException {
        // Minecraft's Main defaults the game dir to the working directory; this stub defaults it
        // to run.
        Path dir = Path.of("run");
        List<String> mods = new ArrayList<>();
        String name = "Dev";
        String imc = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir" -> dir = Path.of(args[i + 1]);
                case "--mods" -> mods.addAll(Arrays.asList(args[i + 1].split(",")));
                case "--name" -> name = args[i + 1];
                case "--imc" -> imc = args[i + 1];
                // Minecraft's Main lets unknown options through and takes the player name from
                // --username; this stub throws on any option not listed here and takes the name
                // from --name.
                default -> throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        PrintStream before = System.out;
        System.setOut(out);
        logToStandardOutput();
        Main game = new Main(dir, mods, name);
        game.imcSender = imc;
        try {
            if (!game.boot()) {
                return 1;
            }
            String line;
            while ((line = in.readLine()) != null) {
                line = line.stripLeading();
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.strip().equals("quit")) {
                    break;
                }
                game.runLine(line);
            }
            game.shutdown();
            return 0;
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

    /** Loads the mod, starts the server and joins the local player; false when the server failed to start. */
    private boolean boot() {
        ModLoader.reset();
        NetworkRegistry.channels().forEach(SimpleChannel::resetStats);
        FMLPaths.setGameDir(gameDir);
        System.out.println("[start] game dir " + FMLPaths.GAMEDIR.get());
        ModLines.beforeLoad(otherMods, imcSender);
        loader = new ModLoader();
        loader.load(ModLoader.classesDir(), otherMods);
        devices = new Devices(loader.getGuiOverlays());
        // As in the real game, the local client exists before its integrated server starts.
        localClient = new Minecraft(localName, true, true);
        Minecraft.setCurrent(localClient);
        server = new MinecraftServer(FMLPaths.GAMEDIR.get());
        try {
            server.start();
        } catch (MinecraftServer.StartFailure e) {
            Minecraft.setCurrent(null);
            System.out.println("[start] " + e.getMessage());
            System.out.println("[start] quit (status 1)");
            return false;
        }
        join(localName, true, true);
        current = clients.get(localName.toLowerCase());
        Minecraft.setCurrent(current);
        pump();
        return true;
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
        } catch (Throwable e) {
            System.out.println("[start] error in \"" + line + "\": " + e);
            e.printStackTrace(System.out);
        }
        pump();
    }

    private void dispatch(String typed) {
        // A tab line keeps its trailing space: Tab after a full word lists the next words.
        String line = typed.startsWith("tab") ? typed : typed.strip();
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
            case "effect" -> effect(player(w[1]), w.length > 2 ? w[2].split("\\s+") : new String[0]);
            case "hurt" -> hurt(player(w[1]), Float.parseFloat(w[2]));
            case "kill" -> die(player(w[1]));
            case "fly" -> {
                ServerPlayer p = player(w[1]);
                boolean on = onOff(w[2]);
                p.m_150110_().f_35936_ = on;
                p.m_150110_().f_35935_ = on;
                System.out.println("[server] " + w[1] + " flying " + (on ? "on" : "off"));
            }
            case "glide" -> {
                boolean on = onOff(w[2]);
                player(w[1]).setFallFlying(on);
                System.out.println("[server] " + w[1] + " gliding " + (on ? "on" : "off"));
            }
            case "food" -> {
                int level = Integer.parseInt(w[2]);
                player(w[1]).m_36324_().m_38705_(Math.max(0, Math.min(20, level)));
                System.out.println("[server] " + w[1] + " food level " + player(w[1]).m_36324_().m_38702_());
            }
            case "xp" -> {
                player(w[1]).f_36078_ = Math.max(0, Integer.parseInt(w[2]));
                System.out.println("[server] " + w[1] + " experience level " + player(w[1]).f_36078_);
            }
            case "data" -> data(w[1]);
            case "maid" -> MaidLines.run(this, line.split("\\s+"));
            case "slow" -> {
                boolean on = onOff(w[2]);
                if (on ? slow.add(w[1].toLowerCase()) : slow.remove(w[1].toLowerCase())) {
                    System.out.println("[start] " + w[1] + "'s network " + (on ? "slow: one mod message a tick" : "fast"));
                }
                if (client(w[1]).m_91403_() != null) {
                    client(w[1]).m_91403_().m_104910_().slow = on;
                }
            }
            case "tab" -> tab(line.substring("tab".length()).stripLeading());
            case "render", "camera", "key", "screen", "png", "hover", "click", "release", "drag", "scroll", "target", "config", "sounds" ->
                    devices.run(current, clients.values(), line);
            case "move", "look", "sneak", "sprint", "hold", "wear", "shoot", "fish", "spawn", "ride", "dismount", "view" -> WorldLines.run(this, w);
            case "parcool", "carry", "skyhook", "slash", "gun", "curio", "cosarmor", "attack", "probe" -> ModLines.run(this, line);
            case "net" -> NetworkRegistry.channels().forEach(c -> c.statsLines().forEach(l -> System.out.println("[net] " + l)));
            default -> System.out.println("[start] unknown line: " + line);
        }
    }

    ServerPlayer player(String name) {
        ServerPlayer p = server.m_6846_().m_11255_(name);
        if (p == null) {
            throw new IllegalArgumentException("no player named " + name + " online");
        }
        return p;
    }

    static boolean onOff(String word) {
        return switch (word) {
            case "on" -> true;
            case "off" -> false;
            default -> throw new IllegalArgumentException("expected on or off, got " + word);
        };
    }

    /** effect give &lt;effect&gt; &lt;seconds&gt; [amplifier] | effect clear [effect] */
    private void effect(ServerPlayer p, String[] a) {
        String name = p.m_36316_().getName();
        if (a.length >= 3 && a[0].equals("give")) {
            MobEffect effect = mobEffect(a[1]);
            int ticks = Integer.parseInt(a[2]) * 20;
            int amplifier = a.length > 3 ? Integer.parseInt(a[3]) : 0;
            p.m_7292_(new MobEffectInstance(effect, ticks, amplifier));
            System.out.println("[server] " + name + " got " + effect + " for " + ticks + " ticks, amplifier " + amplifier);
        } else if (a.length >= 1 && a[0].equals("clear")) {
            List<MobEffect> effects = a.length > 1 ? List.of(mobEffect(a[1])) : List.copyOf(p.m_21221_().keySet());
            for (MobEffect effect : effects) {
                if (p.m_21195_(effect)) {
                    System.out.println("[server] " + name + " lost " + effect);
                }
            }
        } else {
            throw new IllegalArgumentException("expected: effect <name> give <effect> <seconds> [amplifier] | effect <name> clear [effect]");
        }
    }

    private static MobEffect mobEffect(String id) {
        MobEffect speed = MobEffects.f_19596_; // makes sure MobEffects has registered the vanilla effects
        ResourceLocation key = ResourceLocation.m_135820_(id);
        MobEffect effect = key == null ? null : BuiltInRegistries.f_256974_.m_7745_(key);
        if (effect == null) {
            throw new IllegalArgumentException("unknown effect " + id + " (known: " + BuiltInRegistries.f_256974_.m_6566_() + ")");
        }
        return effect;
    }

    private void hurt(ServerPlayer p, float amount) {
        p.hurtBy(amount);
        System.out.println("[server] " + p.m_36316_().getName() + " hurt by " + amount + ", health " + p.m_21223_());
        if (p.m_21224_()) {
            die(p);
        }
    }

    /** The player dies, then respawns at once as a new ServerPlayer (the client presses Respawn). */
    private void die(ServerPlayer p) {
        p.m_21153_(0.0F);
        System.out.println("[server] " + p.m_36316_().getName() + " died");
        server.m_6846_().respawn(p);
    }

    /** Prints a player's NBT as the server would save it now, or the saved file of a player not online. */
    private void data(String name) {
        ServerPlayer p = server.m_6846_().m_11255_(name);
        if (p != null) {
            System.out.println("[data] " + name + " " + p.m_20240_(new CompoundTag()));
            return;
        }
        CompoundTag saved = server.m_6846_().load(Minecraft.offlineId(name));
        System.out.println("[data] " + name + (saved == null ? " has no saved data" : " (saved file) " + saved));
    }

    /** The completions the server offers the current client's player for the last word of the line. */
    private void tab(String commandLine) {
        if (current == null || current.f_91074_ == null) {
            System.out.println("[start] no current client connected");
            return;
        }
        ServerPlayer p = player(current.getName());
        // The server answers on its own side, where the game's client is the host's, not the typing one.
        Minecraft.setCurrent(localClient);
        List<String> s;
        try {
            s = server.m_129892_().suggest(p.m_20203_(), commandLine);
        } finally {
            Minecraft.setCurrent(current);
        }
        System.out.println("[tab] " + (s.isEmpty() ? "(none)" : String.join(" ", s)));
    }

    Collection<Minecraft> clients() {
        return clients.values();
    }

    Minecraft client(String name) {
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
        Minecraft mc = host ? localClient : new Minecraft(name, hasMod, host);
        if (hasMod) {
            List<KeyMapping> keys = new ArrayList<>(Arrays.asList(mc.f_91066_.f_92059_));
            keys.addAll(loader.getKeyMappings());
            mc.f_91066_.f_92059_ = keys.toArray(new KeyMapping[0]);
        }
        clients.put(name.toLowerCase(), mc);
        Connection[] ends = Connection.pair(hasMod);
        ends[1].slow = slow.contains(name.toLowerCase());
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

    /**
     * Runs the server's and the clients' queued tasks until none is left and no background thread is
     * busy (the time the real game would let pass between frames; see MinecraftServer.backgroundWorkRunning).
     */
    private void pump() {
        long deadline = System.nanoTime() + MinecraftServer.QUIET_TIMEOUT_NANOS;
        int quietChecks = 0;
        while (quietChecks < MinecraftServer.QUIET_CHECKS) {
            int n = server.runAllTasks();
            for (Minecraft mc : List.copyOf(clients.values())) {
                n += mc.runAllTasks();
            }
            if (n > 0 || MinecraftServer.backgroundWorkRunning()) {
                quietChecks = 0;
                if (System.nanoTime() > deadline) {
                    System.out.println("[start] background work still running, going on");
                    return;
                }
            } else {
                quietChecks++;
            }
            if (n == 0) {
                MinecraftServer.pause(quietChecks);
            }
        }
    }
}
