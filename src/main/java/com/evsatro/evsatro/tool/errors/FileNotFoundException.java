/*
 * Response error with a null message; the protected constructor limits creation to this package or
 * subclasses.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.ResponseErrorException;

public class FileNotFoundException extends ResponseErrorException {
    private static final long serialVersionUID = -7546321105391711261L;

    protected FileNotFoundException() {
        super(null);
    }

}
