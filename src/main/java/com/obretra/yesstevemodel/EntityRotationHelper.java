/*
 * Decides whether an entity is drawn normally or by the custom vehicle renderer, and works out the
 * yaw passed to that renderer. shouldRender reads the entity's data capability. Only for
 * animatable, loaded data does it request a reset, compute the yaw with getRenderYaw and render,
 * returning false so the caller skips its own rendering. getRenderYaw picks a rider-aware body yaw
 * for living entities, a track-based yaw for minecarts and the given yaw for anything else.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.phys.Vec3;

public class EntityRotationHelper {

    /**
     * 尝试以自定义模型渲染实体
     * @param entity 被操作的实体
     * @param yaw 默认偏航值
     * @param partialTicks 部分刻
     * @param matrixStack 矩阵堆栈
     * @param renderTypeBuffer 渲染类型缓冲区
     * @param light 光照强度
     * @return boolean 已由自定义模型渲染时返回 false，否则返回 true
     */
    public static boolean shouldRender(Entity entity, float yaw, float partialTicks, PoseStack matrixStack, MultiBufferSource renderTypeBuffer, int light) {
        // An entity without the capability falls through to orElse(true) and is rendered normally,
        // the same as one whose data is not animatable or not loaded.
        return entity.getCapability(EntityDataProvider.dataCapability).map(entityData -> {
            if (!entityData.isAnimatable() || !entityData.isLoaded()) return true;
            // The reset is requested before the vehicle renderer is called.
            entityData.requestReset();
            float renderYaw = getRenderYaw(entity, yaw, partialTicks);
            ClientEventHandler.getVehicleRenderer().render(entityData, renderYaw, partialTicks, matrixStack, renderTypeBuffer, light);
            return false;
        }).orElse(true);
    }

    /**
     * 获取实体偏航值
     * @param entity 被操作的实体
     * @param yaw 默认偏航值
     * @param partialTicks 部分刻
     * @return float 偏航值
     */
    public static float getRenderYaw(Entity entity, float yaw, float partialTicks) {
        float renderYaw = yaw;
        if (entity instanceof LivingEntity) {
            // The passed yaw is ignored for living entities; minecarts keep it only as a fallback.
            renderYaw = getRiderYaw((LivingEntity) entity, partialTicks);
        } else if (entity instanceof AbstractMinecart) {
            renderYaw = getMinecartYaw((AbstractMinecart) entity, partialTicks, renderYaw);
        }
        return renderYaw;
    }

    /**
     * 获取生物实体的身体偏航值，乘坐时按载具修正
     * @param livingEntity 实体
     * @param partialTicks 部分刻
     * @return float 偏航值
     */
    private static float getRiderYaw(LivingEntity livingEntity, float partialTicks) {
        float rotationYaw = Mth.m_14189_(partialTicks, livingEntity.f_20884_, livingEntity.f_20883_);
        float headYaw = Mth.m_14189_(partialTicks, livingEntity.f_20886_, livingEntity.f_20885_);
        // The vehicle correction applies only when all these checks pass and the entity from
        // m_20202_() is itself a LivingEntity; otherwise the first rotationYaw is returned.
        if (livingEntity.m_20159_() && livingEntity.m_20202_() != null && livingEntity.m_20202_().shouldRiderSit()
                && livingEntity.m_20202_() instanceof LivingEntity vehicle) {
            float yawOffset = Mth.m_14036_(Mth.m_14177_(headYaw - Mth.m_14189_(partialTicks, vehicle.f_20884_, vehicle.f_20883_)), -85.0f, 85.0f);
            float clampedYaw = headYaw - yawOffset;
            // The sign expression only tests yawOffset squared against 2500, that is, whether the
            // absolute value of yawOffset is above 50. With headYaw 100 and yawOffset 60,
            // clampedYaw is 40 and the result is 40 + 12 = 52. With yawOffset exactly 50, the
            // result is just clampedYaw.
            rotationYaw = ((yawOffset * yawOffset) > 2500.0f ? 1 : ((yawOffset * yawOffset) == 2500.0f ? 0 : -1)) > 0 ? clampedYaw + (yawOffset * 0.2f) : clampedYaw;
        }
        return rotationYaw;
    }

    /**
     * 获取矿车偏航值
     * @param abstractMinecart 实体
     * @param partialTicks 部分刻
     * @param yaw 默认偏航值
     * @return float 偏航值
     */
    private static float getMinecartYaw(AbstractMinecart abstractMinecart, float partialTicks, float yaw) {
        float minecartYaw = yaw;
        double x = Mth.m_14139_(partialTicks, abstractMinecart.f_19790_, abstractMinecart.m_20185_());
        double y = Mth.m_14139_(partialTicks, abstractMinecart.f_19791_, abstractMinecart.m_20186_());
        double z = Mth.m_14139_(partialTicks, abstractMinecart.f_19792_, abstractMinecart.m_20189_());
        Vec3 offsetByVector = abstractMinecart.m_38179_(x, y, z);
        // When offsetByVector is null, the given yaw is returned unchanged.
        if (offsetByVector != null) {
            Vec3 lastPosVert = abstractMinecart.m_38096_(x, y, z, 0.30000001192092896d);
            Vec3 lastPosVert2 = abstractMinecart.m_38096_(x, y, z, -0.30000001192092896d);
            // Either offset sample that is null is replaced by offsetByVector before the
            // difference is taken.
            if (lastPosVert == null) {
                lastPosVert = offsetByVector;
            }
            if (lastPosVert2 == null) {
                lastPosVert2 = offsetByVector;
            }
            Vec3 subtract = lastPosVert2.m_82520_(-lastPosVert.f_82479_, -lastPosVert.f_82480_, -lastPosVert.f_82481_);
            if (subtract.m_82553_() != 0.0d) {
                // atan2 of the difference's f_82481_ and f_82479_ components, converted from
                // radians to degrees; a zero m_82553_ result keeps the previous yaw.
                minecartYaw = (float) ((Math.atan2(subtract.f_82481_, subtract.f_82479_) * 180.0d) / Math.PI);
            }
        }
        return minecartYaw;
    }
}
