/*
 * Builds UploaderWorker.Factory for dependency injection from eleven stored providers covering
 * upload policies, item sources, notifications, the photo-upload and user network services,
 * credentials, two upload databases, events and logging. The providers are left untouched until
 * get runs. Each get call then resolves all eleven and constructs a new UploaderWorker.Factory,
 * which receives the resolved objects. Two pairs of parameters share a type, so type checking
 * cannot tell whether a family or a personal object lands in a given slot. Argument order in the
 * constructor, create, newInstance and get has to be kept in step by hand.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.worker;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.photos.ServicePhotoUpload;
import com.evsatro.sdk.core.network.services.user.ServiceUser;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.events.EventManager;
import com.evsatro.sdk.photos.impl.upload.UploadNotificator;
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository;
import com.evsatro.sdk.photos.impl.upload.item.UploaderItemProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderWorker_Factory_Factory implements Factory {
    /**
     * Yields the whole map from uploader type to policy provider as one object. get passes it on
     * exactly as returned, so its keys are whatever this provider supplies.
     */
    private final Provider<Map<UploaderType, UploaderPolicyProvider>> policyProvidersProvider;
    /**
     * Has the same type as personalItemProvider below; the two differ only by position, with
     * family before personal.
     */
    private final Provider<UploaderItemProvider> familyItemProvider;
    private final Provider<UploaderItemProvider> personalItemProvider;
    private final Provider<UploadNotificator> notificationsProvider;
    private final Provider<ServicePhotoUpload> servicePhotoUploadProvider;
    private final Provider<ServiceUser> serviceUserProvider;
    private final Provider<PhotosCredentialRepository> credentialsProvider;
    /**
     * The database repositories run in the opposite order, personal before family, so the
     * item-provider order cannot be copied here when editing argument lists.
     */
    private final Provider<UploadDatabaseRepository> personalDatabaseProvider;
    private final Provider<UploadDatabaseRepository> familyDatabaseProvider;
    private final Provider<EventManager> eventsProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public UploaderWorker_Factory_Factory(Provider<Map<UploaderType, UploaderPolicyProvider>> policyProvidersProvider, Provider<UploaderItemProvider> familyItemProvider, Provider<UploaderItemProvider> personalItemProvider, Provider<UploadNotificator> notificationsProvider, Provider<ServicePhotoUpload> servicePhotoUploadProvider, Provider<ServiceUser> serviceUserProvider, Provider<PhotosCredentialRepository> credentialsProvider, Provider<UploadDatabaseRepository> personalDatabaseProvider, Provider<UploadDatabaseRepository> familyDatabaseProvider, Provider<EventManager> eventsProvider, Provider<LoggerWrapper> loggerProvider) {
        this.policyProvidersProvider = policyProvidersProvider;
        this.familyItemProvider = familyItemProvider;
        this.personalItemProvider = personalItemProvider;
        this.notificationsProvider = notificationsProvider;
        this.servicePhotoUploadProvider = servicePhotoUploadProvider;
        this.serviceUserProvider = serviceUserProvider;
        this.credentialsProvider = credentialsProvider;
        this.personalDatabaseProvider = personalDatabaseProvider;
        this.familyDatabaseProvider = familyDatabaseProvider;
        this.eventsProvider = eventsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static UploaderWorker_Factory_Factory create(Provider<Map<UploaderType, UploaderPolicyProvider>> policyProvidersProvider, Provider<UploaderItemProvider> familyItemProvider, Provider<UploaderItemProvider> personalItemProvider, Provider<UploadNotificator> notificationsProvider, Provider<ServicePhotoUpload> servicePhotoUploadProvider, Provider<ServiceUser> serviceUserProvider, Provider<PhotosCredentialRepository> credentialsProvider, Provider<UploadDatabaseRepository> personalDatabaseProvider, Provider<UploadDatabaseRepository> familyDatabaseProvider, Provider<EventManager> eventsProvider, Provider<LoggerWrapper> loggerProvider) {
        return new UploaderWorker_Factory_Factory(policyProvidersProvider, familyItemProvider, personalItemProvider, notificationsProvider, servicePhotoUploadProvider, serviceUserProvider, credentialsProvider, personalDatabaseProvider, familyDatabaseProvider, eventsProvider, loggerProvider);
    }

    public static UploaderWorker.Factory newInstance(Map<UploaderType, UploaderPolicyProvider> policyProviders, UploaderItemProvider familyItem, UploaderItemProvider personalItem, UploadNotificator notifications, ServicePhotoUpload servicePhotoUpload, ServiceUser serviceUser, PhotosCredentialRepository credentials, UploadDatabaseRepository personalDatabase, UploadDatabaseRepository familyDatabase, EventManager events, LoggerWrapper logger) {
        // Passes family then personal item providers in positions two and three, and personal then
        // family databases in positions eight and nine. Swapping either pair would still pass type
        // checking.
        return new UploaderWorker.Factory(policyProviders, familyItem, personalItem, notifications, servicePhotoUpload, serviceUser, credentials, personalDatabase, familyDatabase, events, logger);
    }

    @Override
    public UploaderWorker.Factory get() {
        // Every provider is asked on each call, so each UploaderWorker.Factory gets whatever
        // instances the providers hand out at that moment.
        return newInstance(policyProvidersProvider.get(), familyItemProvider.get(), personalItemProvider.get(), notificationsProvider.get(), servicePhotoUploadProvider.get(), serviceUserProvider.get(), credentialsProvider.get(), personalDatabaseProvider.get(), familyDatabaseProvider.get(), eventsProvider.get(), loggerProvider.get());
    }
}
