package app.photos.preview;

import listeners.ToggleListener;

import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;

public final class PreviewToggleListener implements ToggleListener {
    public final PreviewFragment fragment;

    public PreviewToggleListener(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    /**
     * Hides the UI when the fragment's controlsVisible flag is set and shows it otherwise.
     */
    @Override
    public final void onToggle() {
        PreviewFragment previewFragment = this.fragment;
        if (previewFragment.controlsVisible) {
            previewFragment.hideSystemUi();
        } else {
            previewFragment.showSystemUi();
        }
    }
}
