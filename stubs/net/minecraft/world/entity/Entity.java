// Stand-in for Minecraft's net.minecraft.world.entity.Entity (host stub, see README).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * The state every entity has: id, UUID, level, position (with the previous tick's), rotation, motion,
 * flags, pose, riding, and Forge capabilities. A level ticks it (see Level.tickEntities).
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    protected static final int FLAG_ONFIRE = 0;
    protected static final int FLAG_SHIFT_KEY_DOWN = 1;
    protected static final int FLAG_SPRINTING = 3;
    protected static final int FLAG_SWIMMING = 4;
    protected static final int FLAG_INVISIBLE = 5;
    protected static final int FLAG_FALL_FLYING = 7;
    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    public double f_19854_; // xo: x at the start of the tick
    public double f_19855_; // yo
    public double f_19856_; // zo
    public double f_19790_; // xOld: x at the start of the tick (for interpolation)
    public double f_19791_; // yOld
    public double f_19792_; // zOld
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public float f_19859_; // yRotO
    public float f_19860_; // xRotO
    public float f_19867_; // walkDistO
    public float f_19787_; // walkDist
    public float f_19788_; // moveDist
    public int f_19797_; // tickCount
    private boolean onGround;
    private byte sharedFlags;
    private Pose pose = Pose.STANDING;
    private int remainingFireTicks;
    protected boolean wasTouchingWater;
    protected boolean inRain;
    private Component customName;
    private Entity vehicle;
    private List<Entity> passengers = List.of();
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        m_6034_(0.0D, 0.0D, 0.0D);
        m_146867_();
        gatherCapabilities();
    }

    // ---- identity -------------------------------------------------------------------------

    public int m_19879_() { return id; } // getId
    public void m_20234_(int id) { this.id = id; } // setId: the client side mirrors the server's id
    public UUID m_20148_() { return uuid; } // getUUID
    public String m_20149_() { return uuid.toString(); } // getStringUUID
    public EntityType<?> m_6095_() { return type; } // getType
    public Level m_9236_() { return level; } // level
    protected void m_284535_(Level level) { this.level = level; } // setLevel
    public String m_6302_() { return m_20149_(); } // getScoreboardName

    /** getTeam: this entity's team on its level's scoreboard */
    public Team m_5647_() { return level == null ? null : level.m_6188_().m_83500_(m_6302_()); }
    public boolean m_8077_() { return customName != null; } // hasCustomName
    public void m_6593_(Component name) { customName = name; } // setCustomName

    /** getName: the custom name, else the type's name */
    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }
    public Component m_5446_() { return m_7755_(); } // getDisplayName
    public void m_213846_(Component message) { } // sendSystemMessage: entities ignore messages; players override
    protected int m_8088_() { return 0; } // getPermissionLevel
    public boolean m_20310_(int level) { return m_8088_() >= level; } // hasPermissions

    /** createCommandSourceStack */
    public CommandSourceStack m_20203_() {
        return CommandSourceStack.forEntity(this, level == null ? null : level.m_7654_(), m_8088_());
    }

    // ---- position and rotation -------------------------------------------------------------

    public double m_20185_() { return position.f_82479_; } // getX
    public double m_20186_() { return position.f_82480_; } // getY
    public double m_20189_() { return position.f_82481_; } // getZ
    public Vec3 m_20182_() { return position; } // position
    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); } // blockPosition
    /**
     * Only stores the vector; Minecraft's setPos also moves the bounding box and the cached block
     * and chunk position.
     */
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); } // setPos

    /** moveTo: place and turn without interpolation from the old spot */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        m_146867_();
    }

    /** setOldPosAndRot: start of a tick */
    public void m_146867_() {
        f_19854_ = f_19790_ = m_20185_();
        f_19855_ = f_19791_ = m_20186_();
        f_19856_ = f_19792_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** lerpTo: a client copy told where its entity is now; placed at once (living entities ease there, see aiStep) */
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /** recreateFromPacket: a client copy takes the server entity's id, UUID, place and rotation */
    public void m_141965_(ClientboundAddEntityPacket p) {
        m_20234_(p.id());
        uuid = p.uuid();
        m_7678_(p.x(), p.y(), p.z(), p.yRot(), p.xRot());
    }

    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 motion) { deltaMovement = motion; } // setDeltaMovement
    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146922_(float v) { yRot = v; } // setYRot
    public void m_146926_(float v) { xRot = v; } // setXRot

    /** getViewYRot */
    public float m_5675_(float partialTick) { return partialTick == 1.0F ? yRot : Mth.m_14179_(partialTick, f_19859_, yRot); }

    /** getViewXRot */
    public float m_5686_(float partialTick) { return partialTick == 1.0F ? xRot : Mth.m_14179_(partialTick, f_19860_, xRot); }
    public Direction m_6350_() { return Direction.m_122364_(yRot); } // getDirection: horizontal facing from the yaw
    public float m_20270_(Entity other) { return (float) position.m_82554_(other.position); } // distanceTo
    public float m_20192_() { return m_20236_(pose); } // getEyeHeight
    public float m_20236_(Pose pose) { return standingEyeHeight(pose); } // getEyeHeight(Pose)

    /** Eye height for a pose (the real hook also takes the entity's dimensions). */
    protected float standingEyeHeight(Pose pose) { return type == null ? 0.0F : type.m_20679_() * 0.85F; }

    // ---- flags ----------------------------------------------------------------------------

    protected boolean m_20291_(int flag) { return (sharedFlags & 1 << flag) != 0; } // getSharedFlag

    /** setSharedFlag */
    protected void m_20115_(int flag, boolean value) {
        sharedFlags = (byte) (value ? sharedFlags | 1 << flag : sharedFlags & ~(1 << flag));
    }

    public boolean m_20096_() { return onGround; } // onGround
    public void m_6853_(boolean value) { onGround = value; } // setOnGround
    public boolean m_6144_() { return m_20291_(FLAG_SHIFT_KEY_DOWN); } // isShiftKeyDown
    public void m_20260_(boolean value) { m_20115_(FLAG_SHIFT_KEY_DOWN, value); } // setShiftKeyDown
    public void m_6858_(boolean value) { m_20115_(FLAG_SPRINTING, value); } // setSprinting
    public boolean m_20163_() { return m_6144_(); } // isDiscrete: sneaking, hides the name tag
    public boolean m_6047_() { return pose == Pose.CROUCHING; } // isCrouching: in the crouching pose
    public boolean m_20142_() { return m_20291_(FLAG_SPRINTING); } // isSprinting
    public boolean m_6069_() { return m_20291_(FLAG_SWIMMING); } // isSwimming
    public boolean m_20145_() { return m_20291_(FLAG_INVISIBLE); } // isInvisible
    public void m_6842_(boolean value) { m_20115_(FLAG_INVISIBLE, value); } // setInvisible

    /** isInvisibleTo: spectators see all; team mates may see invisible friends */
    public boolean m_20177_(Player player) {
        if (player != null && player.m_5833_()) {
            return false;
        }
        Team team = m_5647_();
        if (player != null && team != null && player.m_5647_() == team && team.m_6259_()) {
            return false;
        }
        return m_20145_();
    }

    /** isOnFire: burning ticks on the server, the synced flag on the client */
    public boolean m_6060_() { return level != null && level.m_5776_() ? m_20291_(FLAG_ONFIRE) : remainingFireTicks > 0; }
    public boolean m_20069_() { return wasTouchingWater; } // isInWater
    public boolean m_20071_() { return wasTouchingWater || inRain; } // isInWaterOrRain

    public Pose m_20089_() { return pose; } // getPose
    public void m_20124_(Pose value) { pose = value; } // setPose

    /** The entity data the server syncs to the clients (stand-in for SynchedEntityData): the shared flags. */
    public ClientboundSetEntityDataPacket packEntityData() { return new ClientboundSetEntityDataPacket(id, sharedFlags, (byte) 0, 0.0F); }
    public void unpackEntityData(ClientboundSetEntityDataPacket p) { sharedFlags = p.sharedFlags(); }
    public boolean m_5833_() { return false; } // isSpectator

    // ---- riding ---------------------------------------------------------------------------

    public Entity m_20202_() { return vehicle; } // getVehicle
    public boolean m_20159_() { return vehicle != null; } // isPassenger
    public boolean m_20160_() { return !passengers.isEmpty(); } // isVehicle
    public List<Entity> m_20197_() { return passengers; } // getPassengers
    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); } // getFirstPassenger

    /** startRiding: becomes the vehicle's last passenger (leaving any other vehicle first) */
    public boolean m_20329_(Entity vehicle) {
        // Skips Minecraft's canRide and canAddPassenger checks; only itself, the same vehicle or a
        // canceled mount event refuse.
        if (vehicle == this || vehicle == this.vehicle
                || net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityMountEvent(this, true))) {
            return false;
        }
        m_8127_();
        this.vehicle = vehicle;
        List<Entity> list = new ArrayList<>(vehicle.passengers);
        list.add(this);
        vehicle.passengers = Collections.unmodifiableList(list);
        vehicle.positionRider(this);
        return true;
    }

    /** stopRiding: the passenger gets off where the vehicle stands */
    public void m_8127_() {
        // Posts no dismount event, unlike Forge, where a canceled EntityMountEvent keeps the rider
        // on.
        if (vehicle != null) {
            List<Entity> list = new ArrayList<>(vehicle.passengers);
            list.remove(this);
            vehicle.passengers = Collections.unmodifiableList(list);
            m_6034_(vehicle.m_20185_(), vehicle.m_20186_(), vehicle.m_20189_());
            vehicle = null;
        }
    }

    public boolean shouldRiderSit() { return true; } // Forge: shouldRiderSit

    /** positionRider: passengers sit on top of the vehicle */
    protected void positionRider(Entity passenger) {
        passenger.m_6034_(m_20185_(), m_20186_() + (type == null ? 0.0D : type.m_20679_() * 0.75D), m_20189_());
    }

    // ---- life -----------------------------------------------------------------------------

    public boolean m_213877_() { return removalReason != null; } // isRemoved

    /** remove */
    public void m_142687_(RemovalReason reason) {
        // Overwrites any earlier reason, and passengers get off only when it destroys; Minecraft
        // keeps the first reason and unseats passengers for every reason.
        removalReason = reason;
        if (reason.m_146965_()) {
            m_8127_();
            for (Entity p : new ArrayList<>(passengers)) {
                p.m_8127_();
            }
        }
        if (level != null) {
            level.removeEntity(this);
        }
        if (reason.m_146965_()) {
            invalidateCaps();
        }
    }

    public boolean m_6084_() { return !m_213877_(); } // isAlive

    /** tick: one game tick (the level has already stored the old position and counted tickCount) */
    public void m_8119_() { m_6075_(); }

    /** baseTick */
    public void m_6075_() {
        // Only fire and walkDistO are handled; Minecraft's baseTick also checks water, lava and
        // portals and deals fire damage.
        f_19867_ = f_19787_;
        if (remainingFireTicks > 0 && level != null && !level.m_5776_()) {
            remainingFireTicks--;
        }
        if (level != null && !level.m_5776_()) {
            m_20115_(FLAG_ONFIRE, remainingFireTicks > 0);
        }
    }

    /** rideTick: a passenger's tick */
    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) {
            vehicle.positionRider(this);
        }
    }

    /** Moves by dx, dy, dz and counts the distance walked (stand-in for move(MoverType, Vec3) without collision). */
    public void moveBy(double dx, double dy, double dz) {
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        float horizontal = (float) Math.sqrt(dx * dx + dz * dz);
        f_19787_ += horizontal * 0.6F;
        f_19788_ += (float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 0.6F;
    }

    // ---- saving ---------------------------------------------------------------------------

    /** saveWithoutId: position, motion, rotation, flags, UUID, subclass data, and capabilities under "ForgeCaps" */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.m_128566_(yRot));
        rotation.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rotation);
        tag.m_128379_("OnGround", onGround);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128362_("UUID", uuid);
        if (customName != null) {
            // Written as plain text and read back as a literal; Minecraft stores the custom name
            // as component JSON.
            tag.m_128359_("CustomName", customName.getString());
        }
        if (m_20145_()) {
            tag.m_128379_("Invisible", true);
        }
        m_7380_(tag);
        CompoundTag caps = serializeCaps();
        if (caps != null && !caps.m_128456_()) {
            tag.m_128365_("ForgeCaps", caps);
        }
        return tag;
    }

    /** load: the inverse of saveWithoutId */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", Tag.TAG_DOUBLE);
        // A position of any value is taken; Minecraft throws when a coordinate is not finite.
        if (pos.size() == 3) {
            m_6034_(((DoubleTag) pos.get(0)).m_7061_(), ((DoubleTag) pos.get(1)).m_7061_(), ((DoubleTag) pos.get(2)).m_7061_());
        }
        ListTag motion = tag.m_128437_("Motion", Tag.TAG_DOUBLE);
        // Taken as is; Minecraft zeroes any motion component whose size exceeds 10.
        if (motion.size() == 3) {
            deltaMovement = new Vec3(((DoubleTag) motion.get(0)).m_7061_(), ((DoubleTag) motion.get(1)).m_7061_(),
                    ((DoubleTag) motion.get(2)).m_7061_());
        }
        ListTag rotation = tag.m_128437_("Rotation", Tag.TAG_FLOAT);
        if (rotation.size() == 2) {
            yRot = rotation.m_128775_(0);
            xRot = rotation.m_128775_(1);
        }
        m_146867_();
        onGround = tag.m_128471_("OnGround");
        remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128425_("CustomName", Tag.TAG_STRING)) {
            customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        m_6842_(tag.m_128471_("Invisible"));
        if (tag.m_128425_("ForgeCaps", Tag.TAG_COMPOUND)) {
            deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) { } // addAdditionalSaveData: subclass data
    protected void m_7378_(CompoundTag tag) { } // readAdditionalSaveData: subclass data

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) {
            list.add(DoubleTag.m_128500_(v));
        }
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", l='" + level + "', x="
                + String.format("%.2f, y=%.2f, z=%.2f]", m_20185_(), m_20186_(), m_20189_());
    }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);
        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean m_146965_() { return destroy; } // shouldDestroy
    }
}
