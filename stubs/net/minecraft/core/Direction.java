// Stand-in for Minecraft's net.minecraft.core.Direction (host stub, see README).
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
    DOWN(0, 1, -1, "down", 0, 0),
    UP(1, 0, -1, "up", 0, 0),
    NORTH(2, 3, 2, "north", 0, -1),
    SOUTH(3, 2, 0, "south", 0, 1),
    WEST(4, 5, 1, "west", -1, 0),
    EAST(5, 4, 3, "east", 1, 0);
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final int stepX;
    private final int stepZ;

    Direction(int data3d, int oppositeIndex, int data2d, String name, int stepX, int stepZ) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public int m_122411_() { return data3d; } // get3DDataValue: D0 U1 N2 S3 W4 E5
    public int m_122416_() { return data2d; } // get2DDataValue: S0 W1 N2 E3, -1 for up/down
    public Direction m_122424_() { return values()[oppositeIndex]; } // getOpposite
    public int m_122429_() { return stepX; } // getStepX
    public int m_122431_() { return stepZ; } // getStepZ
    public static Direction m_122407_(int value) { return BY_2D[Math.abs(value % 4)]; } // from2DDataValue

    /** fromYRot: the horizontal facing of a yaw in degrees */
    public static Direction m_122364_(double yRot) { return m_122407_(Mth.m_14107_(yRot / 90.0D + 0.5D) & 3); }

    @Override
    public String toString() { return name; }
}
