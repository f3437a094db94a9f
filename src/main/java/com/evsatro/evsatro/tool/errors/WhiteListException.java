/*
 * Response error with a null message whose protected constructor limits creation to the package or
 * subclasses.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.ResponseErrorException;

public class WhiteListException extends ResponseErrorException {
    private static final long serialVersionUID = -7546321105361711261L;

    protected WhiteListException() {
        super(null);
    }
}
