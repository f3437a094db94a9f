/*
 * Mutable holder for six storage figures: total and used amounts combined, for internal storage
 * and for the SD card. It has value-based equals, hashCode and toString over all six fields.
 * Because the fields are public and writable, changing one after an instance is placed in a
 * hash-based collection changes its hash.
 */
package app.cleaner;


public final class StorageInfo {
    public long internalTotal;
    public long internalUsed;
    public long sdCardTotal;
    public long sdCardUsed;
    public long total;
    public long used;

    @Override
    public boolean equals(Object object) {
        // The same instance returns true at once; any non-StorageInfo, including null, returns
        // false.
        if (this == object) {
            return true;
        }
        if (!(object instanceof StorageInfo)) {
            return false;
        }
        StorageInfo storageInfo = (StorageInfo) object;
        // Fields are compared in the same order hashCode combines them, and the first mismatch
        // returns false. Equal objects therefore always produce equal hashes.
        if (this.total != storageInfo.total) {
            return false;
        }
        if (this.used != storageInfo.used) {
            return false;
        }
        if (this.internalTotal != storageInfo.internalTotal) {
            return false;
        }
        if (this.internalUsed != storageInfo.internalUsed) {
            return false;
        }
        if (this.sdCardTotal != storageInfo.sdCardTotal) {
            return false;
        }
        return this.sdCardUsed == storageInfo.sdCardUsed;
    }

    @Override
    public int hashCode() {
        // Folds the six hashes with multiplier 31, starting from total and ending with sdCardUsed;
        // int overflow wraps silently. Example: total=1 and all else 0 gives 31^5 = 28629151, and
        // all zeros gives 0.
        return Long.hashCode(this.sdCardUsed) + ((((Long.hashCode(this.total) * 31 + Long.hashCode(this.used)) * 31 + Long.hashCode(this.internalTotal)) * 31 + Long.hashCode(this.internalUsed)) * 31 + Long.hashCode(this.sdCardTotal)) * 31;
    }

    @Override
    public String toString() {
        // Produces, for example, "StorageInfo(total=10, used=4, internalTotal=8, internalUsed=3,
        // sdCardTotal=2, sdCardUsed=1)" in field order.
        StringBuilder builder = new StringBuilder("StorageInfo(total=");
        builder.append(this.total);
        builder.append(", used=");
        builder.append(this.used);
        builder.append(", internalTotal=");
        builder.append(this.internalTotal);
        builder.append(", internalUsed=");
        builder.append(this.internalUsed);
        builder.append(", sdCardTotal=");
        builder.append(this.sdCardTotal);
        builder.append(", sdCardUsed=");
        return builder.append(this.sdCardUsed).append(")").toString();
    }
}
