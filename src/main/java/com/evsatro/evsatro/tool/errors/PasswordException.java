/*
 * Publicly constructible response error that stores the detail message passed in.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.ResponseErrorException;

public class PasswordException extends ResponseErrorException {
    private static final long serialVersionUID = 1;

    public PasswordException(String detailMessage) {
        super(detailMessage);
    }
}
