/*
 * Holds one PreviewFragment in a final field and adds no behaviour of its own.
 */
package app.photos.preview;

import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;

public final class PreviewFragmentHolder {
    public final PreviewFragment fragment;

    public PreviewFragmentHolder(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }
}
