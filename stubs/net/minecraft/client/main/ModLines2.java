// Stand-in start lines (no Minecraft class): a player in the state of another mod (Curios, Cosmetic Armor, The One Probe, ...).
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lain.mods.cos.api.CosArmorAPI;
import lain.mods.cos.api.inventory.CAStacksBase;
import mcjty.theoneprobe.apiimpl.TheOneProbeImp;
import net.bettercombat.client.BetterCombatClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.optifine.OptiFinePresence;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * The start's lines for other mods' states (see the README's table): curio, cosarmor, attack, probe; and, before the mods
 * load, OptiFine made present and another mod's DownloadScreen message sent (--mods optifine, --imc).
 */
final class ModLines2 {
    private ModLines2() { }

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

    static void run(Main main, String[] w) {
        String[] a = w.length > 2 ? w[2].split("\\s+") : new String[0];
        switch (w[0]) {
            case "curio" -> {
                Item item = item(a[1]);
                for (LivingEntity p : copies(main, w[1])) {
                    CuriosApi.getCuriosInventory(p).flatMap(inventory -> inventory.getStacksHandler(a[0]))
                            .orElseThrow().getStacks().setStackInSlot(0, item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item));
                }
                System.out.println("[curios] " + w[1] + " " + a[0] + " " + item);
            }
            case "cosarmor" -> {
                EquipmentSlot slot = Arrays.stream(EquipmentSlot.values()).filter(s -> s.m_20751_().equals(a[0])).findFirst().orElseThrow();
                CAStacksBase stacks = CosArmorAPI.getCAStacksClient(main.player(w[1]).m_20148_());
                stacks.setSkinArmor(slot.m_20749_(), a[1].equals("skin"));
                stacks.setStackInSlot(slot.m_20749_(), a[1].equals("skin") || a[1].equals("clear") ? ItemStack.f_41583_ : new ItemStack(item(a[1])));
                System.out.println("[cosmeticarmor] " + w[1] + " cosmetic " + a[0] + " " + a[1]);
            }
            case "attack" -> {
                Minecraft mc = main.client(w[1]);
                if (!ModList.get().isLoaded("bettercombat")) {
                    throw new IllegalArgumentException("Better Combat is not loaded");
                }
                BetterCombatClient.setAttacking(mc.f_91074_, Main.onOff(a[0]));
                System.out.println("[bettercombat] " + w[1] + " attack " + a[0]);
            }
            default -> { // probe: the entity under the current client's crosshair, asked on the server
                Minecraft mc = Minecraft.m_91087_();
                if (!(mc.f_91077_ instanceof EntityHitResult hit)) {
                    throw new IllegalArgumentException("no entity under the crosshair (see target)");
                }
                ServerPlayer p = main.player(mc.getName());
                Entity e = p.m_9236_().m_6815_(hit.m_82443_().m_19879_());
                for (Component line : TheOneProbeImp.INSTANCE.probeEntity(p, e)) {
                    System.out.println("[theoneprobe] " + e.m_7755_().getString() + ": " + line.getString());
                }
            }
        }
    }

    /** The registered item of an id, or a new one: a backpack of Sophisticated Backpacks when loaded, else a plain item. */
    static Item item(String itemId) {
        ResourceLocation id = ResourceLocation.m_135820_(itemId);
        Item item = BuiltInRegistries.f_257033_.m_7745_(id);
        return item != null ? item : Registry.m_122965_(BuiltInRegistries.f_257033_, id, newItem(id));
    }

    static Item newItem(ResourceLocation id) {
        boolean backpack = id.m_135827_().equals("sophisticatedbackpacks") && ModList.get().isLoaded("sophisticatedbackpacks");
        return backpack ? new BackpackItem(new Item.Properties()) : new Item(new Item.Properties());
    }

    /** The server's player and each client's copy of it (Curios syncs its slots to them). */
    private static List<LivingEntity> copies(Main main, String name) {
        ServerPlayer p = main.player(name);
        List<LivingEntity> all = new ArrayList<>(List.of(p));
        for (Minecraft mc : main.clients()) {
            if (mc.f_91073_ != null && mc.f_91073_.m_6815_(p.m_19879_()) instanceof LivingEntity copy) {
                all.add(copy);
            }
        }
        return all;
    }
}
