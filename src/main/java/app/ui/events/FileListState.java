/*
 * UI state wrapping a raw List, stored as given by the constructor.
 */
package app.ui.events;

import java.util.List;

public final class FileListState extends UiState
{
    public final List fileItems;

    public FileListState(List list) {
        this.fileItems = list;
    }
}
