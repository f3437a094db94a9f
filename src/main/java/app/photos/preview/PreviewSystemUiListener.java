/*
 * Shows the preview fragment's system UI when the visibility flags report 0, meaning the system
 * bars are fully visible. Any other flag combination is ignored.
 */
package app.photos.preview;

import android.view.View;

import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;

public final class PreviewSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final PreviewFragment fragment;

    public PreviewSystemUiListener(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        PreviewFragment previewFragment = this.fragment;
        if (i == View.SYSTEM_UI_FLAG_VISIBLE) {
            previewFragment.showSystemUi();
        }
    }
}
