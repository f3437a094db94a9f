/*
 * Response error with an empty message, creatable anywhere through its public constructor.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.ResponseErrorException;

public class SessionExpiredException extends ResponseErrorException {
    private static final long serialVersionUID = 1;

    public SessionExpiredException() {
        super("");
    }

}
