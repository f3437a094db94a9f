/*
 * Opens the FileDatabase through FileDatabase.Companion.createDb with the given context, marked
 * @FilesScope for the files component.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.di.FilesScope;

public final class DbModule {

    @FilesScope
    public final FileDatabase provideFileDb(Context context) {
        return FileDatabase.Companion.createDb(context);
    }
}
