/*
 * Holds a single FilesMediaFragment reference, set once at construction and never changed.
 */
package app.files.media;

import com.evsatro.evsatro.ui.files.open.FilesMediaFragment;

public final class FilesMediaFragmentHolder {
    public final FilesMediaFragment fragment;

    public FilesMediaFragmentHolder(FilesMediaFragment fragment) {
        this.fragment = fragment;
    }
}
