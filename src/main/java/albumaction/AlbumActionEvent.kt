package albumaction

import com.evsatro.sdk.photos.features.albums.data.AlbumItem

/** An action the user picked for one album, handed from the album screens to the photos screens. */
sealed class AlbumActionEvent {
    /** Open the sharing screen of [item]. */
    class ShareAlbumEvent(val item: AlbumItem) : AlbumActionEvent()

    /** Rename [item]; the new name must have between [minLength] and [maxLength] characters. */
    class RenameAlbumEvent(val item: AlbumItem, val minLength: Int, val maxLength: Int) : AlbumActionEvent()
}
