/*
 * UI state carrying one album item, set once in the constructor.
 */
package app.ui.events;

import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

public final class AlbumState extends UiState
{
    public final AlbumItem albumItem;

    public AlbumState(AlbumItem albumItem) {
        this.albumItem = albumItem;
    }
}
