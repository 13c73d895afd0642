// Stand-in start lines (no Minecraft class): a player's hands and feet in the world, and a client's eyes on its entities.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The start's lines for the world (see the README's table): move, look, sneak, sprint, hold, wear, shoot,
 * fish, spawn, ride, dismount, view. Movement and looking happen on the player's client, which tells the
 * server; the rest is done by the server and reaches the clients with the next tick's tracking.
 */
final class WorldLines {
    private WorldLines() { }

    static void run(Main main, String[] w) {
        String[] a = w.length > 2 ? w[2].split("\\s+") : new String[0];
        switch (w[0]) {
            case "move" -> {
                LocalPlayer p = main.client(w[1]).f_91074_;
                p.f_20902_ = Float.parseFloat(a[0]);
                p.f_20900_ = Float.parseFloat(a[1]);
                System.out.println("[client " + w[1] + "] moving forward " + p.f_20902_ + ", left " + p.f_20900_);
            }
            case "look" -> {
                LocalPlayer p = main.client(w[1]).f_91074_;
                p.m_146922_(Float.parseFloat(a[0]));
                p.m_146926_(Float.parseFloat(a[1]));
                System.out.println("[client " + w[1] + "] looking yaw " + p.m_146908_() + ", pitch " + p.m_146909_());
            }
            case "sneak", "sprint" -> {
                boolean on = Main.onOff(a[0]);
                if (w[0].equals("sneak")) {
                    main.player(w[1]).m_20260_(on);
                } else {
                    main.player(w[1]).m_6858_(on);
                }
                System.out.println("[server] " + w[1] + " " + w[0] + (on ? " on" : " off"));
            }
            case "hold" -> wear(main.player(w[1]), a.length > 1 && a[1].equals("offhand") ? "offhand" : "mainhand", a[0]);
            case "wear" -> wear(main.player(w[1]), a[0], a[1]);
            case "shoot" -> {
                ServerPlayer p = main.player(w[1]);
                add(p, shoot(p), "shot");
            }
            case "fish" -> {
                ServerPlayer p = main.player(w[1]);
                if (p.f_36083_ != null) {
                    System.out.println("[server] " + w[1] + " reeled in " + label(p.f_36083_));
                    p.f_36083_.m_142687_(Entity.RemovalReason.DISCARDED);
                } else {
                    FishingHook hook = new FishingHook(p, p.m_9236_(), 0, 0);
                    Vec3 at = look(p).m_82490_(3.0D).m_82520_(hook.m_20185_(), hook.m_20186_(), hook.m_20189_()); // where the cast lands
                    hook.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
                    add(p, hook, "cast");
                }
            }
            case "spawn" -> add(main.player(w[1]), create(main.player(w[1]), a[0]), "spawned");
            case "ride" -> {
                ServerPlayer p = main.player(w[1]);
                Entity vehicle = a[0].matches("\\d+") ? p.m_9236_().m_6815_(Integer.parseInt(a[0])) : null;
                if (vehicle == null) {
                    vehicle = create(p, a[0]);
                    add(p, vehicle, "spawned");
                }
                System.out.println("[server] " + w[1] + (p.m_20329_(vehicle) ? " rides " : " cannot ride ") + label(vehicle));
            }
            case "dismount" -> {
                ServerPlayer p = main.player(w[1]);
                Entity vehicle = p.m_20202_();
                p.m_8127_();
                System.out.println("[server] " + w[1] + (vehicle == null ? " rides nothing" : " got off " + label(vehicle)));
            }
            default -> view(w.length > 1 ? w[1] : null);
        }
    }

    /** The equipment slot of a name: mainhand, offhand, head, chest, legs, feet. */
    static EquipmentSlot slot(String name) {
        for (EquipmentSlot s : EquipmentSlot.values()) {
            if (s.m_20751_().equals(name)) {
                return s;
            }
        }
        throw new IllegalArgumentException("unknown slot " + name + " (mainhand, offhand, head, chest, legs, feet)");
    }

    private static void wear(ServerPlayer p, String slotName, String itemId) {
        EquipmentSlot slot = slot(slotName);
        Item item = ModLines.knownItem(itemId);
        p.m_8061_(slot, item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item));
        System.out.println("[server] " + p.m_36316_().getName() + " " + slot.m_20751_() + " " + p.m_6844_(slot).m_41720_());
    }

    /** The player's view direction (yaw 0 faces +z, pitch 90 straight down). */
    private static Vec3 look(Entity e) {
        double yaw = Math.toRadians(e.m_146908_());
        double pitch = Math.toRadians(e.m_146909_());
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** An arrow the shooter (its owner) looses along its view; not yet added to the level. */
    static Arrow shoot(LivingEntity shooter) {
        Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
        arrow.m_20256_(look(shooter).m_82490_(3.0D));
        arrow.m_146922_(shooter.m_146908_());
        arrow.m_146926_(shooter.m_146909_());
        return arrow;
    }

    static Entity create(ServerPlayer p, String typeId) {
        ResourceLocation id = ResourceLocation.m_135820_(typeId);
        EntityType<?> type = id == null ? null : ModLines.entityType(id);
        Entity e = type == null ? null : type.m_20615_(p.m_9236_());
        if (e == null) {
            throw new IllegalArgumentException("cannot spawn " + typeId + " (known: " + BuiltInRegistries.f_256780_.m_6566_() + ")");
        }
        e.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), 0.0F);
        e.m_6853_(true); // at the player's feet, on the ground
        return e;
    }

    private static void add(ServerPlayer p, Entity e, String verb) {
        ((ServerLevel) p.m_9236_()).m_7967_(e);
        System.out.println("[server] " + p.m_36316_().getName() + " " + verb + " " + label(e));
    }

    /** view [name|id]: the current client's copies of its entities (or of one), one line each. */
    private static void view(String which) {
        Minecraft mc = Minecraft.m_91087_();
        Level level = mc == null ? null : mc.f_91073_;
        if (level == null) {
            System.out.println("[start] no current client connected");
            return;
        }
        List<Entity> shown = new ArrayList<>();
        for (Entity e : level.getEntities()) {
            if (which == null || which.equals(String.valueOf(e.m_19879_())) || e instanceof Player p && p.m_36316_().getName().equals(which)) {
                shown.add(e);
            }
        }
        if (shown.isEmpty()) {
            System.out.println("[view " + mc.getName() + "] no entity " + which);
        }
        for (Entity e : shown) {
            StringBuilder s = new StringBuilder("[view " + mc.getName() + "] " + label(e) + " " + e.getClass().getSimpleName());
            s.append(String.format(" at %.2f %.2f %.2f yaw %.1f pitch %.1f", e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_()));
            if (e instanceof LivingEntity l) {
                s.append(String.format(" head %.1f body %.1f walk speed %.2f", l.f_20885_, l.f_20883_, l.f_267362_.m_267711_(1.0F)));
            }
            s.append(e.m_20096_() ? " on ground" : " in air").append(e.m_6144_() ? " sneaking" : "").append(e.m_20142_() ? " sprinting" : "");
            if (e instanceof LivingEntity l) {
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    if (!l.m_6844_(slot).m_41619_()) {
                        s.append(" ").append(slot.m_20751_()).append(" ").append(l.m_6844_(slot).m_41720_());
                    }
                }
            }
            if (e.m_20202_() != null) {
                s.append(" riding ").append(label(e.m_20202_()));
            }
            for (Entity passenger : e.m_20197_()) {
                s.append(" passenger ").append(label(passenger));
            }
            if (e instanceof Projectile projectile) {
                s.append(" owner ").append(projectile.m_19749_() == null ? "none" : label(projectile.m_19749_()));
            }
            if (e instanceof Player p && p.f_36083_ != null) {
                s.append(" fishing ").append(label(p.f_36083_));
            }
            System.out.println(s);
        }
    }

    /** "Dev #1" for a player, "boat #7" for anything else */
    private static String label(Entity e) {
        String name = e instanceof Player p ? p.m_36316_().getName() : BuiltInRegistries.f_256780_.m_7981_(e.m_6095_()).m_135815_();
        return name + " #" + e.m_19879_();
    }
}
