/*
 * Builds UploadManager instances for dependency injection from eight providers, one for each
 * constructor argument. create stores the providers, get asks each one for a value and newInstance
 * passes the values on in a fixed order. Two databases and two upload operators share a type each,
 * so only their position tells personal from family, and the order is not the same for the two
 * pairs.
 */
package com.evsatro.sdk.photos.impl.upload;

import com.evsatro.sdk.photos.impl.media.local.LocalMediaRepository;
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository;
import com.evsatro.sdk.photos.impl.upload.operators.UploadAndAwaitOperator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadManager_Factory implements Factory {
    private final Provider<UploaderConfigurator> configuratorProvider;
    /**
     * Same type as personalDatabaseProvider; the two are told apart only by constructor position.
     */
    private final Provider<UploadDatabaseRepository> familyDatabaseProvider;
    /**
     * Same type as personalUploadAndAwaitOperatorProvider; here the family one comes first in
     * every argument list.
     */
    private final Provider<UploadAndAwaitOperator> familyUploadAndAwaitOperatorProvider;
    private final Provider<LocalMediaRepository> localMediaRepositoryProvider;
    private final Provider<UploadNotificator> notificationsProvider;
    private final Provider<UploadDatabaseRepository> personalDatabaseProvider;
    private final Provider<UploadAndAwaitOperator> personalUploadAndAwaitOperatorProvider;
    private final Provider<UploadStatusProvider> uploadStatusProvider;

    /**
     * Parameter order matters: personal database before family database, but family operator
     * before personal operator. Swapping two providers of the same type still compiles and
     * silently mixes personal and family wiring.
     */
    public UploadManager_Factory(Provider<UploadStatusProvider> uploadStatusProvider, Provider<UploaderConfigurator> configuratorProvider, Provider<UploadNotificator> notificationsProvider, Provider<LocalMediaRepository> localMediaRepositoryProvider, Provider<UploadDatabaseRepository> personalDatabaseProvider, Provider<UploadDatabaseRepository> familyDatabaseProvider, Provider<UploadAndAwaitOperator> familyUploadAndAwaitOperatorProvider, Provider<UploadAndAwaitOperator> personalUploadAndAwaitOperatorProvider) {
        this.uploadStatusProvider = uploadStatusProvider;
        this.configuratorProvider = configuratorProvider;
        this.notificationsProvider = notificationsProvider;
        this.localMediaRepositoryProvider = localMediaRepositoryProvider;
        this.personalDatabaseProvider = personalDatabaseProvider;
        this.familyDatabaseProvider = familyDatabaseProvider;
        this.familyUploadAndAwaitOperatorProvider = familyUploadAndAwaitOperatorProvider;
        this.personalUploadAndAwaitOperatorProvider = personalUploadAndAwaitOperatorProvider;
    }

    /**
     * Only forwards to the constructor, with the same order of arguments.
     */
    public static UploadManager_Factory create(Provider<UploadStatusProvider> uploadStatusProvider, Provider<UploaderConfigurator> configuratorProvider, Provider<UploadNotificator> notificationsProvider, Provider<LocalMediaRepository> localMediaRepositoryProvider, Provider<UploadDatabaseRepository> personalDatabaseProvider, Provider<UploadDatabaseRepository> familyDatabaseProvider, Provider<UploadAndAwaitOperator> familyUploadAndAwaitOperatorProvider, Provider<UploadAndAwaitOperator> personalUploadAndAwaitOperatorProvider) {
        return new UploadManager_Factory(uploadStatusProvider, configuratorProvider, notificationsProvider, localMediaRepositoryProvider, personalDatabaseProvider, familyDatabaseProvider, familyUploadAndAwaitOperatorProvider, personalUploadAndAwaitOperatorProvider);
    }

    /**
     * Arguments reach the UploadManager constructor unchanged and in this order, so the fifth is
     * the personal database, the sixth the family database, the seventh the family operator and
     * the eighth the personal operator.
     */
    public static UploadManager newInstance(UploadStatusProvider uploadStatusProvider, UploaderConfigurator uploaderConfigurator, UploadNotificator uploadNotificator, LocalMediaRepository localMediaRepository, UploadDatabaseRepository uploadDatabaseRepository, UploadDatabaseRepository uploadDatabaseRepository2, UploadAndAwaitOperator uploadAndAwaitOperator, UploadAndAwaitOperator uploadAndAwaitOperator2) {
        return new UploadManager(uploadStatusProvider, uploaderConfigurator, uploadNotificator, localMediaRepository, uploadDatabaseRepository, uploadDatabaseRepository2, uploadAndAwaitOperator, uploadAndAwaitOperator2);
    }

    @Override
    public UploadManager get() {
        // Each call asks every provider for a value once and builds a new UploadManager; the order
        // of get calls follows the constructor order above.
        return newInstance(this.uploadStatusProvider.get(), this.configuratorProvider.get(), this.notificationsProvider.get(), this.localMediaRepositoryProvider.get(), this.personalDatabaseProvider.get(), this.familyDatabaseProvider.get(), this.familyUploadAndAwaitOperatorProvider.get(), this.personalUploadAndAwaitOperatorProvider.get());
    }
}
