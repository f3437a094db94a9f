/*
 * Saves the album name when the keyboard action is unspecified or done, and returns true to
 * consume the event; any other action returns false so default handling continues.
 */
package app.albums.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final AlbumContentFragment fragment;

    public EditorActionListener(AlbumContentFragment albumContentFragment) {
        this.fragment = albumContentFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AlbumContentFragment albumContentFragment = this.fragment;
        // 0 = IME_ACTION_UNSPECIFIED, 6 = IME_ACTION_DONE
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        albumContentFragment.saveAlbumName();
        return true;
    }
}
