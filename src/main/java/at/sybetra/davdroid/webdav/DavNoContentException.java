/*
 * Thrown when a DAV reply lacks the body the request needs.
 */
package at.sybetra.davdroid.webdav;

public class DavNoContentException extends DavException {
	public DavNoContentException() {
		super("HTTP response entity (content) expected but not received");
	}
}
