/*
 * Supplies the family UploadAndAwaitOperator. get() fetches the controller map, the session and
 * the database from their providers, in that order. It passes them, with the module, to the static
 * method, which calls familyPersonalUploadAndAwaitOperator and null-checks the result. The field
 * types carry no qualifier, so which store the operator uses depends on the database provider
 * passed to create.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.upload.operators.UploadAndAwaitOperator;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderProvideModule_FamilyPersonalUploadAndAwaitOperatorFactory implements Factory {
    private final UploaderProvideModule module;
    /**
     * Delivers the whole UploaderType-to-UploaderController map. Because it is read on each get(),
     * the map is taken when an operator is built, not when the factory is.
     */
    private final Provider<Map<UploaderType, UploaderController>> uploaderStatusProvidersProvider;
    private final Provider<SessionManager> sessionProvider;
    private final Provider<PhotoDatabase> databaseProvider;

    public UploaderProvideModule_FamilyPersonalUploadAndAwaitOperatorFactory(UploaderProvideModule module, Provider<Map<UploaderType, UploaderController>> uploaderStatusProvidersProvider, Provider<SessionManager> sessionProvider, Provider<PhotoDatabase> databaseProvider) {
        this.module = module;
        this.uploaderStatusProvidersProvider = uploaderStatusProvidersProvider;
        this.sessionProvider = sessionProvider;
        this.databaseProvider = databaseProvider;
    }

    public static UploaderProvideModule_FamilyPersonalUploadAndAwaitOperatorFactory create(UploaderProvideModule module, Provider<Map<UploaderType, UploaderController>> uploaderStatusProvidersProvider, Provider<SessionManager> sessionProvider, Provider<PhotoDatabase> databaseProvider) {
        return new UploaderProvideModule_FamilyPersonalUploadAndAwaitOperatorFactory(module, uploaderStatusProvidersProvider, sessionProvider, databaseProvider);
    }

    /**
     * Forwards to familyPersonalUploadAndAwaitOperator on the module. The result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static UploadAndAwaitOperator familyPersonalUploadAndAwaitOperator(UploaderProvideModule instance, Map<UploaderType, UploaderController> uploaderStatusProviders, SessionManager session, PhotoDatabase database) {
        UploadAndAwaitOperator operator = instance.familyPersonalUploadAndAwaitOperator(uploaderStatusProviders, session, database);
        Preconditions.checkNotNullFromProvides(operator);
        return operator;
    }

    @Override
    public UploadAndAwaitOperator get() {
        // Providers are read left to right, so if the session provider throws, the database
        // provider is never asked.
        return familyPersonalUploadAndAwaitOperator(this.module, this.uploaderStatusProvidersProvider.get(), this.sessionProvider.get(), this.databaseProvider.get());
    }
}
