/*
 * Tracks upload progress by adding each segment's byte count to a running total that may start
 * above zero, then logs the uploaded fraction of the file size.
 */
package com.evsatro.cloudikecontacts.core.tools;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.cloudikecontacts.core.uploader.RequestProgressBody;
import com.evsatro.cloudikelog.Logger;

public final class ProgressObserver implements RequestProgressBody.ProgressObserver {
    private final long fileSize;
    private final String TAG;
    private long totalBytesUploaded;

    public ProgressObserver(long totalBytesUploaded, long fileSize, String tag) {
        Intrinsics.checkNotNullParameter(tag, "TAG");
        this.fileSize = fileSize;
        this.TAG = tag;
        this.totalBytesUploaded = totalBytesUploaded;
    }

    @Override
    public void onSegmentUpload(int bytes) {
        long uploaded = this.totalBytesUploaded + bytes;
        this.totalBytesUploaded = uploaded;
        // A fraction, not a percentage; for example, 512 of 2048 bytes logs 0.25. With fileSize 0,
        // float division gives Infinity or NaN instead of throwing.
        float progress = ((float) uploaded) / ((float) this.fileSize);
        Logger.main().v(this.TAG, "Upload progress: " + progress);
    }
}
