package app.tracking;

import androidx.work.Logger;

/**
 * Convenience tag name for the ConstraintTracking prefix
 */
public abstract class ConstraintTrackingTag {
    /**
     * Computed once at class load; tagWithPrefix adds the work library's shared log prefix.
     */
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");
}
