/*
 * Encodes a stream of five-short blocks by trying up to three table sets (modes) and keeping the
 * cheapest one. For each mode, BlockSearch picks a symbol for each block, and the total cost and a
 * running checksum are carried from block to block. The winning mode's symbols and checksum are
 * saved, the stream is then rewritten from that mode's variant rows, and the checksum is stored
 * back.
 */
package com.obretra.yesstevemodel;

class TableEncoder {
    static void encodeBlock(short[] stream, byte[] serialized, ByteRef mode, IntRef checksum, int[] reverseIndex, int prefixes, int useGreedy, int taboo) {
        // With four slots, taboo can be at most 4. The array is reused across modes, so each
        // mode's search starts from the symbols the previous mode chose.
        byte[] localSerialized = new byte[4];
        int minCost = Integer.MAX_VALUE;
        int bestCs = 0;
        for (int m = 0; m < 3; m++) {
            int offset = 0;
            int indexOffset = 0;
            short[] prefix = EncodingTables.shortTables[m];
            byte[][] variants = EncodingTables.byteTables[m];
            short[] inv = EncodingTables.extraTables[m];
            byte flags = EncodingTables.flags[m];
            int cost = 0;
            int cs = checksum.value;

            for (int i = 0; i < taboo; i++) {
                int index = GaloisMath.wrap((5333 - cs + 896)) - 51;

                ByteRef symbol = new ByteRef(localSerialized[i]);
                IntRef bitCost = new IntRef(0);
                IntRef bitDelta = new IntRef(0);

                // 搜索最优编码
                BlockSearch.search(symbol, bitCost, bitDelta, stream, offset, reverseIndex,
                        indexOffset, variants, inv, prefix, prefixes, index, flags);

                byte best = symbol.value;
                int bc = bitCost.value;
                int bd = bitDelta.value;

                localSerialized[i] = best;
                cost = GaloisMath.add(cost, bc);

                // 更新校验和
                cs = GaloisMath.max(0, (cs + GaloisMath.scale((51 + bd)) - 896));

                offset += 5;
                // Each block moves offset forward by 5 stream entries and indexOffset by 25
                // reverse-index entries.
                indexOffset += 5 * 5;
            }

            // 防止溢出
            cost = GaloisMath.min(Integer.MAX_VALUE - 1, cost);
            if (cost < minCost) {
                minCost = cost;
                mode.value = (byte) m;
                System.arraycopy(localSerialized, 0, serialized, 0, taboo);
                bestCs = cs;
            }

            // In greedy mode the search stops at the first mode under the threshold, even if a
            // later mode would cost less.
            if (useGreedy != 0 && cost < 0x3010) {
                break;
            }
        }

        byte[][] variants = EncodingTables.byteTables[mode.value];
        for (int i = 0; i < taboo; i++) {
            for (int j = 0; j < 5; j++) {
                // Each block's five entries are overwritten with the chosen symbol's variant row,
                // passed through GaloisMath.shift with 7.
                stream[i * 5 + j] = (short) GaloisMath.shift(variants[serialized[i]][j], 7);
            }
        }
        checksum.value = bestCs;
    }
}
