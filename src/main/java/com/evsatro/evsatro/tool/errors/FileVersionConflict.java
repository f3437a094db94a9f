/*
 * Response error with no message, created only through its protected constructor by the package or
 * subclasses.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.ResponseErrorException;

public class FileVersionConflict extends ResponseErrorException {
    private static final long serialVersionUID = -7546321105391711261L;

    protected FileVersionConflict() {
        super(null);
    }

}
