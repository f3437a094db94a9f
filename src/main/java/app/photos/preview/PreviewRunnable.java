/*
 * Deferred work for PreviewFragment, chosen by mode. Mode 0 sets up the pager page that is current
 * when the runnable runs. Any other value makes the pager visible.
 */
package app.photos.preview;

import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class PreviewRunnable implements Runnable {
    public final int mode;
    public final PreviewFragment fragment;

    public PreviewRunnable(PreviewFragment previewFragment, int i) {
        this.mode = i;
        this.fragment = previewFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PreviewFragment previewFragment = this.fragment;
                // The current item is read at run time, not when the runnable was built.
                previewFragment.setupPage(previewFragment.getVb()._pager.getCurrentItem());
                break;
            default:
                PreviewFragment previewFragment2 = this.fragment;
                UiExtensionsKt.setVisible(previewFragment2.getVb()._pager, true);
                break;
        }
    }
}
