/*
 * Response error with a null message, constructible only within its package or subclasses.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.ResponseErrorException;

public class FileAlreadyExistsException extends ResponseErrorException {
    private static final long serialVersionUID = -7546321105391711261L;

    protected FileAlreadyExistsException() {
        super(null);
    }

}
