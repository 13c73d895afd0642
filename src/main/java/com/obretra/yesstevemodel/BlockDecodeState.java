package com.obretra.yesstevemodel;

/**
 * 块解码状态类。
 *
 * <p>用于跟踪解压缩过程中的解码状态。</p>
 */
class BlockDecodeState {

    /**
     * 输入缓冲区位数。
     *
     * <p>记录当前输入缓冲区中剩余的有效位数。</p>
     */
    int bitCount = 0;

    /**
     * 代码长度计数。
     *
     * <p>存储各代码长度的计数，用于构建 Huffman 编码。</p>
     */
    final short[] codeLengthCounts = new short[5];

    /**
     * 距离计数。
     *
     * <p>存储各距离码的计数，用于构建 Huffman 编码。</p>
     */
    final short[] distanceCounts = new short[16];

    /**
     * 字面量索引。
     *
     * <p>当前正在处理的字面量索引。</p>
     */
    int literalIndex = 0;

    /**
     * 距离索引。
     *
     * <p>当前正在处理的距离索引。</p>
     */
    int distanceIndex = 0;

    /**
     * 代码缓冲区。
     *
     * <p>临时存储 Huffman 代码的缓冲区。</p>
     */
    short codeBuffer = 0;

    /**
     * 当前长度。
     *
     * <p>当前匹配的字符串长度。</p>
     */
    int copyLength = 0;

    /**
     * 当前距离。
     *
     * <p>当前匹配的回溯距离。</p>
     */
    int copyDistance = 0;

    /**
     * 块类型。
     *
     * <p>当前块的压缩类型（存储、固定 Huffman、动态 Huffman）。</p>
     */
    short blockType = 0;

    /**
     * 标志数组。
     *
     * <p>用于控制解码流程的标志位。</p>
     */
    final int[] flags = new int[2];

    /**
     * 字节已读位数。
     *
     * <p>记录从字节边界开始已读取的位数。</p>
     */
    int bitsRead = 0;

    /**
     * 字节索引。
     *
     * <p>当前处理的字节索引（用于 Huffman 表构建）。</p>
     */
    int byteIndex = 0;

    /**
     * 输出索引。
     *
     * <p>当前输出数据的写入位置。</p>
     */
    int outputIndex = 0;

    /**
     * 重置解码状态。
     */
    void reset() {
        // Every field goes back to its initial value, so one instance can be reused across decodes
        // without leftover bit, copy or output positions.
        bitCount = 0;
        // The arrays are cleared over their full lengths (5, 16 and 2 for flags), so every count
        // starts again at zero for the next block.
        ArrayHelper.fillShortPrefix(codeLengthCounts, (short) 0, 5);
        ArrayHelper.fillShortPrefix(distanceCounts, (short) 0, 16);
        literalIndex = 0;
        distanceIndex = 0;
        codeBuffer = 0;
        copyLength = 0;
        copyDistance = 0;
        blockType = 0;
        ArrayHelper.fillIntPrefix(flags, 0, 2);
        bitsRead = 0;
        byteIndex = 0;
        outputIndex = 0;
    }
}
