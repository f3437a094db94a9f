package app.photos.action;

/**
 * A photos operation that blocks the screen while it runs: its subclasses carry what the
 * operation needs, and PhotosBlockingOperationHandler picks the work by the subclass.
 */
public abstract class PhotosBlockingOperation {
}
