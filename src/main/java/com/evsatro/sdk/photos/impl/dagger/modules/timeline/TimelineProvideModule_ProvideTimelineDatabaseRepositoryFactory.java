/*
 * Turns a PhotoDatabase into a TimelineDatabaseRepository through the module's
 * provideTimelineDatabaseRepository, resolving the database from its provider on every get(). A
 * null result from the module fails with NullPointerException, and create() only wraps the
 * constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineProvideModule_ProvideTimelineDatabaseRepositoryFactory implements Factory {
    private final TimelineProvideModule module;

    private final Provider<PhotoDatabase> databaseProvider;

    public TimelineProvideModule_ProvideTimelineDatabaseRepositoryFactory(
            TimelineProvideModule module, Provider<PhotoDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TimelineDatabaseRepository get() {
        // The database is fetched again on each call; whether it is the same PhotoDatabase each
        // time depends on the provider that was supplied.
        return provideTimelineDatabaseRepository(module, databaseProvider.get());
    }

    public static TimelineProvideModule_ProvideTimelineDatabaseRepositoryFactory create(
            TimelineProvideModule module, Provider<PhotoDatabase> databaseProvider) {
        return new TimelineProvideModule_ProvideTimelineDatabaseRepositoryFactory(module, databaseProvider);
    }

    public static TimelineDatabaseRepository provideTimelineDatabaseRepository(
            TimelineProvideModule instance, PhotoDatabase database) {
        TimelineDatabaseRepository repository = instance.provideTimelineDatabaseRepository(database);
        Preconditions.checkNotNull(repository);
        return repository;
    }
}
