/*
 * Runs one of four small view tasks for the album content screen, chosen by the integer kind given
 * at construction. The task acts on the target object, whose type depends on the kind. Kinds 0, 1
 * and 2 cast the target to the album content fragment, and any other kind casts it to the edit
 * field, so callers must pair kind and target correctly. The click listener posts kind 2 to the
 * name field, which defers the focus clear to the view's message queue.
 */
package app.albums.ui2;

import android.text.Editable;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.support2.ScrollInfo;

import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment;
import com.evsatro.evsatro.ui.view.FontEditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AlbumContentActionRunnable implements Runnable {
    /**
     * Chooses the task in run(): 0 invalidates item decorations, 1 restores scroll, 2 clears the
     * name field's focus, and any other value selects the field's text.
     */
    public final int kind;
    /**
     * Must be the fragment for kinds 0 to 2 and a FontEditText otherwise, or the cast in run()
     * throws ClassCastException.
     */
    public final Object target;

    public AlbumContentActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                {
                    AlbumContentFragment albumContentFragment = (AlbumContentFragment) obj;
                    // Makes the RecyclerView recompute its decoration offsets on its next layout.
                    albumContentFragment.getVb().recyclerView.invalidateItemDecorations();
                    return;
                }
            case 1:
                {
                    AlbumContentFragment albumContentFragment = (AlbumContentFragment) obj;
                    ScrollInfo scrollInfo = albumContentFragment.getNavActivityViewModel().getScrollOffset();
                    LinearLayoutManager layoutManager = albumContentFragment.getLayoutManager();
                    // Restores the saved adapter position and pixel offset the activity's view
                    // model keeps.
                    layoutManager.scrollToPositionWithOffset(scrollInfo.position, scrollInfo.offset);
                    return;
                }
            case 2:
                {
                    AlbumContentFragment albumContentFragment = (AlbumContentFragment) obj;
                    albumContentFragment.getIncAlbumEditTextBinding().editText.clearFocus();
                    return;
                }
            default:
                {
                    // Select the whole text once the edit field has content
                    FontEditText fontEditText = (FontEditText) obj;
                    Editable text = fontEditText.getText();
                    // Null or blank text skips selection, so an empty field keeps its cursor; for
                    // example, text "Trip" selects the range 0 to 4.
                    if (text != null && !StringsKt.isBlank(text)) {
                        CharSequence currentText = fontEditText.getText();
                        Intrinsics.checkNotNull(currentText);
                        fontEditText.setSelection(0, currentText.length());
                    }
                    return;
                }
        }
    }
}
