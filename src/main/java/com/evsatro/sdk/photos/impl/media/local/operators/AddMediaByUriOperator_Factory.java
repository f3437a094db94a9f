/*
 * Dagger factory that assembles an AddMediaByUriOperator from a Context, a MediaMetaExtractor, a
 * ChecksumCalculator and two PhotoDatabase instances. get() asks every provider for a value on
 * each call and forwards them through newInstance, so this class holds no operator between calls.
 * create is the static way to build the factory, and newInstance lets callers construct the
 * operator directly from values they already have.
 */
package com.evsatro.sdk.photos.impl.media.local.operators;

import android.content.Context;

import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetaExtractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddMediaByUriOperator_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<MediaMetaExtractor> mediaMetaExtractorProvider;
    private final Provider<ChecksumCalculator> checksumCalculatorProvider;
    /**
     * Both database providers have the type PhotoDatabase, so only argument position tells the
     * personal one from the family one; swapping them in create or newInstance would still compile
     * and would cross the two stores.
     */
    private final Provider<PhotoDatabase> personalDatabaseProvider;
    private final Provider<PhotoDatabase> familyDatabaseProvider;

    public AddMediaByUriOperator_Factory(Provider<Context> contextProvider,
                                         Provider<MediaMetaExtractor> mediaMetaExtractorProvider,
                                         Provider<ChecksumCalculator> checksumCalculatorProvider,
                                         Provider<PhotoDatabase> personalDatabaseProvider,
                                         Provider<PhotoDatabase> familyDatabaseProvider) {
        this.contextProvider = contextProvider;
        this.mediaMetaExtractorProvider = mediaMetaExtractorProvider;
        this.checksumCalculatorProvider = checksumCalculatorProvider;
        this.personalDatabaseProvider = personalDatabaseProvider;
        this.familyDatabaseProvider = familyDatabaseProvider;
    }

    @Override
    public AddMediaByUriOperator get() {
        // Argument order here must follow the operator constructor, with the personal database
        // before the family one.
        return newInstance(contextProvider.get(), mediaMetaExtractorProvider.get(), checksumCalculatorProvider.get(), personalDatabaseProvider.get(), familyDatabaseProvider.get());
    }

    public static AddMediaByUriOperator_Factory create(Provider<Context> contextProvider,
                                                       Provider<MediaMetaExtractor> mediaMetaExtractorProvider,
                                                       Provider<ChecksumCalculator> checksumCalculatorProvider,
                                                       Provider<PhotoDatabase> personalDatabaseProvider,
                                                       Provider<PhotoDatabase> familyDatabaseProvider) {
        return new AddMediaByUriOperator_Factory(contextProvider, mediaMetaExtractorProvider, checksumCalculatorProvider, personalDatabaseProvider, familyDatabaseProvider);
    }

    /**
     * Skips providers entirely; the caller must supply both databases in personal-then-family
     * order.
     */
    public static AddMediaByUriOperator newInstance(Context context,
                                                    MediaMetaExtractor mediaMetaExtractor,
                                                    ChecksumCalculator checksumCalculator,
                                                    PhotoDatabase personalDatabase,
                                                    PhotoDatabase familyDatabase) {
        return new AddMediaByUriOperator(context, mediaMetaExtractor, checksumCalculator, personalDatabase, familyDatabase);
    }
}
