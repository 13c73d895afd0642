// Stand-in start lines (no Minecraft class): a player in another mod's state, as that mod would put it there.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.alrex.parcool.client.animation.Animator;
import com.alrex.parcool.client.animation.impl.DodgeAnimator;
import com.alrex.parcool.client.animation.impl.FlippingAnimator;
import com.alrex.parcool.client.animation.impl.RollAnimator;
import com.alrex.parcool.common.action.Action;
import com.alrex.parcool.common.action.impl.Dodge;
import com.alrex.parcool.common.action.impl.Flipping;
import com.alrex.parcool.common.action.impl.Roll;
import com.alrex.parcool.common.capability.Animation;
import com.alrex.parcool.common.capability.Parkourability;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.simibubi.create.foundation.render.PlayerSkyhookRenderer;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunMeleeEvent;
import com.tacz.guns.api.event.common.GunReloadEvent;
import com.tacz.guns.item.ModernKineticGunItem;
import mods.flammpfeil.slashblade.capability.slashblade.CapabilitySlashBlade;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

/**
 * The start's lines for other mods' states (see the README's table): parcool, carry, skyhook, slash, gun. A state
 * the mod keeps per player is set on the server's player and on every client's copy of it, as the mod's own sync
 * would; the items and vehicles of a loaded mod are made here for the hold, wear, spawn and ride lines.
 */
final class ModLines {
    private ModLines() { }

    static void run(Main main, String line) {
        String[] w = line.split("\\s+");
        String[] a = Arrays.copyOfRange(w, Math.min(2, w.length), w.length);
        switch (w[0]) {
            case "parcool" -> {
                String dir = a.length > 1 ? a[1].substring(0, 1).toUpperCase(Locale.ROOT) + a[1].substring(1).toLowerCase(Locale.ROOT) : "";
                Animator animator = switch (a[0].toLowerCase(Locale.ROOT)) {
                    case "dodge" -> new DodgeAnimator(Dodge.DodgeDirection.valueOf(dir));
                    case "flipping" -> new FlippingAnimator(Flipping.Direction.valueOf(dir));
                    case "roll" -> new RollAnimator(Roll.Direction.valueOf(dir));
                    case "off" -> null;
                    default -> throw new IllegalArgumentException("expected dodge, flipping or roll and a direction, or off");
                };
                for (Player p : copies(main, w[1])) {
                    for (Action action : Parkourability.get(p).getList()) {
                        action.setDoing(action.getClass().getSimpleName().equalsIgnoreCase(a[0]));
                    }
                    Animation.get(p).setAnimator(animator);
                }
                System.out.println("[parcool] " + w[1] + (animator == null ? " does nothing" : " does " + a[0] + " " + dir));
            }
            case "carry" -> {
                CarryOnData.CarryType type = a[0].equals("none") ? null : CarryOnData.CarryType.valueOf(a[0].toUpperCase(Locale.ROOT));
                copies(main, w[1]).forEach(p -> CarryOnDataManager.setCarryData(p, new CarryOnData(type)));
                if (type == CarryOnData.CarryType.PLAYER) {
                    main.player(a[1]).m_20329_(main.player(w[1])); // Carry On seats the carried player on the carrier
                }
                System.out.println("[carryon] " + w[1] + " carries " + String.join(" ", a));
            }
            case "skyhook" -> {
                List<String> names = Arrays.asList(w).subList(1, w.length);
                PlayerSkyhookRenderer.updatePlayerList(names.stream().map(n -> main.player(n).m_20148_()).toList());
                System.out.println("[create] hanging from a chain conveyor: " + names);
            }
            case "slash" -> {
                for (Player p : copies(main, w[1])) {
                    p.m_21205_().getCapability(CapabilitySlashBlade.BLADESTATE).ifPresent(state -> {
                        state.setComboSeq(new ResourceLocation("slashblade", a[0]));
                        state.setLastActionTime(p.m_9236_().m_46467_());
                    });
                }
                System.out.println("[slashblade] " + w[1] + " " + a[0] + " with " + main.player(w[1]).m_21205_());
            }
            case "gun" -> {
                Minecraft mc = main.client(w[1]);
                mc.runAs(() -> {
                    LocalPlayer p = mc.f_91074_;
                    MinecraftForge.EVENT_BUS.post(switch (a[0]) {
                        case "fire" -> new GunFireEvent(p, p.m_21205_());
                        case "melee" -> new GunMeleeEvent(p, p.m_21205_());
                        case "reload" -> new GunReloadEvent(p, p.m_21205_());
                        default -> throw new IllegalArgumentException("expected fire, melee or reload");
                    });
                });
                System.out.println("[tacz] " + w[1] + " " + a[0] + " with " + mc.f_91074_.m_21205_());
            }
            default -> throw new IllegalArgumentException(w[0]);
        }
    }

    /** The server's player and each client's copy of it. */
    private static List<Player> copies(Main main, String name) {
        ServerPlayer p = main.player(name);
        List<Player> all = new ArrayList<>(List.of(p));
        for (Minecraft mc : main.clients()) {
            if (mc.f_91073_ != null && mc.f_91073_.m_6815_(p.m_19879_()) instanceof Player copy) {
                all.add(copy);
            }
        }
        return all;
    }

    /** A new item for an id the stand-in does not know: a loaded mod's blade or gun, else a plain item. */
    static Item item(ResourceLocation id) {
        return switch (ModList.get().isLoaded(id.m_135827_()) ? id.m_135827_() : "") {
            case "slashblade" -> new ItemSlashBlade(new Item.Properties());
            case "tacz" -> new ModernKineticGunItem();
            case "superbwarfare" -> new GunItem(new Item.Properties()) { };
            default -> new Item(new Item.Properties());
        };
    }

    /** The entity type of an id: a registered one, or, Superb Warfare loaded, a new vehicle of that mod. */
    static EntityType<?> entityType(ResourceLocation id) {
        EntityType<?> type = BuiltInRegistries.f_256780_.m_7745_(id);
        if (type == null && id.m_135827_().equals("superbwarfare") && ModList.get().isLoaded("superbwarfare")) {
            type = Registry.m_122965_(BuiltInRegistries.f_256780_, id, new EntityType<VehicleEntity>(VehicleEntity::new, 3.0F, 2.0F));
        }
        return type;
    }
}
