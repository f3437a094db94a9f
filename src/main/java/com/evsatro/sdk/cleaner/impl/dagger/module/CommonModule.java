/*
 * Supplies the objects the cleaner code depends on: a launcher around a logger, a map from cleaner
 * type to cleaner built from a set of entries, a child logger, a photo manager, a checksum
 * calculator from the core utilities, and the IO coroutine dispatcher. Methods that take a
 * parameter null-check it first, throwing NullPointerException with the parameter's name. No
 * method keeps state between calls, so the order of calls does not matter.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.CleanerLauncher;
import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.impl.CleanerLauncherImpl;
import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope;
import com.evsatro.sdk.cleaner.impl.dagger.IoDispatcher;
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger;
import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.competition.CompetitionMode;
import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.PhotoManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

public final class CommonModule {

    @CleanerScope
    public final CleanerLauncher provideCleanerLauncher(
            LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        // A new CleanerLauncherImpl is made on every call; this method keeps no instance to reuse.
        return new CleanerLauncherImpl(logger);
    }

    @CleanerScope
    public final Map<CleanerType, Cleaner> provideCleanerMap(
            Set<Map.Entry<CleanerType, Cleaner>> entries
    ) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // A Set is a Collection, so the size lookup below uses its real size rather than the
        // default of 10.
        Iterable<Map.Entry<CleanerType, Cleaner>> iterable = (Iterable) entries;
        // Initial capacity sized for the entry count, never below 16
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map destination = new LinkedHashMap(capacity);

        // Entries are copied in the set's iteration order, which the LinkedHashMap keeps. If two
        // entries share a key, the later one replaces the earlier. An empty set yields an empty
        // map.
        for (Object element : iterable) {
            Map.Entry entry = (Map.Entry) element;
            destination.put(entry.getKey(), entry.getValue());
        }
        return (Map) destination;
    }

    @LibraryLogger
    @CleanerScope
    public final LoggerWrapper providePhotoLibraryLogger(LoggerWrapper loggerWrapper) {
        Intrinsics.checkNotNullParameter(loggerWrapper, "loggerWrapper");
        // The child is created under the fixed name "Cl" on every call.
        return loggerWrapper.createChild("Cl");
    }

    @CleanerScope
    public final PhotoManager providePhotoManager(CoreUtilities coreUtilities) {
        Intrinsics.checkNotNullParameter(coreUtilities, "coreUtilities");
        // The builder gets CompetitionMode.INTEGRATION, a fixed package-style name and true; none
        // of these comes from the caller.
        return PhotoManager.Companion.build(coreUtilities, CompetitionMode.INTEGRATION, "com.evsatro.NO_COMPETITOR_APP", true);
    }


    @CleanerScope
    public final ChecksumCalculator provideChecksumCalculator(CoreUtilities coreUtilities) {
        Intrinsics.checkNotNullParameter(coreUtilities, "coreUtilities");
        // Returns the calculator held by the core utilities' crypto manager instead of
        // constructing one.
        return coreUtilities.getCryptoManager().getChecksumCalculator();
    }

    @CleanerScope
    @IoDispatcher
    public final CoroutineDispatcher provideIoDispatcher() {
        // Returns Dispatchers.getIO() as it is. Nothing is created per call.
        return Dispatchers.getIO();
    }
}
