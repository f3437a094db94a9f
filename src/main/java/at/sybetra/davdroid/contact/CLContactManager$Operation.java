/*
 * Wraps a ContentProviderOperation builder that is built when needed. It either carries a value
 * back reference, stored as a key and index, or is a separator marking where FutureCommit may
 * split a batch.
 */
package at.sybetra.davdroid.contact;

import android.content.ContentProviderOperation;

/**
 * A content provider operation with an optional value back reference.
 */
class CLContactManager$Operation {
    ContentProviderOperation.Builder builder;
    String backReferenceKey;
    Integer backReferenceValue;
    boolean isSeparator = false;

    public CLContactManager$Operation(ContentProviderOperation.Builder builder, String backKey, Integer backValue) {
        this.builder = builder;
        backReferenceKey = backKey;
        backReferenceValue = backValue;
    }

    public CLContactManager$Operation(ContentProviderOperation.Builder builder, boolean needSep)
    {
        this.builder = builder;
        backReferenceKey = null;
        backReferenceValue = null;
        isSeparator = needSep;
    }

    public ContentProviderOperation buildOperation() {
        return buildOperation(-1);
    }

    /**
     * An index of 0 or more replaces the stored back-reference value and keeps it, while -1 reuses
     * it, so after a build with 0 later builds with -1 also use 0. A null builder gives null.
     */
    public ContentProviderOperation buildOperation(int backReferenceIndex) {
        ContentProviderOperation ret = null;

        if (builder != null) {
            if (backReferenceKey != null) {
                backReferenceValue = backReferenceIndex >= 0 ? backReferenceIndex : backReferenceValue;
                builder.withValueBackReference(backReferenceKey,backReferenceValue);
            }

            ret = builder.build();
        }

        return ret;
    }
}
