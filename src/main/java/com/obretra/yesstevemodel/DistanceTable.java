/*
 * Picks one of four byte tables by bitDepth (8, or any other value) and by count (4, otherwise a
 * checked 2). It then writes count values of low + base + table[n][column], each clamped to the
 * range from low to high.
 */
package com.obretra.yesstevemodel;

/**
 * 按位深从预置表生成一组数值
 */
class DistanceTable {

    /**
     * 填充数值并裁剪到位深对应的范围
     *
     * @param base     基准值
     * @param column   表中的列
     * @param values   输出数组
     * @param bitDepth 位深
     * @param count    输出数量
     */
    static void fillDistances(short base, byte column, int[] values, int bitDepth, int count) {
        byte[][] table;
        if (bitDepth == 8) {
            if (count == 4) {
                table = BitWidths.TABLE_8BIT_4;
            } else {
                GaloisMath.check(count == 2);
                table = BitWidths.TABLE_8BIT_2;
            }
        } else if (count == 4) {
            table = BitWidths.TABLE_HIGH_4;
        } else {
            GaloisMath.check(count == 2);
            table = BitWidths.TABLE_HIGH_2;
        }
        // low and high are 2 and 18 scaled to bitDepth; base offsets from low, so a base of 0 with
        // a table entry of 0 yields exactly low.
        int low = GaloisMath.scaleToBitDepth(2, bitDepth);
        int high = GaloisMath.scaleToBitDepth(18, bitDepth);
        int start = low + base;
        for (int n = 0; n < count; n++) {
            values[n] = start + table[n][column];
            values[n] = GaloisMath.clamp(values[n], low, high);
        }
    }
}
