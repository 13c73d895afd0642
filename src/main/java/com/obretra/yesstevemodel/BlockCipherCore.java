/*
 * Takes the last blockLen samples of an input window, derives order coefficients and a round key
 * from them, and encodes the whole window into outBuffer. animationData supplies the lengths and
 * order and carries state between calls (params.status, keyA, keyB, stateIndex). When status is
 * nonzero and mode is 0, the output goes through CipherRound.round and the updated state is
 * written back; otherwise that state is reset.
 */
package com.obretra.yesstevemodel;

class BlockCipherCore {

    static void transform(AnimationData animationData, CipherParams cipherParams, short[] outBuffer, short[] inBuffer, int readOffset) {
        // The scratch arrays have fixed sizes, so order must stay at most 16: the coefficient loop
        // writes index order - 1, and encodeBlock uses order + 1 slots of the 17-element
        // blockBuffer.
        int[] blockBuffer = new int[17];
        short[] shortBuffer = new short[16];
        int[] intBuffer = new int[16];
        short[] shortBuffer2 = new short[16];

        int totalLen = animationData.headLen + animationData.bodyLen + animationData.tailLen;
        // The analysis block is taken from inside the window, so a window shorter than blockLen is
        // rejected before any copying.
        GaloisMath.require(totalLen >= animationData.blockLen);

        // SampleCodec.encode later reads the full window from this same shifted offset.
        int adjustedReadOffset = readOffset - animationData.tailLen;
        short[] inputBlock = new short[animationData.blockLen];

        // 复制数据块
        int srcPos = adjustedReadOffset + totalLen - animationData.blockLen;
        // srcPos marks the last blockLen samples of the window: headLen 2, bodyLen 10, tailLen 4,
        // blockLen 8 and readOffset 20 give totalLen 16, adjusted offset 16 and srcPos 24, so
        // samples 24 to 31 are used.
        ArrayCopyUtil.copyStrided(inputBlock, 0, inBuffer, srcPos, 1, animationData.headLen);
        System.arraycopy(inBuffer, srcPos + animationData.headLen, inputBlock, animationData.headLen, animationData.blockLen - GaloisMath.minus(animationData.headLen, 1));
        ArrayCopyUtil.copyStrided(inputBlock, animationData.headLen + (animationData.blockLen - GaloisMath.minus(animationData.headLen, 1)), inBuffer, srcPos + (animationData.headLen) + (animationData.blockLen - GaloisMath.minus(animationData.headLen, 1)), 2, animationData.headLen);

        // 编码和哈希处理
        IntHolder indexHolder = new IntHolder(0);
        // The mutable holder lets encodeBlock report an index alongside filling blockBuffer.
        SampleCoder.encodeBlock(blockBuffer, indexHolder, inputBlock, animationData.blockLen, animationData.order + 1);
        int lastIndex = indexHolder.value;

        // blockBuffer[0] is replaced first, so SymbolCounter and the round key both see the
        // adjusted value.
        blockBuffer[0] = GaloisMath.rotate(blockBuffer[0], blockBuffer[0], 0x42) + 1;

        int encodedValues = SymbolCounter.count(shortBuffer, blockBuffer, animationData.order);
        cipherParams.roundKey = GaloisMath.mix(blockBuffer[0], GaloisMath.shr(encodedValues, 1), 16);

        LpcFilters.lpcSynthesis(intBuffer, shortBuffer, animationData.order);

        // 转换系数
        for (int i = 0; i < animationData.order; ++i) {
            shortBuffer2[i] = (short) GaloisMath.toShort(GaloisMath.shl(intBuffer[i], 12));
        }

        // After this in-place transform, SampleCodec.encode applies the coefficients to totalLen
        // samples and writes them to outBuffer from index 0.
        ArrayTransformer.transformShorts(shortBuffer2, animationData.order, 64881);
        SampleCodec.encode(outBuffer, 0, inBuffer, adjustedReadOffset, shortBuffer2, 0, totalLen, animationData.order);

        if (animationData.params.status != 0 && animationData.mode == 0) {
            int hashResult = GaloisMath.toShort(GaloisMath.rotate(
                    GaloisMath.mulMod(GaloisMath.rotate(GaloisMath.mulMod(4915, -32, animationData.order), -209714, animationData.modulus), -1228, GaloisMath.shl(animationData.shift, 1)),
                    -1637,
                    animationData.mask
            ));

            // Mutable holders let CipherRound.round update keyA, keyB and stateIndex, which are
            // copied back after the call.
            MutableShort shortHolder = new MutableShort(animationData.params.keyA);
            KeyHolderB intHolder = new KeyHolderB(animationData.params.keyB);
            IntHolder indexHolder2 = new IntHolder(animationData.stateIndex);

            int result = CipherRound.round(
                    outBuffer,
                    cipherParams.keyB,
                    shortHolder,
                    intHolder,
                    indexHolder2,
                    animationData.tableA,
                    animationData.tableB,
                    hashResult,
                    animationData.tableC,
                    animationData.tableD,
                    animationData.tableE
            );

            // A zero result gives status 2 and any other result gives 1, so status is never 0
            // after this branch.
            if (result == 0) {
                animationData.params.status = 2;
            } else {
                animationData.params.status = 1;
            }

            animationData.params.keyA = shortHolder.value;
            animationData.params.keyB = intHolder.value;
            animationData.stateIndex = indexHolder2.value;
        } else {
            // Clearing the state here means the next call that takes the cipher path starts from
            // zero.
            ArrayHelper.fillBytePrefix(cipherParams.keyB, 0, 4);
            animationData.params.keyA = 0;
            animationData.params.keyB = 0;
            animationData.stateIndex = 0;
        }
    }
    
}
