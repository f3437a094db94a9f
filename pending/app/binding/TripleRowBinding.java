package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds three rows in constructor order. There is no bind method, so callers supply all three,
 * non-null.
 */
public final class TripleRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat firstRow;

    @NonNull
    public final LinearLayoutCompat secondRow;

    @NonNull
    public final LinearLayoutCompat thirdRow;

    public TripleRowBinding(@NonNull LinearLayoutCompat firstRow,@NonNull LinearLayoutCompat secondRow,@NonNull LinearLayoutCompat thirdRow) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }
}
