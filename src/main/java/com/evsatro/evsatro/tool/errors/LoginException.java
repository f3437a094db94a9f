/*
 * Publicly constructible response error that keeps the message it is given.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.ResponseErrorException;

public class LoginException extends ResponseErrorException {
    private static final long serialVersionUID = 1;

    public LoginException(String detailMessage) {
        super(detailMessage);
    }

}
