package app.photos.action;

public final class SelectionState extends PhotosBlockingOperation {
    public final boolean includeOwner;
    public final boolean includeShared;

    /**
     * For example, mask 2 with both flags true keeps includeOwner true and makes includeShared
     * false.
     */
    public SelectionState(boolean includeOwner, boolean includeShared, int defaultsMask) {
        // a set bit in the mask makes the matching flag fall back to false
        boolean owner = (defaultsMask & 1) != 0 ? false : includeOwner;
        boolean shared = (defaultsMask & 2) != 0 ? false : includeShared;
        this.includeOwner = owner;
        this.includeShared = shared;
    }

}
