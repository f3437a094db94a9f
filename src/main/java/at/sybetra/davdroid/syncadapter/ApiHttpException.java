/*
 * Exception for failed API statuses that keeps the numeric code, letting CredentialsLoader single
 * out 401.
 */
package at.sybetra.davdroid.syncadapter;

import org.apache.http.HttpException;

class ApiHttpException extends HttpException {
    public int errorCode = -1;

    public ApiHttpException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
}
