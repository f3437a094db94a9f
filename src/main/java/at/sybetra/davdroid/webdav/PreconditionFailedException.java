package at.sybetra.davdroid.webdav;

import org.apache.http.HttpStatus;

/** HTTP 412: the resource changed on the server since its ETag was read. */
public class PreconditionFailedException extends HttpException {
	public PreconditionFailedException(String message) {
		super(HttpStatus.SC_PRECONDITION_FAILED, message);
	}
}
