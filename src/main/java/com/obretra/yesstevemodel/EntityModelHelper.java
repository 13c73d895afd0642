package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;

/**
 * 提供统一的 Touhou Little Maid 兼容入口。
 * 当未检测到该模组时，各方法不执行任何操作（{@link #isMaid} 返回 {@code false}）。
 */
public class EntityModelHelper {

    // -----------------------------------------------------------------------
    // 常量
    // -----------------------------------------------------------------------

    private static final String MOD_ID = "touhou_little_maid";

    // -----------------------------------------------------------------------
    // 模组检测
    // -----------------------------------------------------------------------

    /**
     * 检查 Touhou Little Maid 模组是否已加载。
     *
     * @return 若模组已加载则为 {@code true}
     */
    public static boolean isTouhouMaidLoaded() {
        // Queried on every call, not cached, so each entry point checks the Forge mod list afresh.
        return ModList.get().isLoaded(MOD_ID);
    }

    // -----------------------------------------------------------------------
    // 初始化
    // -----------------------------------------------------------------------

    /**
     * 注册 Touhou Little Maid 兼容的事件监听器。
     * 若模组未加载则不执行任何操作。
     */
    public static void registerEvents() {
        // The listener goes onto the event bus only when the mod is present.
        if (!isTouhouMaidLoaded()) {
            return;
        }
        // Each call registers a fresh listener instance, so this should run once.
        MinecraftForge.EVENT_BUS.register(new MaidEventListener());
    }

    // -----------------------------------------------------------------------
    // 公共 API
    // -----------------------------------------------------------------------

    /**
     * 检查指定实体是否为女仆实体。
     * 若模组未加载则始终返回 {@code false}。
     *
     * @param entity 待检查的实体
     * @return 若实体为女仆且模组已加载则为 {@code true}
     */
    public static boolean isMaid(Entity entity) {
        // Every public entry point checks the mod before calling TouhouMaidHandler, so that class
        // is never called when the mod is absent.
        if (!isTouhouMaidLoaded()) {
            return false;
        }
        return TouhouMaidHandler.isMaid(entity);
    }

    /**
     * 将弹射物及其发射者交给女仆兼容处理。
     * 若模组未加载则不执行任何操作。
     *
     * @param projectile 弹射物
     * @param shooter    发射弹射物的实体
     */
    public static void handleProjectile(Projectile projectile, Entity shooter) {
        if (!isTouhouMaidLoaded()) {
            return;
        }
        TouhouMaidHandler.handleProjectile(projectile, shooter);
    }

    /**
     * 将实体的动作及其索引交给女仆兼容处理。
     * 若模组未加载则不执行任何操作。
     *
     * @param entity 目标实体
     * @param action 动作名称
     * @param index  动作索引
     */
    public static void sendEntityCommand(Entity entity, String action, int index) {
        if (!isTouhouMaidLoaded()) {
            return;
        }
        TouhouMaidHandler.sendEntityCommand(entity, action, index);
    }

    /**
     * 将实体及其模型数据交给女仆兼容处理。
     * 若模组未加载则不执行任何操作。
     *
     * @param entity    目标实体
     * @param modelData 模型数据
     */
    public static void handleEntityAction(Entity entity, ModelDataCodec modelData) {
        if (!isTouhouMaidLoaded()) {
            return;
        }
        TouhouMaidHandler.handleEntityAction(entity, modelData);
    }

    /**
     * 为实体显示指定文字（仅客户端）。
     * 若模组未加载则不执行任何操作。
     *
     * @param entity 目标实体
     * @param text   要显示的文字
     */
    @OnlyIn(Dist.CLIENT)
    public static void showEntityText(Entity entity, String text) {
        // Marked client-only, so Forge strips this method on a dedicated server, and server-side
        // code must not reach it.
        if (!isTouhouMaidLoaded()) {
            return;
        }
        TouhouMaidHandler.showEntityText(entity, text);
    }
}
