/*
 * Response error with a null message; the protected constructor restricts creation to the package
 * or subclasses.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.ResponseErrorException;

public class QuotaExceeded extends ResponseErrorException {
    private static final long serialVersionUID = -7546321105391711261L;

    protected QuotaExceeded() {
        super(null);
    }
}
