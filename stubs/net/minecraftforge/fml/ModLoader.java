// Stand-in for Forge's net.minecraftforge.fml.ModLoader (host stub, see README).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Loads the mod: finds the @Mod class in the classes directory (read with ASM, nothing loaded
 * before it is needed), constructs it, registers its @Mod.EventBusSubscriber classes (those in its
 * package) on the bus each names, for this side (CLIENT), then posts the loading events in Forge's
 * order on the MOD bus. Prints one line per step.
 */
public class ModLoader {
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Map<String, net.minecraftforge.client.gui.overlay.IGuiOverlay> guiOverlays = new java.util.LinkedHashMap<>();
    private ModContainer container;

    /** The class directory holding the mod: the one this class was loaded from (target/classes). */
    public static Path classesDir() {
        try {
            return Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads the mod found in dir and marks the given other mods' stand-ins ("id" or "id@version", default 1.0.0) as loaded. */
    public void load(Path dir, List<String> otherMods) {
        // The side is always CLIENT here, whereas Forge sets FMLEnvironment.dist from how the game
        // was launched, so a dedicated server gets DEDICATED_SERVER.
        FMLEnvironment.dist = Dist.CLIENT;
        // The minecraft and forge entries carry fixed version strings in this stub, whereas Forge
        // lists the versions actually installed.
        ModList.get().add(new ModContainer("minecraft", "1.20.1"));
        ModList.get().add(new ModContainer("forge", "47.2.0"));
        for (String spec : otherMods) {
            String[] idVersion = spec.split("@", 2);
            String version = idVersion.length > 1 ? idVersion[1] : "1.0.0";
            ModList.get().add(new ModContainer(idVersion[0], version));
            System.out.println("[loader] other mod stand-in loaded: " + idVersion[0] + " " + version);
        }
        List<String> modClasses = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        scan(dir, modClasses, subscribers);
        if (modClasses.isEmpty()) {
            System.out.println("[loader] no @Mod class found in " + dir + "; going on without a mod");
        } else {
            // Only the first @Mod class the scan finds is constructed, whereas Forge constructs
            // every mod it discovers.
            construct(modClasses.get(0), subscribers);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        post(modBus, "RegisterCapabilitiesEvent", new RegisterCapabilitiesEvent());
        postWithWork(modBus, "FMLCommonSetupEvent", new FMLCommonSetupEvent());
        postWithWork(modBus, "FMLClientSetupEvent", new FMLClientSetupEvent());
        postWithWork(modBus, "InterModEnqueueEvent", new InterModEnqueueEvent());
        postWithWork(modBus, "InterModProcessEvent", new InterModProcessEvent());
        post(modBus, "RegisterKeyMappingsEvent", new RegisterKeyMappingsEvent(keyMappings));
        post(modBus, "RegisterGuiOverlaysEvent", new net.minecraftforge.client.event.RegisterGuiOverlaysEvent(guiOverlays));
        postWithWork(modBus, "FMLLoadCompleteEvent", new FMLLoadCompleteEvent());
        ModLoadingContext.get().setActiveContainer(null);
    }

    /** The HUD overlays mods registered, by id, in drawing order. */
    public Map<String, net.minecraftforge.client.gui.overlay.IGuiOverlay> getGuiOverlays() {
        return guiOverlays;
    }

    /** The key mappings mods registered. */
    public List<KeyMapping> getKeyMappings() {
        return keyMappings;
    }

    private void construct(String className, List<String> subscribers) {
        try {
            Class<?> cls = Class.forName(className, false, ModLoader.class.getClassLoader());
            String modId = cls.getAnnotation(Mod.class).value();
            container = new ModContainer(modId, versionFromModsToml(modId));
            ModList.get().add(container);
            // The client's language holds the mod's en_us translations, as its resource packs would.
            try (InputStream in = ModLoader.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                if (in != null) {
                    net.minecraft.locale.Language.m_128114_(net.minecraft.locale.Language.of(new com.google.gson.Gson().fromJson(
                            new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8),
                            new com.google.gson.reflect.TypeToken<java.util.Map<String, String>>() { }.getType())));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ModLoadingContext.get().setActiveContainer(container);
            cls.getDeclaredConstructor().newInstance();
            System.out.println("[loader] constructed mod " + modId + " (" + className + ")");
            post(FMLJavaModLoadingContext.get().getModEventBus(), "FMLConstructModEvent", new FMLConstructModEvent());
            String pkg = cls.getPackageName() + ".";
            for (String s : subscribers) {
                Class<?> c = Class.forName(s, false, ModLoader.class.getClassLoader());
                // an other mod's stand-in registers its subscribers when the start loads that mod
                String owner = c.getAnnotation(Mod.EventBusSubscriber.class).modid();
                if (s.startsWith(pkg) || !owner.equals(modId) && ModList.get().isLoaded(owner)) {
                    registerSubscriber(c, s.startsWith(pkg) ? modId : owner);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + className, e);
        }
    }

    /** The mod's version from META-INF/mods.toml (the line version="..." after its modId), else 0.0.0. */
    private static String versionFromModsToml(String modId) {
        // Forge reads mods.toml with a TOML parser; this stub only matches the first version="..."
        // that follows modId="<id>" before the next [ character.
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (in != null) {
                String toml = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                java.util.regex.Matcher m = java.util.regex.Pattern
                        .compile("modId\\s*=\\s*\"" + java.util.regex.Pattern.quote(modId) + "\"[^\\[]*?version\\s*=\\s*\"([^\"]+)\"")
                        .matcher(toml);
                if (m.find()) {
                    return m.group(1);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "0.0.0";
    }

    private void registerSubscriber(Class<?> cls, String modId) {
        Mod.EventBusSubscriber ann = cls.getAnnotation(Mod.EventBusSubscriber.class);
        if (!ann.modid().isEmpty() && !ann.modid().equals(modId)) {
            return;
        }
        if (!List.of(ann.value()).contains(FMLEnvironment.dist)) {
            System.out.println("[loader] skipped " + cls.getSimpleName() + " (not for " + FMLEnvironment.dist + ")");
            return;
        }
        IEventBus bus = ann.bus() == Mod.EventBusSubscriber.Bus.MOD
                ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS;
        bus.register(cls);
        System.out.println("[loader] subscriber " + cls.getSimpleName() + " on " + ann.bus() + " bus");
    }

    private static void post(IEventBus bus, String name, Event event) {
        // The cast works only with this stub's own EventBus; Forge's IEventBus has no
        // postCounting, and its post returns only whether the event was canceled.
        int n = ((EventBus) bus).postCounting(event);
        System.out.println("[event] " + name + " -> " + n + " listener(s)");
    }

    private static void postWithWork(IEventBus bus, String name, ParallelDispatchEvent event) {
        post(bus, name, event);
        int work = event.runEnqueuedWork();
        if (work > 0) {
            System.out.println("[event] " + name + ": ran " + work + " enqueued task(s)");
        }
    }

    /** Reads each class file's annotations with ASM (skipping the stand-ins' own packages). */
    private static void scan(Path dir, List<String> modClasses, List<String> subscribers) {
        if (!Files.isDirectory(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String rel = dir.relativize(f).toString().replace('\\', '/');
                if (rel.startsWith("net/minecraft") || rel.startsWith("com/mojang/") || rel.startsWith("org/spongepowered/")) {
                    continue;
                }
                try (InputStream in = Files.newInputStream(f)) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                            String name = rel.substring(0, rel.length() - 6).replace('/', '.');
                            if (desc.equals(MOD_DESC)) {
                                modClasses.add(name);
                            } else if (desc.equals(SUBSCRIBER_DESC)) {
                                subscribers.add(name);
                            }
                            return null;
                        }
                    }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        subscribers.sort(null);
    }

    /** Clears what a load left behind, for a new start in the same JVM. */
    public static void reset() {
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        FMLJavaModLoadingContext.get().reset();
        ModList.get().clear();
        ModLoadingContext.get().reset();
        InterModComms.clear();
    }
}
