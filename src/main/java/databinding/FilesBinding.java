package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evsatro.evsatro.ui.view.SwipeRefreshLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the file list screens (fragment_files and the search, select and upload screens
 * built on it), in the order filesBindingFactory looks the views up.
 */
public final class FilesBinding implements ViewBinding {
    @NonNull private final View rootView;
    /** "Recent" label over the shared-with-me and public-link roots. */
    @NonNull public final TextView tvRecent;
    /** Bar with the confirm button of the select screens. */
    @NonNull public final FrameLayout bottomActionsLayout;
    /** Round "add" button. */
    @NonNull public final ShapeableImageView addFloatingBtn;
    /** Sort button of the header. */
    @NonNull public final AppCompatImageView btnSort;
    /** Letter index beside the list. */
    @NonNull public final RecyclerView lettersScrollBar;
    /** "Results" label of the header. */
    @NonNull public final AppCompatTextView headerResults;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final AppCompatTextView confirmBtn;
    /** Current sort order, in the header. */
    @NonNull public final AppCompatTextView headerSort;
    @NonNull public final LinearLayoutCompat headerBar;
    @NonNull public final ContentLoadingProgressBar updateIndicator;

    public FilesBinding(@NonNull View rootView, @NonNull TextView tvRecent, @NonNull FrameLayout bottomActionsLayout,
                        @NonNull ShapeableImageView addFloatingBtn, @NonNull AppCompatImageView btnSort,
                        @NonNull RecyclerView lettersScrollBar, @NonNull AppCompatTextView headerResults,
                        @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
                        @NonNull AppCompatTextView confirmBtn, @NonNull AppCompatTextView headerSort,
                        @NonNull LinearLayoutCompat headerBar, @NonNull ContentLoadingProgressBar updateIndicator) {
        this.rootView = rootView;
        this.tvRecent = tvRecent;
        this.bottomActionsLayout = bottomActionsLayout;
        this.addFloatingBtn = addFloatingBtn;
        this.btnSort = btnSort;
        this.lettersScrollBar = lettersScrollBar;
        this.headerResults = headerResults;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.confirmBtn = confirmBtn;
        this.headerSort = headerSort;
        this.headerBar = headerBar;
        this.updateIndicator = updateIndicator;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
