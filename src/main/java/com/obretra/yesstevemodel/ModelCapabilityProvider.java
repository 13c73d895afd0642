package com.obretra.yesstevemodel;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 模型Capability提供者，用于实现{@link ICapabilitySerializable}接口，
 * 为附加持久化模型数据能力的Minecraft实体提供Capability支持。
 * 支持数据的延迟初始化和NBT序列化/反序列化。
 */
public class ModelCapabilityProvider implements ICapabilitySerializable<Tag> {


    /**
     * 持久化模型Capability实例。
     * <p>
     * 通过{@link CapabilityManager}获取，表示该提供者管理的是{@link PersistentModelData}类型的Capability。
     */
    public static Capability<PersistentModelData> modelCapability = CapabilityManager.get(new CapabilityToken<PersistentModelData>() {
    });

    /**
     * 持久化模型数据实例，延迟初始化。
     * <p>
     * 存储Capability的实际数据内容，为空时通过{@link #getData()}方法创建。
     */
    private PersistentModelData data = null;


    /**
     * 获取指定Capability的实际处理器。
     * <p>
     * 该方法在调用时如果数据为空会自动初始化，返回延迟加载的持续化模型数据。
     *
     * @param cap  要获取的Capability
     * @param side 请求的方向，可以为{@code @Nullable}
     * @return 对应的Capability处理器；Capability与模型Capability不匹配时为空
     */
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only the model capability is served; any other capability gets an empty result. The data
        // is not created until the optional is actually resolved.
        return modelCapability.orEmpty(cap, LazyOptional.of(this::getData));
    }

    /**
     * 获取或初始化模型数据实例。
     * <p>
     * 该方法实现了数据的延迟初始化，仅在首次访问时创建实例。
     *
     * @return 持久化模型数据实例，{@code @NotNull}
     */
    @NotNull
    private PersistentModelData getData() {
        // The data is created lazily the first time it is needed, and the same instance is kept
        // afterwards.
        if (null == data) {
            data = new PersistentModelData();
        }
        return data;
    }

    /**
     * 将当前Capability数据保存为NBT格式。
     * <p>
     * 该方法自动处理延迟初始化问题，当数据尚未创建时会触发初始化，
     * 并将数据序列化为{@link CompoundTag}格式以供持久化存储。
     *
     * @return 包含模型数据的{@link CompoundTag}实例，{@code @NotNull}
     */
    public CompoundTag saveData() {
        // Saving forces the data to be created, so an entity with no prior access still writes
        // default data.
        return getData().writeToTag();
    }

    /**
     * 从NBT数据加载Capability的状态。
     *
     * @param nbt 包含模型数据的NBT复合标签
     */
    public void loadData(CompoundTag nbt) {
        // Loading fills the same lazily created instance, so references handed out earlier see the
        // loaded values.
        getData().readFromTag(nbt);
    }

    /**
     * 实现{@link INBTSerializable}接口，从NBT数据反序列化Capability状态。
     *
     * @param nbt 包含模型数据的NBT标签
     */
    public void deserializeNBT(Tag nbt) {
        // The cast assumes the tag is a CompoundTag; any other tag type throws ClassCastException.
        loadData((CompoundTag) nbt);
    }

    /**
     * 实现{@link INBTSerializable}接口，将Capability状态序列化为NBT数据。
     *
     * @return 包含模型数据的{@link CompoundTag}实例
     */
    public Tag serializeNBT() {
        return saveData();
    }
}
