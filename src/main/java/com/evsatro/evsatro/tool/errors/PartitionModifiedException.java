/*
 * Extends BaseException directly, not ResponseErrorException; its protected constructor passes a
 * null message.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.BaseException;

public class PartitionModifiedException extends BaseException {
    private static final long serialVersionUID = -2254560241327467072L;

    protected PartitionModifiedException() {
        super(null);
    }
}
