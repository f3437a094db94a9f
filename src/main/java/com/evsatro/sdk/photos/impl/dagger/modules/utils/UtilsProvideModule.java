/*
 * Supplies platform and coroutine objects: a coroutine scope, the IO dispatcher, two preferences
 * repositories that differ only in a boolean flag, a child logger and WorkManager. Methods that
 * take a Context or a LoggerWrapper null-check it first, then build or look up the result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.utils;

import kotlin.jvm.internal.Intrinsics;


import android.content.Context;

import androidx.work.WorkManager;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.IoDispatcher;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger;
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository;
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepositoryImpl;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;


public final class UtilsProvideModule {
    @PhotosScope
    public final CoroutineScope provideCoroutineScope() {
        // Named scope on the IO dispatcher with its own job
        return CoroutineScopeKt.CoroutineScope(new CoroutineName("ExamplePhotosScope").plus(Dispatchers.getIO()).plus(kotlinx.coroutines.JobKt.Job(null)));
    }

    @PhotosScope
    @FamilyQualifier
    public final PreferencesRepository provideFamilyPreferencesRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true here, and false in the personal variant, is the only difference between the
        // two repositories.
        return new PreferencesRepositoryImpl(true, context);
    }

    @PhotosScope
    @IoDispatcher
    public final CoroutineDispatcher provideIOCoroutineDispatcher() {
        return Dispatchers.getIO();
    }

    @PhotosScope
    public final PreferencesRepository providePersonalPreferencesRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PreferencesRepositoryImpl(false, context);
    }

    @PhotosScope
    @PhotosLogger
    public final LoggerWrapper providePhotoLibraryLogger(LoggerWrapper loggerWrapper) {
        Intrinsics.checkNotNullParameter(loggerWrapper, "loggerWrapper");
        // The result is a child of the incoming wrapper, created with the tag "Ph".
        return loggerWrapper.createChild("Ph");
    }

    @PhotosScope
    public final WorkManager provideWorkManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns the process-wide WorkManager for the context rather than building a new one.
        return WorkManager.getInstance(context);
    }
}
