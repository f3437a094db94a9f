/*
 * Signals a 401 from the credentials request, reported as not logged in.
 */
package at.sybetra.davdroid.syncadapter;

import org.apache.http.HttpException;

class LoginException extends HttpException {
    public LoginException(String message) {
        super(message);
    }
}
