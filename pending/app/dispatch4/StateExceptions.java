/*
 * Treats an IllegalStateException as retryable exactly when ExceptionChecks.isMatching accepts it.
 */
package app.dispatch4;

import compat.ExceptionChecks;

public abstract class StateExceptions {

    public static boolean isRetryable(IllegalStateException e) {
        return ExceptionChecks.isMatching(e);
    }

}
