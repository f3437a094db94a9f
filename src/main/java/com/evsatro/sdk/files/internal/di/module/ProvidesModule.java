/*
 * Supplies two objects for the files library: the checksum calculator taken from the core
 * utilities' crypto manager, and a child of the given logger. Both methods carry @FilesScope and
 * reject a null argument with Intrinsics.checkNotNullParameter before using it.
 */
package com.evsatro.sdk.files.internal.di.module;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.di.FilesScope;
import com.evsatro.sdk.files.internal.di.LibraryLogger;

public final class ProvidesModule {

    @FilesScope
    public final ChecksumCalculator provideChecksumCalculator(
            CoreUtilities coreUtilities
    ) {
        Intrinsics.checkNotNullParameter(coreUtilities, "coreUtilities");
        return coreUtilities.getCryptoManager().getChecksumCalculator();
    }

    @FilesScope
    @LibraryLogger
    public final LoggerWrapper provideFilesLibraryLogger(
            LoggerWrapper loggerWrapper
    ) {
        Intrinsics.checkNotNullParameter(loggerWrapper, "loggerWrapper");
        return loggerWrapper.createChild("Fl");
    }
}
