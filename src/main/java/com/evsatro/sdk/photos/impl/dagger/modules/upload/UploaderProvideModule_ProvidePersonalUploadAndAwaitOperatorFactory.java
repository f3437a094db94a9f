/*
 * Assembles an UploadAndAwaitOperator from three injected dependencies: a map from UploaderType to
 * UploaderController, a SessionManager and a PhotoDatabase. The constructor or create() stores the
 * module and the providers. get() resolves each provider and passes the values to the static
 * method, which delegates to the module and rejects a null result.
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

public final class UploaderProvideModule_ProvidePersonalUploadAndAwaitOperatorFactory implements Factory {

    private final Provider<PhotoDatabase> database;
    private final UploaderProvideModule module;
    private final Provider<SessionManager> session;
    /**
     * Keyed by UploaderType; the whole map is fetched from the provider on each get().
     */
    private final Provider<Map<UploaderType, UploaderController>> uploaderStatusProviders;

    /**
     * Argument order is map, session, database, and create() forwards them in exactly that order.
     */
    public UploaderProvideModule_ProvidePersonalUploadAndAwaitOperatorFactory(UploaderProvideModule uploaderProvideModule, Provider<Map<UploaderType, UploaderController>> provider, Provider<SessionManager> provider2, Provider<PhotoDatabase> provider3) {
        this.module = uploaderProvideModule;
        this.uploaderStatusProviders = provider;
        this.session = provider2;
        this.database = provider3;
    }

    public static UploaderProvideModule_ProvidePersonalUploadAndAwaitOperatorFactory create(UploaderProvideModule uploaderProvideModule, Provider<Map<UploaderType, UploaderController>> provider, Provider<SessionManager> provider2, Provider<PhotoDatabase> provider3) {
        return new UploaderProvideModule_ProvidePersonalUploadAndAwaitOperatorFactory(uploaderProvideModule, provider, provider2, provider3);
    }

    /**
     * Throws a NullPointerException through Preconditions.checkNotNull when the module returns
     * null.
     */
    public static UploadAndAwaitOperator providePersonalUploadAndAwaitOperator(UploaderProvideModule uploaderProvideModule, Map<UploaderType, UploaderController> map, SessionManager sessionManager, PhotoDatabase photoDatabase) {
        UploadAndAwaitOperator providePersonalUploadAndAwaitOperator = uploaderProvideModule.providePersonalUploadAndAwaitOperator(map, sessionManager, photoDatabase);
        Preconditions.checkNotNull(providePersonalUploadAndAwaitOperator);
        return providePersonalUploadAndAwaitOperator;
    }

    @Override
    public UploadAndAwaitOperator get() {
        // Providers are resolved left to right, map first, on every call; no operator is kept
        // between calls.
        return providePersonalUploadAndAwaitOperator(this.module, this.uploaderStatusProviders.get(), this.session.get(), this.database.get());
    }
}
