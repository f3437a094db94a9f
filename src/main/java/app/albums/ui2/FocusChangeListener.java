/*
 * Keeps the fragment's edit mode in step with the name field's focus: gaining focus turns edit
 * mode on, and losing focus turns it off.
 */
package app.albums.ui2;

import android.view.View;

import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final AlbumContentFragment fragment;

    public FocusChangeListener(AlbumContentFragment albumContentFragment) {
        this.fragment = albumContentFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AlbumContentFragment albumContentFragment = this.fragment;
        // setEditMode runs only on a real change, so a repeated focus state does not call it
        // again.
        if (albumContentFragment.getEditMode() != hasFocus) {
            albumContentFragment.setEditMode(hasFocus);
        }
    }
}
