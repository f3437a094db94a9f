/*
 * Dagger factory for the FileDatabase binding. On each get call it reads a Context from the
 * provider and hands it, with the module, to the static provideFileDb. That method calls the
 * module and throws if the result is null. The factory keeps no database of its own, so every get
 * call reaches createDb.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DbModule_ProvideFileDbFactory implements Factory {
    private final DbModule module;
    /**
     * Queried only inside get, so no Context is requested while the factory is built.
     */
    private final Provider<Context> contextProvider;

    public DbModule_ProvideFileDbFactory(DbModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Returns a new factory on each call, with the arguments forwarded unchanged.
     */
    public static DbModule_ProvideFileDbFactory create(DbModule module, Provider<Context> contextProvider) {
        return new DbModule_ProvideFileDbFactory(module, contextProvider);
    }

    /**
     * get and direct callers share this path, so every database passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static FileDatabase provideFileDb(DbModule module, Context context) {
        FileDatabase database = module.provideFileDb(context);
        // A null database becomes a NullPointerException, so this method never returns null.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }

    @Override
    public FileDatabase get() {
        return provideFileDb(this.module, this.contextProvider.get());
    }
}
