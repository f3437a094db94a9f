/*
 * Builds a PhotosSessionUnit for Dagger from seventeen javax.inject providers. create and the
 * constructor only store the providers; nothing is resolved until get, which calls each provider
 * and hands the values to newInstance, which calls the PhotosSessionUnit constructor. Timeline,
 * preferences repository and database each arrive as a same-typed pair of a plain-or-personal
 * variant and a family variant, so only parameter position tells the two apart. That position must
 * stay aligned across the constructor, create, get and newInstance.
 */
package com.evsatro.sdk.photos.impl;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.Feature;
import com.evsatro.sdk.photos.features.timeline.TimelineImpl;
import com.evsatro.sdk.photos.features.timeline.foreground.ScanWorker;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.family.utils.FamilyFeaturesController;
import com.evsatro.sdk.photos.impl.family.websocket.FamilyWebSocketEventHandler;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner;
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository;
import com.evsatro.sdk.photos.impl.upload.UploaderLauncher;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorker;
import com.evsatro.sdk.photos.impl.websocket.WebSocketEventHandler;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class PhotosSessionUnit_Factory implements Factory {
    /**
     * Fields are declared in a different order from the constructor parameters; the constructor
     * stores provider12 here and provider11 in the personal database field below.
     */
    private final Provider<PhotoDatabase> databaseFamilyQualifierProvider;
    private final Provider<PhotoDatabase> databasePersonalQualifierProvider;
    private final Provider<PhotoBackendScanner> backendMediaScannerProvider;
    private final Provider<UploaderLauncher> uploaderLauncherProvider;
    private final Provider<TimelineImpl> timelineImplProvider;
    /**
     * Holds provider5; provider4, of the same TimelineImpl type, fills timelineImplProvider
     * instead.
     */
    private final Provider<TimelineImpl> familyQualifierTimelineImplProvider;
    private final Provider<Set<Feature>> featuresSetProvider;
    private final Provider<CoreUtilities> coreUtilitiesProvider;
    private final Provider<UploaderWorker.Factory> uploaderWorkerFactoryProvider;
    private final Provider<ScanWorker.Factory> scanWorkerFactoryProvider;
    private final Provider<WebSocketEventHandler> webSocketEventHandlerProvider;
    private final Provider<FamilyFeaturesController> familyFeaturesControllerProvider;
    private final Provider<FamilyWebSocketEventHandler> familyWSHandlerProvider;
    /**
     * provider9 fills this personal field and provider10 the family one below; both are
     * Provider<PreferencesRepository>, so swapping them would compile.
     */
    private final Provider<PreferencesRepository> preferencesRepositoryPersonalQualifierProvider;
    private final Provider<PreferencesRepository> preferencesRepositoryFamilyQualifierProvider;
    /**
     * The coroutine scope is resolved like any other dependency and passed straight through; this
     * factory never launches work in it.
     */
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Each call resolves all seventeen providers once and builds a fresh PhotosSessionUnit;
     * whether those providers return shared instances is up to them. The argument order follows
     * newInstance, not the field declarations.
     */
    @Override
    public PhotosSessionUnit get() {
        return newInstance(this.uploaderLauncherProvider.get(), this.featuresSetProvider.get(), this.coreUtilitiesProvider.get(), this.timelineImplProvider.get(), this.familyQualifierTimelineImplProvider.get(), this.uploaderWorkerFactoryProvider.get(), this.scanWorkerFactoryProvider.get(), this.backendMediaScannerProvider.get(), this.preferencesRepositoryPersonalQualifierProvider.get(), this.preferencesRepositoryFamilyQualifierProvider.get(), this.databasePersonalQualifierProvider.get(), this.databaseFamilyQualifierProvider.get(), this.webSocketEventHandlerProvider.get(), this.familyFeaturesControllerProvider.get(), this.familyWSHandlerProvider.get(), this.scopeProvider.get(), this.loggerProvider.get());
    }

    /**
     * Parameters are positional; in each same-typed pair (provider4/5 timelines, provider9/10
     * preferences, provider11/12 databases) the first goes to the plain or personal field and the
     * second to the family one.
     */
    public PhotosSessionUnit_Factory(Provider<UploaderLauncher> provider, Provider<Set<Feature>> provider2, Provider<CoreUtilities> provider3, Provider<TimelineImpl> provider4, Provider<TimelineImpl> provider5, Provider<UploaderWorker.Factory> provider6, Provider<ScanWorker.Factory> provider7, Provider<PhotoBackendScanner> provider8, Provider<PreferencesRepository> provider9, Provider<PreferencesRepository> provider10, Provider<PhotoDatabase> provider11, Provider<PhotoDatabase> provider12, Provider<WebSocketEventHandler> provider13, Provider<FamilyFeaturesController> provider14, Provider<FamilyWebSocketEventHandler> provider15, Provider<CoroutineScope> provider16, Provider<LoggerWrapper> provider17) {
        this.uploaderLauncherProvider = provider;
        this.featuresSetProvider = provider2;
        this.coreUtilitiesProvider = provider3;
        this.timelineImplProvider = provider4;
        this.familyQualifierTimelineImplProvider = provider5;
        this.uploaderWorkerFactoryProvider = provider6;
        this.scanWorkerFactoryProvider = provider7;
        this.backendMediaScannerProvider = provider8;
        this.preferencesRepositoryPersonalQualifierProvider = provider9;
        this.preferencesRepositoryFamilyQualifierProvider = provider10;
        this.databasePersonalQualifierProvider = provider11;
        this.databaseFamilyQualifierProvider = provider12;
        this.webSocketEventHandlerProvider = provider13;
        this.familyFeaturesControllerProvider = provider14;
        this.familyWSHandlerProvider = provider15;
        this.scopeProvider = provider16;
        this.loggerProvider = provider17;
    }

    /**
     * Static entry point with the constructor's exact parameter order; it only stores the
     * providers and resolves none of them.
     */
    public static PhotosSessionUnit_Factory create(Provider<UploaderLauncher> provider, Provider<Set<Feature>> provider2, Provider<CoreUtilities> provider3, Provider<TimelineImpl> provider4, Provider<TimelineImpl> provider5, Provider<UploaderWorker.Factory> provider6, Provider<ScanWorker.Factory> provider7, Provider<PhotoBackendScanner> provider8, Provider<PreferencesRepository> provider9, Provider<PreferencesRepository> provider10, Provider<PhotoDatabase> provider11, Provider<PhotoDatabase> provider12, Provider<WebSocketEventHandler> provider13, Provider<FamilyFeaturesController> provider14, Provider<FamilyWebSocketEventHandler> provider15, Provider<CoroutineScope> provider16, Provider<LoggerWrapper> provider17) {
        return new PhotosSessionUnit_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }

    /**
     * Takes already-resolved values and passes them on in the same order to the PhotosSessionUnit
     * constructor; get routes through here, so both paths build the unit the same way.
     */
    public static PhotosSessionUnit newInstance(UploaderLauncher uploaderLauncher, Set<Feature> set, CoreUtilities coreUtilities, TimelineImpl timelineImpl, TimelineImpl timelineImpl2, UploaderWorker.Factory factory, ScanWorker.Factory factory2, PhotoBackendScanner photoBackendScanner, PreferencesRepository preferencesRepository, PreferencesRepository preferencesRepository2, PhotoDatabase photoDatabase, PhotoDatabase photoDatabase2, WebSocketEventHandler webSocketEventHandler, FamilyFeaturesController familyFeaturesController, FamilyWebSocketEventHandler familyWebSocketEventHandler, CoroutineScope coroutineScope, LoggerWrapper loggerWrapper) {
        return new PhotosSessionUnit(uploaderLauncher, set, coreUtilities, timelineImpl, timelineImpl2, factory, factory2, photoBackendScanner, preferencesRepository, preferencesRepository2, photoDatabase, photoDatabase2, webSocketEventHandler, familyFeaturesController, familyWebSocketEventHandler, coroutineScope, loggerWrapper);
    }
}
