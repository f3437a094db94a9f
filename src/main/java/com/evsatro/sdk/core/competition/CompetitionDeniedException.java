/*
 * Checked exception with the fixed message "Competition denied" and no cause.
 */
package com.evsatro.sdk.core.competition;

public final class CompetitionDeniedException extends Exception {
    public CompetitionDeniedException() {
        super("Competition denied");
    }
}
