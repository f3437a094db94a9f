/*
 * Singleton navigation target for the deleted-items timeline; SearchSelectionListener compares the
 * current timeline mode with INSTANCE to choose the trash data and the DELETED preview type.
 */
package app.photos.search;

public final class DeletedTimeline extends NavigationTarget {
    public static final DeletedTimeline INSTANCE = new DeletedTimeline();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DeletedTimeline)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 607358926;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeletedTimeline";
    }
}
