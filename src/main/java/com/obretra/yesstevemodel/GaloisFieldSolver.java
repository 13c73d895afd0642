/*
 * Solves an n-by-n system stored in a flat int array, for n up to 16, doing every arithmetic step
 * through GaloisMath. solve runs four stages in a fixed order: decomposeLU builds the factored
 * matrix plus two scale values per row, forwardSubstitute walks the lower part, applyScaling
 * applies each row's pair of values, and backSubstitute walks the upper part into the output. The
 * working arrays are created on each call, so calls share no state.
 */
package com.obretra.yesstevemodel;

class GaloisFieldSolver {
    /**
     * 求解n阶线性方程组Ax=b，其中A为nxn的矩阵，x为未知的n维向量，b为已知的n维向量。
     * @param matrix       系数矩阵数组
     * @param matrixOffset 系数矩阵a的偏移量
     * @param n            方程阶数
     * @param inputVector  输入向量
     * @param outVector    输出向量
     */
    static void solve(int[] matrix, int matrixOffset, int n, int[] inputVector, int[] outVector) {
        // The fixed buffers below hold 16 entries for x and 32 scale values (two per row), which
        // is why n is capped at 16.
        GaloisMath.checkArgument(n <= 16);
        // 创建一个存储lu分解结果的数组
        int[] lu = new int[n * n];
        // 创建一个存储求解结果的数组
        int[] x = new int[16];
        // 创建一个存储缩放因子的数组
        int[] scaleFactors = new int[32];
        // 对系数矩阵a进行lu分解
        decomposeLU(matrix, matrixOffset, n, lu, scaleFactors);
        // 前向替换求解
        forwardSubstitute(lu, n, inputVector, x);
        // 缩放中间向量
        applyScaling(x, scaleFactors, n);
        // 回代法求解x
        backSubstitute(lu, n, x, outVector);
    }

    /**
     * 对系数矩阵 a 进行 lu 分解，分解结果通过数组 outMatrix 返回。
     * 主元过小时会增大输入矩阵的对角线元素并重新分解。
     *
     * @param inMatrix  系数矩阵数组
     * @param offset    系数矩阵的偏移量
     * @param size      系数矩阵的大小
     * @param outMatrix 存储分解结果的数组
     * @param outFactor 存储放大系数的数组
     */
    private static void decomposeLU(int[] inMatrix, int offset, int size, int[] outMatrix, int[] outFactor) {
        int[] temp = new int[size];
        int[] pivot = new int[size];
        GaloisMath.checkArgument(size <= 16);
        int divisor = GaloisMath.multiply(inMatrix[offset], inMatrix[offset + GaloisMath.scale(size, size) - 1]);
        int expectedPivot = GaloisMath.reduce(divisor, 21475);
        // lowerBound comes from the first and last elements of the input block, combined through
        // GaloisMath.max with 512. Any pivot below it triggers a retry.
        int lowerBound = GaloisMath.max(expectedPivot, 512);
        boolean success = true;
        // Each pass of the outer loop is one attempt at the whole decomposition. It runs again
        // only when a pivot was too small, and stops after size attempts.
        for (int i = 0; i < size && success; i++) {
            success = false;
            for (int j = 0; j < size; j++) {
                int sum = 0;
                for (int k = 0, lui = GaloisMath.index(j, 0, size); k < j; k++, lui++) {
                    temp[k] = GaloisMath.rotate(pivot[k], outMatrix[lui]);
                    sum = GaloisMath.accumulate(sum, temp[k], outMatrix[lui]);
                }
                int val = GaloisMath.subtract(GaloisMath.getAt(inMatrix, offset, j, j, size), sum);
                if (val < lowerBound) {
                    // 主元过小：增大对角线元素后重新分解
                    int factor = GaloisMath.subtract(GaloisMath.scale(i + 1, lowerBound), val);
                    for (int k = 0; k < size; k++) {
                        GaloisMath.setAtOffset(inMatrix, offset, k, k, size, GaloisMath.merge(GaloisMath.getAt(inMatrix, offset, k, k, size), factor));
                    }
                    success = true;
                    break;
                }
                pivot[j] = val;
                // u and r are this row's pair of scale values, stored at outFactor[2j] and
                // outFactor[2j+1]. applyScaling later reads them from the same slots.
                int u = GaloisMath.shiftRight(val, 36);
                int s = GaloisMath.mask(u, 4);
                int r = GaloisMath.rotate(GaloisMath.subtract(16777216, GaloisMath.rotate(val, s)), s);
                outFactor[j * 2 + 0] = u;
                outFactor[j * 2 + 1] = r;
                // 设置对角线元素
                GaloisMath.setAt(outMatrix, j, j, size, 65536);
                for (int k = j + 1, aik = GaloisMath.index(j, 0, size) + offset, uik = GaloisMath.index(j + 1, 0, size); k < size; k++, uik += size) {
                    sum = 0;
                    for (int l = 0; l < j; l++) {
                        sum = GaloisMath.accumulate(sum, temp[l], outMatrix[uik + l]);
                    }
                    int x = GaloisMath.subtract(inMatrix[aik + k], sum);
                    // Entries below the diagonal use the same reduce/rotate/shift/merge expression
                    // that applyScaling applies to the vector, with this row's u and r.
                    GaloisMath.setAt(outMatrix, k, j, size, GaloisMath.merge(GaloisMath.reduce(x, r), GaloisMath.shiftLeft(GaloisMath.rotate(x, u), 4)));
                }
            }
        }
        // 检查是否成功
        GaloisMath.checkArgument(!success);
    }

    /**
     * 对输出向量进行标量缩放。
     *
     * @param outVector 输出向量数组
     * @param factors   标量因子数组
     * @param size      数组大小
     */
    private static void applyScaling(int[] outVector, int[] factors, int size) {
        for (int i = 0; i < size; i++) {
            int factorA = factors[i * 2 + 0];
            int factorB = factors[i * 2 + 1];
            outVector[i] = GaloisMath.merge(GaloisMath.reduce(outVector[i], factorB), GaloisMath.shiftLeft(GaloisMath.rotate(outVector[i], factorA), 4));
        }
    }

    /**
     * 对输入矩阵进行前向替换求解。
     *
     * @param inMatrix    输入矩阵
     * @param size        矩阵大小
     * @param inputVector 输入向量
     * @param outVector   输出向量
     */
    private static void forwardSubstitute(int[] inMatrix, int size, int[] inputVector, int[] outVector) {
        for (int i = 0; i < size; i++) {
            int sum = 0;
            // Entry i uses entries 0 to i-1, which were already written, so i must increase.
            for (int j = 0, lij = GaloisMath.index(i, 0, size); j < i; j++, lij++) {
                sum = GaloisMath.accumulate(sum, inMatrix[lij], outVector[j]);
            }
            outVector[i] = GaloisMath.subtract(inputVector[i], sum);
        }
    }

    /**
     * 矩阵向后替换法求解方程组。
     *
     * @param inMatrix    系数矩阵数组
     * @param size        矩阵大小
     * @param inputVector 输入向量数组
     * @param outVector   输出向量数组
     */
    private static void backSubstitute(int[] inMatrix, int size, int[] inputVector, int[] outVector) {
        for (int i = size - 1; i >= 0; i--) {
            int sum = 0;
            // uij stays on column i and row j is added through scale(j, size), walking from the
            // last row up to i+1. Those later entries must be final first, so i runs downward.
            for (int j = size - 1, uij = GaloisMath.index(0, i, size); j > i; j--) {
                sum = GaloisMath.accumulate(sum, inMatrix[uij + GaloisMath.scale(j, size)], outVector[j]);
            }
            outVector[i] = GaloisMath.subtract(inputVector[i], sum);
        }
    }
}
