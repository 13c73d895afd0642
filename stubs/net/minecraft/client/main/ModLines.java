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
import lain.mods.cos.api.CosArmorAPI;
import lain.mods.cos.api.inventory.CAStacksBase;
import mcjty.theoneprobe.apiimpl.TheOneProbeImp;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.bettercombat.client.BetterCombatClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.optifine.OptiFinePresence;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import top.theillusivec4.curios.api.CuriosApi;
import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

/**
 * The start's lines for other mods' states (see the README's table): parcool, carry, skyhook, slash, gun, curio,
 * cosarmor, attack, probe. A state the mod keeps per player is set on the server's player and on every client's copy
 * of it, as the mod's own sync would; the items and vehicles of a loaded mod are made here for the hold, wear, spawn
 * and ride lines; before the mods load, OptiFine is made present and another mod's DownloadScreen message is sent.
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
            case "curio" -> {
                Item item = knownItem(a[1]);
                for (Player p : copies(main, w[1])) {
                    CuriosApi.getCuriosInventory(p).flatMap(inventory -> inventory.getStacksHandler(a[0]))
                            .orElseThrow().getStacks().setStackInSlot(0, item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item));
                }
                System.out.println("[curios] " + w[1] + " " + a[0] + " " + item);
            }
            case "cosarmor" -> {
                EquipmentSlot slot = WorldLines.slot(a[0]);
                CAStacksBase stacks = CosArmorAPI.getCAStacksClient(main.player(w[1]).m_20148_());
                stacks.setSkinArmor(slot.m_20749_(), a[1].equals("skin"));
                stacks.setStackInSlot(slot.m_20749_(), a[1].equals("skin") || a[1].equals("clear") ? ItemStack.f_41583_ : new ItemStack(knownItem(a[1])));
                System.out.println("[cosmeticarmor] " + w[1] + " cosmetic " + a[0] + " " + a[1]);
            }
            case "attack" -> {
                if (!ModList.get().isLoaded("bettercombat")) {
                    throw new IllegalArgumentException("Better Combat is not loaded");
                }
                BetterCombatClient.setAttacking(main.client(w[1]).f_91074_, Main.onOff(a[0]));
                System.out.println("[bettercombat] " + w[1] + " attack " + a[0]);
            }
            case "probe" -> { // the entity under the current client's crosshair, asked on the server
                Minecraft mc = Minecraft.m_91087_();
                if (!(mc.f_91077_ instanceof EntityHitResult hit)) {
                    throw new IllegalArgumentException("no entity under the crosshair (see target)");
                }
                ServerPlayer p = main.player(mc.getName());
                Entity e = p.m_9236_().m_6815_(hit.m_82443_().m_19879_());
                for (Component text : TheOneProbeImp.INSTANCE.probeEntity(p, e)) {
                    System.out.println("[theoneprobe] " + e.m_7755_().getString() + ": " + text.getString());
                }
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

    /** A new item for an id the stand-in does not know: a loaded mod's blade, gun or backpack, else a plain item. */
    static Item item(ResourceLocation id) {
        return switch (ModList.get().isLoaded(id.m_135827_()) ? id.m_135827_() : "") {
            case "slashblade" -> new ItemSlashBlade(new Item.Properties());
            case "tacz" -> new ModernKineticGunItem();
            case "superbwarfare" -> new GunItem(new Item.Properties()) { };
            case "sophisticatedbackpacks" -> new BackpackItem(new Item.Properties());
            default -> new Item(new Item.Properties());
        };
    }

    /** The registered item of an id, or a new one (see item). */
    static Item knownItem(String itemId) {
        ResourceLocation id = ResourceLocation.m_135820_(itemId);
        if (id == null) {
            throw new IllegalArgumentException("bad item id " + itemId);
        }
        Item item = BuiltInRegistries.f_257033_.m_7745_(id);
        return item != null ? item : Registry.m_122965_(BuiltInRegistries.f_257033_, id, item(id));
    }

    /** Before the mods load: OptiFine's class for --mods optifine; the message another mod (--imc) sends this mod. */
    static void beforeLoad(List<String> mods, String imcSender) {
        if (mods.contains("optifine")) {
            OptiFinePresence.install();
        }
        if (imcSender != null) {
            FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false, InterModEnqueueEvent.class,
                    e -> InterModComms.sendTo(imcSender, "yes_steve_model", "DownloadScreen",
                            () -> new OtherModScreen(Component.m_237113_(imcSender + " downloads"))));
        }
    }

    /** The other mod's own download screen, a plain one with its title. */
    private static final class OtherModScreen extends Screen {
        OtherModScreen(Component title) {
            super(title);
        }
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
