/*
 * A GalleryState with no fields, used as one shared INSTANCE.
 */
package app.ui.helper;

public final class EmptyGalleryState extends GalleryState {
    public static final EmptyGalleryState INSTANCE = new EmptyGalleryState();
}
