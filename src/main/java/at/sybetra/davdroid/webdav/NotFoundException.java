package at.sybetra.davdroid.webdav;

import org.apache.http.HttpStatus;

/** HTTP 404: the resource does not exist on the server. */
public class NotFoundException extends HttpException {
	public NotFoundException(String message) {
		super(HttpStatus.SC_NOT_FOUND, message);
	}
}
