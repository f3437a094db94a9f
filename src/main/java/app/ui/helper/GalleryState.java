package app.ui.helper;

/**
 * Content of a photo gallery that a screen shows: nothing yet (EmptyGalleryState) or the loaded
 * items (LoadedGalleryState).
 */
public abstract class GalleryState {
}
