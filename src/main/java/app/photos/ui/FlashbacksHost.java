package app.photos.ui;

/** The timeline's row adapter, which hosts the flashbacks strip as its first row. */
public interface FlashbacksHost {
}
