package at.sybetra.davdroid.webdav;

/**
 * A DAV reply that is not what the request needs (missing content, unusable resource).
 */
public class DavException extends Exception {
	public DavException(String message) {
		super(message);
	}
}
