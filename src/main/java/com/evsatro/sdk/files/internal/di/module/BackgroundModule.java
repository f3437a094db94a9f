/*
 * Supplies the WorkManager looked up from the given context, marked @FilesScope for the files
 * component.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import androidx.work.WorkManager;

import com.evsatro.sdk.files.internal.di.FilesScope;

public final class BackgroundModule {
    @FilesScope
    public final WorkManager provideWorkManager(Context context) {
        return WorkManager.getInstance(context);
    }
}
