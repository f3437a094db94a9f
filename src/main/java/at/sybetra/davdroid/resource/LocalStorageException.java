package at.sybetra.davdroid.resource;

/**
 * The content provider behind a local collection failed (query, batch or a missing row).
 */
public class LocalStorageException extends Exception {
	public LocalStorageException() {
		super();
	}

	public LocalStorageException(String message) {
		super(message);
	}

	public LocalStorageException(Throwable cause) {
		super(cause);
	}
}
