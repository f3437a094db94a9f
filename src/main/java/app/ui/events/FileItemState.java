/*
 * UI state holding a single FileItem, assigned once in the constructor and never changed.
 */
package app.ui.events;

import com.evsatro.sdk.files.data.FileItem;

public final class FileItemState extends UiState {
    public final com.evsatro.sdk.files.data.FileItem fileItem;

    public FileItemState(com.evsatro.sdk.files.data.FileItem fileItem) {
        this.fileItem = fileItem;
    }
}
