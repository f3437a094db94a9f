/*
 * A GalleryState that carries the list handed to its constructor, kept as given without copying.
 */
package app.ui.helper;

import java.util.List;

public final class LoadedGalleryState extends GalleryState {
    public final List items;

    public LoadedGalleryState(List list) {
        super();
        this.items = list;
    }
}
