/*
 * Holds an optional array of MIME types next to a fixed wildcard type. It replaces the generated
 * equality, hash and string methods so that the array is handled by content.
 */
package app.support2

import java.util.Arrays

data class GetFilesInfo(
    val mimeTypes: Array<String>?,
) {
    val mimeType = "*/*"

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetFilesInfo

        if (mimeType != other.mimeType) return false
        // A null array never equals a non-null one, and two null arrays count as equal.
        if (mimeTypes != null) {
            if (other.mimeTypes == null) return false
            if (!Arrays.equals(mimeTypes, other.mimeTypes)) return false
        } else if (other.mimeTypes != null) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = mimeType.hashCode()
        // A null array adds 0 to the hash, which matches equals treating two nulls as equal.
        result = 31 * result + (if (mimeTypes != null) Arrays.hashCode(mimeTypes) else 0)
        return result
    }

    override fun toString(): String =
        "GetFilesInfo(type=" + mimeType + ", mimeTypes=" + Arrays.toString(mimeTypes) + ")"
}
