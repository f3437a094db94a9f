package at.sybetra.davdroid.backup;

/**
 * Contains the LongOperationProgressReporter with progress reporting to be delegated
 * and the offset progresses that should prevail when reporting this sub-process's
 * state of operation completion.
 */
public class ProgressReportingPackage {
    private LongOperationProgressReporter mProgressReporter;
    private float mProgressOffset;
    private float mMaximumProgressForPackage;

    /**
     * A plain holder; these fields are set only here. No offset arithmetic happens in this class.
     */
    public ProgressReportingPackage(LongOperationProgressReporter progressReporter, float progressOffset, float maximumProgressForPackage) {
        mProgressReporter = progressReporter;
        mProgressOffset = progressOffset;
        mMaximumProgressForPackage = maximumProgressForPackage;
    }
    
    public LongOperationProgressReporter getReporter() {
        return mProgressReporter;
    }
    
    public float getProgressOffset() {
        return mProgressOffset;
    }
    
    public float getMaximumProgressForPackage() {
        return mMaximumProgressForPackage;
    }
    
}
