package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class DualRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat topRow;

    @NonNull
    public final LinearLayoutCompat bottomRow;

    public DualRowBinding(@NonNull LinearLayoutCompat topRow,@NonNull LinearLayoutCompat bottomRow) {
        this.topRow = topRow;
        this.bottomRow = bottomRow;
    }
}
