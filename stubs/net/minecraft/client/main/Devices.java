// Stand-in for the player's screen, keyboard, mouse and speakers at the start (host stub, see README).
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.Rasterizer;
import com.mojang.blaze3d.systems.RenderSystem;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The start lines that stand in for the player's eyes, hands and ears, run as the current client:
 * <pre>
 *   render [file.png]         a frame (then the HUD) as a PNG; prints each render type drawn
 *   camera first|back|front   the camera type
 *   key [ctrl+][shift+][alt+]KEY   a key pressed and released (KEY: a letter, digit, escape, enter, ...)
 *   screen                    prints the open screen: title, widgets with bounds, text, state; tooltips
 *   png [file.png]            the open screen (or, with none, the HUD) as a PNG
 *   hover X Y | click X Y [B] | release X Y [B] | drag X0 Y0 X1 Y1 [B] | scroll X Y AMOUNT
 *                             the mouse, in GUI coordinates (button 0 left, 1 right): moved, button
 *                             pressed, released, pressed-moved-released, wheel
 *   target NAME|ID|none       the entity under the crosshair
 *   config MODID              the mod's config screen, over the open one, as the mods list's Config button
 *   sounds                    what each client's sound manager played
 * </pre>
 * PNGs go to the game dir's screenshots folder unless a file is named.
 */
final class Devices {
    private static final Map<String, Integer> KEYS = Map.of("escape", 256, "enter", 257, "tab", 258, "backspace", 259,
            "delete", 261, "right", 262, "left", 263, "down", 264, "up", 265, "space", 32);
    private final Map<String, IGuiOverlay> overlays;
    private double mouseX;
    private double mouseY;

    Devices(Map<String, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** Runs a device line as the client mc (clients: all of them, for sounds). */
    void run(Minecraft mc, Collection<Minecraft> clients, String line) {
        String[] w = line.split("\\s+");
        if (w[0].equals("sounds")) {
            for (Minecraft c : clients) {
                System.out.println("[sounds " + c.getName() + "] " + (c.m_91106_().lines().isEmpty() ? "(none)" : ""));
                c.m_91106_().lines().forEach(l -> System.out.println("[sounds " + c.getName() + "]   " + l));
            }
            return;
        }
        if (mc == null || mc.f_91074_ == null) {
            throw new IllegalStateException("no current client in a world");
        }
        Screen before = mc.f_91080_;
        mc.runAs(() -> act(mc, w));
        if (mc.f_91080_ != before) {
            System.out.println("[screen] " + (mc.f_91080_ == null ? "closed" : mc.f_91080_.getClass().getSimpleName() + " open"));
        }
    }

    private void act(Minecraft mc, String[] w) {
        Screen s = mc.f_91080_;
        switch (w[0]) {
            case "render" -> draw(mc, w, "frame", 0xFF88AADD, r -> {
                mc.f_91063_.renderFrame(mc, mc.m_91296_(), r);
                gui(mc, r, g -> hud(mc, g));
            });
            case "png" -> draw(mc, w, s == null ? "hud" : "screen", 0xFF303030, r -> gui(mc, r, g -> {
                if (s != null) {
                    s.m_88315_(g, (int) mouseX, (int) mouseY, mc.m_91296_());
                } else {
                    hud(mc, g);
                }
            }));
            case "camera" -> {
                mc.f_91066_.m_92157_(switch (w[1]) {
                    case "first" -> CameraType.FIRST_PERSON;
                    case "back" -> CameraType.THIRD_PERSON_BACK;
                    case "front" -> CameraType.THIRD_PERSON_FRONT;
                    default -> throw new IllegalArgumentException("expected first, back or front");
                });
                System.out.println("[camera] " + mc.f_91066_.m_92176_());
            }
            case "key" -> key(mc, w[1]);
            case "screen" -> printScreen(mc, s);
            case "target" -> target(mc, w[1]);
            case "config" -> mc.m_91152_(ConfigScreenHandler.getScreenFactoryFor(ModList.get().getModContainerById(w[1]).orElseThrow().getModInfo())
                    .orElseThrow(() -> new IllegalArgumentException(w[1] + " has no config screen")).apply(mc, s));
            default -> mouse(s, w);
        }
    }

    /** Draws into a new window-sized image with the rasterizer active, then writes it and prints what was drawn. */
    private void draw(Minecraft mc, String[] w, String kind, int background, Consumer<Rasterizer> drawing) {
        Rasterizer r = new Rasterizer(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_(), background);
        Path file = w.length > 1 ? Path.of(w[1]) : FMLPaths.GAMEDIR.get().resolve("screenshots").resolve(mc.getName() + "-" + kind + ".png");
        Rasterizer.setActive(r);
        try {
            drawing.accept(r);
        } finally {
            Rasterizer.setActive(null);
            r.summary().forEach(l -> System.out.println("[" + w[0] + "] " + l));
            try {
                r.write(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.out.println("[" + w[0] + "] wrote " + file);
        }
    }

    /** Draws GUI content over the image: GUI-scaled orthographic projection, depth cleared, entity buffers flushed after. */
    private static void gui(Minecraft mc, Rasterizer r, Consumer<GuiGraphics> drawing) {
        if (mc.m_91288_() != null) {
            mc.f_91063_.prepareFrame(mc, mc.m_91296_());
        }
        RenderSystem.getProjectionMatrix().setOrtho(0, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_(), 0, 1000, 21000);
        RenderSystem.getModelViewMatrix().translation(0, 0, -11000);
        r.clearDepth();
        GuiGraphics g = new GuiGraphics(r);
        drawing.accept(g);
        g.m_280091_().m_109911_();
    }

    /** The HUD: the registered overlays in order. */
    private void hud(Minecraft mc, GuiGraphics g) {
        overlays.values().forEach(o -> o.render(new ForgeGui(mc), g, mc.m_91296_(), mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_()));
    }

    private void printScreen(Minecraft mc, Screen s) {
        if (s == null) {
            System.out.println("[screen] none open");
            return;
        }
        System.out.println("[screen] " + s.getClass().getSimpleName() + " \"" + s.title().getString() + "\" " + s.f_96543_ + "x" + s.f_96544_);
        Rasterizer r = new Rasterizer(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_(), 0);
        GuiGraphics[] g = new GuiGraphics[1];
        Rasterizer.setActive(r);
        try {
            gui(mc, r, gui -> {
                g[0] = gui;
                s.m_88315_(gui, (int) mouseX, (int) mouseY, mc.m_91296_());
            });
        } catch (Throwable t) {
            System.out.println("[screen] drawing it failed: " + t);
        } finally {
            Rasterizer.setActive(null);
        }
        s.m_6702_().forEach(child -> System.out.println("[screen]   " + child));
        if (g[0] != null) {
            g[0].tooltips().forEach(t -> System.out.println("[screen]   tooltip: " + t));
        }
    }

    /** Holds the modifiers, presses the key (the open screen first, then InputEvent.Key unless the screen took it), releases it. */
    private static void key(Minecraft mc, String spec) {
        String[] parts = spec.toLowerCase().split("\\+");
        int mods = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            int bit = switch (parts[i]) {
                case "shift" -> 1;
                case "ctrl" -> 2;
                case "alt" -> 4;
                default -> throw new IllegalArgumentException("unknown modifier " + parts[i]);
            };
            mods |= bit;
            InputConstants.setKeyDown(340 + Integer.numberOfTrailingZeros(bit), true);
        }
        String name = parts[parts.length - 1];
        int key = KEYS.containsKey(name) ? KEYS.get(name) : name.length() == 1 ? Character.toUpperCase(name.charAt(0))
                : name.matches("f\\d+") ? 289 + Integer.parseInt(name.substring(1)) : Integer.parseInt(name);
        try {
            boolean taken = false;
            if (mc.f_91080_ != null) {
                taken = mc.f_91080_.m_7933_(key, 0, mods);
                if (mc.f_91080_ != null && name.length() == 1 && (mods & 2) == 0) {
                    char c = (mods & 1) != 0 ? Character.toUpperCase(name.charAt(0)) : name.charAt(0);
                    mc.f_91080_.m_5534_(c, mods);
                }
            }
            System.out.println("[key] " + spec + " (key " + key + ", modifiers " + mods + ")" + (taken ? " taken by the screen" : ""));
            if (!taken) {
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, 1, mods));
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, 0, mods));
        } finally {
            for (int code = 340; code <= 342; code++) {
                InputConstants.setKeyDown(code, false);
            }
        }
    }

    private void mouse(Screen s, String[] w) {
        double[] a = new double[w.length - 1];
        for (int i = 1; i < w.length; i++) {
            a[i - 1] = Double.parseDouble(w[i]);
        }
        if (s == null) {
            throw new IllegalStateException("no screen open");
        }
        if (!w[0].equals("scroll")) {
            mouseX = a[0];
            mouseY = a[1];
        }
        int button = w[0].equals("drag") ? (a.length > 4 ? (int) a[4] : 0) : a.length > 2 ? (int) a[2] : 0;
        String result = switch (w[0]) {
            case "hover" -> {
                s.m_94757_(a[0], a[1]);
                yield "moved";
            }
            case "click" -> s.m_6375_(a[0], a[1], button) ? "taken" : "not taken";
            case "release" -> s.m_6348_(a[0], a[1], button) ? "taken" : "not taken";
            case "scroll" -> s.m_6050_(mouseX = a[0], mouseY = a[1], a[2]) ? "taken" : "not taken";
            case "drag" -> {
                boolean taken = s.m_6375_(a[0], a[1], button);
                for (int i = 1; i <= 8; i++) {
                    mouseX = a[0] + (a[2] - a[0]) * i / 8;
                    mouseY = a[1] + (a[3] - a[1]) * i / 8;
                    s.m_94757_(mouseX, mouseY);
                    taken |= s.m_7979_(mouseX, mouseY, button, (a[2] - a[0]) / 8, (a[3] - a[1]) / 8);
                }
                taken |= s.m_6348_(mouseX, mouseY, button);
                yield taken ? "taken" : "not taken";
            }
            default -> throw new IllegalArgumentException("unknown line " + w[0]);
        };
        System.out.println("[mouse] " + String.join(" ", w) + ": " + result);
    }

    /** The entity of that id or name (any letter case) among these; null if none. */
    static Entity entity(Iterable<? extends Entity> entities, String which) {
        Entity found = null;
        for (Entity e : entities) {
            if (e.m_7755_().getString().equalsIgnoreCase(which) || String.valueOf(e.m_19879_()).equals(which)) {
                found = e;
            }
        }
        return found;
    }

    private static void target(Minecraft mc, String who) {
        Entity e = entity(mc.f_91073_.m_104735_(), who);
        mc.f_91077_ = e == null ? null : new EntityHitResult(e);
        if (mc.f_91077_ == null && !who.equals("none")) {
            throw new IllegalArgumentException("no entity " + who + " on this client");
        }
        System.out.println("[target] " + (mc.f_91077_ == null ? "none" : ((EntityHitResult) mc.f_91077_).m_82443_()));
    }
}
