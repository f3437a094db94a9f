/*
 * Single-method interface through which an integer progress value is reported.
 */
package com.evsatro.sdk.files.internal.core.upload;

public interface ProgressCallback {
    void onProgress(int progress);
}
