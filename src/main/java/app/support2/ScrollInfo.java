/*
 * Value holder for a scroll position and offset; two instances are equal exactly when both numbers
 * match, and toString prints both.
 */
package app.support2;


public final class ScrollInfo {
    public final int position;
    public final int offset;

    public ScrollInfo(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollInfo)) {
            return false;
        }
        ScrollInfo scrollInfo = (ScrollInfo) obj;
        if (this.position != scrollInfo.position || this.offset != scrollInfo.offset) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Position weighted by 31 plus offset: position 2 with offset 5 gives 67, while position 5
        // with offset 2 gives 157.
        return Integer.hashCode(this.offset) + (Integer.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ScrollInfo(position=");
        sb2.append(this.position);
        sb2.append(", offset=");
        return sb2.append(this.offset).append(")").toString();
    }
}
