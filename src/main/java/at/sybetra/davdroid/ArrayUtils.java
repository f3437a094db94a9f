/*
 * Splits an array into consecutive chunks of at most maxChunkSize elements, keeping order and the
 * runtime component type so the result is a real T[][].
 */
package at.sybetra.davdroid;

import java.lang.reflect.Array;

public class ArrayUtils {
    public static <T> T[][] partition(T[] array, int maxChunkSize) {
        int arrayLength = array.length;
        // Ceiling division: 10 elements with maxChunkSize 4 give (10+3)/4 = 3 chunks; maxChunkSize
        // 0 throws ArithmeticException.
        int numOfChunks = (arrayLength + maxChunkSize - 1) / maxChunkSize;

        @SuppressWarnings("unchecked")
        T[][] partitioned = (T[][]) Array.newInstance(
                array.getClass().getComponentType(), numOfChunks, 0);

        int offset = 0;
        int i = 0;
        while (arrayLength > 0) {
            // Only the last chunk can be short: 10 by 4 gives 4, 4, 2.
            int partitionSize = arrayLength < maxChunkSize ? arrayLength : maxChunkSize;
            partitioned[i] = (T[]) Array.newInstance(
                    array.getClass().getComponentType(), partitionSize);
            System.arraycopy(array, offset, partitioned[i], 0, partitionSize);
            arrayLength -= partitionSize;
            offset += partitionSize;
            i++;
        }
        return partitioned;
    }
}
