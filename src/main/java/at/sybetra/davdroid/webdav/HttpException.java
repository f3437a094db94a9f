package at.sybetra.davdroid.webdav;

/**
 * A DAV or account API reply with a failing HTTP status; the status stays with the exception.
 */
public class HttpException extends org.apache.http.HttpException {
	protected final int code;

	public HttpException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
