/*
 * A single tap on the zoomable preview image toggles the fragment's system UI: it is hidden when
 * the controls are visible and shown otherwise. The check runs on every tap, so the toggle always
 * follows the fragment's current state.
 */
package app.photos.preview;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;

public final class PreviewToggleListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    public final PreviewFragment fragment;

    public PreviewToggleListener(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void onSingleTapConfirmed() {
        PreviewFragment previewFragment = this.fragment;
        if (previewFragment.getControlsVisible()) {
            previewFragment.hideSystemUi();
        } else {
            previewFragment.showSystemUi();
        }
    }
}
