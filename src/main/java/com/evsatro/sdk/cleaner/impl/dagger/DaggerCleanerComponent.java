/*
 * Assembles the cleaner dependency graph behind CleanerComponent. Builder takes a CoreUtilities;
 * build creates fresh module objects and a CleanerComponentImpl, whose constructor runs initialize
 * once to set every provider field. The nested Get*Provider classes read shared core services from
 * CoreUtilities on each call. Most other bindings are wrapped in DoubleCheck, so each is created
 * on first use and reused by later lookups in the same component. The four cleaners feed a set,
 * which CommonModule turns into the map returned by getCleaners.
 */
package com.evsatro.sdk.cleaner.impl.dagger;

import android.content.Context;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.CleanerLauncher;
import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.impl.CleanerSessionUnit;
import com.evsatro.sdk.cleaner.impl.CleanerSessionUnit_Factory;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.PhotoCleaner_Factory;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.BackendPhotoInspector_Factory;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.MediaNodeInspector_Factory;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.repository.LibraryPhotoRepositoryImpl_Factory;
import com.evsatro.sdk.cleaner.impl.dagger.module.CommonModule;
import com.evsatro.sdk.cleaner.impl.dagger.module.CommonModule_ProvideChecksumCalculatorFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.CommonModule_ProvideCleanerLauncherFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.CommonModule_ProvideCleanerMapFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.CommonModule_ProvideIoDispatcherFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.CommonModule_ProvidePhotoLibraryLoggerFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.CommonModule_ProvidePhotoManagerFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.PhotoCleanerModule;
import com.evsatro.sdk.cleaner.impl.dagger.module.PhotoCleanerModule_ProvideBackendPhotoInspectorFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.PhotoCleanerModule_ProvideLibraryPhotoRepositoryFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.PhotoCleanerModule_ProvideMediaNodeInspectorFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.PhotoCleanerModule_ProvidePhotoCleanerFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.generic.ApkCleanerModule;
import com.evsatro.sdk.cleaner.impl.dagger.module.generic.ApkCleanerModule_ProvideCleanerFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.generic.DownloadCleanerModule;
import com.evsatro.sdk.cleaner.impl.dagger.module.generic.DownloadCleanerModule_ProvideCleanerFactory;
import com.evsatro.sdk.cleaner.impl.dagger.module.generic.ThumbnailCleanerModule;
import com.evsatro.sdk.cleaner.impl.dagger.module.generic.ThumbnailCleanerModule_ProvideCleanerFactory;
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspectorImpl_Factory;
import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

/**
 * Holds only nested types and the static builder entry point, so the outer class itself is never
 * instantiated.
 */
public final class DaggerCleanerComponent {
    private DaggerCleanerComponent() {
    }

    /**
     * Component implementation. Every provider field is assigned only in initialize, during
     * construction, so the accessors rely on construction having finished.
     */
    public static final class CleanerComponentImpl implements CleanerComponent {
        private Provider backendPhotoInspectorProvider;
        private Provider cleanerSessionUnitProvider;
        private Provider coreUtilitiesProvider;
        private Provider getContextProvider;
        private Provider getCredentialsProvider;
        private Provider getLoggerProvider;
        private Provider getNetworkManagerProvider;
        private Provider getSessionManagerProvider;
        private Provider libraryPhotoRepositoryImplProvider;
        private Provider mediaNodeInspectorProvider;
        private Provider permissionInspectorImplProvider;
        private Provider photoCleanerProvider;
        private Provider provideBackendPhotoInspectorProvider;
        private Provider provideChecksumCalculatorProvider;
        private Provider provideCleanerLauncherProvider;
        private Provider provideCleanerMapProvider;
        private Provider provideCleanerProvider;
        private Provider provideCleanerProvider2;
        private Provider provideCleanerProvider3;
        private Provider provideIoDispatcherProvider;
        private Provider provideLibraryPhotoRepositoryProvider;
        private Provider provideMediaNodeInspectorProvider;
        private Provider providePhotoCleanerProvider;
        private Provider providePhotoLibraryLoggerProvider;
        private Provider providePhotoManagerProvider;
        private Provider setOfEntryOfCleanerTypeAndCleanerProvider;
        private final CleanerComponentImpl cleanerComponentImpl = this;

        /**
         * Adapts CoreUtilities.getContext to a Provider. Nothing is cached, so each get asks
         * CoreUtilities again.
         */
        public static final class GetContextProvider implements Provider<Context> {
            private final CoreUtilities coreUtilities;

            public GetContextProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override // javax.inject.Provider
            public Context get() {
                Context context = this.coreUtilities.getContext();
                // checkNotNullFromComponent throws NullPointerException if the dependency returns
                // null, so a missing context fails at lookup rather than later inside a consumer.
                Preconditions.checkNotNullFromComponent(context);
                return context;
            }
        }

        /**
         * Same pass-through pattern for credentials: read on every get, and a null result is
         * rejected.
         */
        public static final class GetCredentialsProvider implements Provider<CoreCredentials> {
            private final CoreUtilities coreUtilities;

            public GetCredentialsProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override // javax.inject.Provider
            public CoreCredentials get() {
                CoreCredentials credentials = this.coreUtilities.getCredentials();
                Preconditions.checkNotNullFromComponent(credentials);
                return credentials;
            }
        }

        /**
         * Pass-through for the core logger. The launcher uses it directly, and the library logger
         * binding is derived from it.
         */
        public static final class GetLoggerProvider implements Provider<LoggerWrapper> {
            private final CoreUtilities coreUtilities;

            public GetLoggerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override // javax.inject.Provider
            public LoggerWrapper get() {
                LoggerWrapper logger = this.coreUtilities.getLogger();
                Preconditions.checkNotNullFromComponent(logger);
                return logger;
            }
        }

        /**
         * Pass-through for the network manager, currently consumed only by the backend photo
         * inspector.
         */
        public static final class GetNetworkManagerProvider implements Provider<NetworkManager> {
            private final CoreUtilities coreUtilities;

            public GetNetworkManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override // javax.inject.Provider
            public NetworkManager get() {
                NetworkManager networkManager = this.coreUtilities.getNetworkManager();
                Preconditions.checkNotNullFromComponent(networkManager);
                return networkManager;
            }
        }

        /**
         * Pass-through for the session manager, which is given to each of the four cleaners.
         */
        public static final class GetSessionManagerProvider implements Provider<SessionManager> {
            private final CoreUtilities coreUtilities;

            public GetSessionManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override // javax.inject.Provider
            public SessionManager get() {
                SessionManager sessionManager = this.coreUtilities.getSessionManager();
                Preconditions.checkNotNullFromComponent(sessionManager);
                return sessionManager;
            }
        }

        /**
         * Wiring order matters. Each create call captures the provider object it receives at that
         * moment, so a field must be assigned before any line that passes it on. Moving a line
         * above its dependency would give that factory a null provider. The core pass-through
         * providers are therefore set up before the bindings that use them.
         */
        private void initialize(PhotoCleanerModule photoCleanerModule, ApkCleanerModule apkCleanerModule, DownloadCleanerModule downloadCleanerModule, ThumbnailCleanerModule thumbnailCleanerModule, CommonModule commonModule, CoreUtilities coreUtilities) {
            this.getLoggerProvider = new GetLoggerProvider(coreUtilities);
            // DoubleCheck.provider memoizes: the first get builds the launcher under a lock, and
            // every later get returns that same object.
            this.provideCleanerLauncherProvider = DoubleCheck.provider(CommonModule_ProvideCleanerLauncherFactory.create(commonModule, this.getLoggerProvider));
            this.getContextProvider = new GetContextProvider(coreUtilities);
            // One permission inspector instance is shared by all four cleaners wired below.
            this.permissionInspectorImplProvider = DoubleCheck.provider(PermissionInspectorImpl_Factory.create(this.getContextProvider));
            this.getCredentialsProvider = new GetCredentialsProvider(coreUtilities);
            this.getNetworkManagerProvider = new GetNetworkManagerProvider(coreUtilities);
            // The library logger is derived from the core logger and memoized. The inspectors,
            // repository, cleaners and session unit all receive this provider rather than
            // getLoggerProvider.
            this.providePhotoLibraryLoggerProvider = DoubleCheck.provider(CommonModule_ProvidePhotoLibraryLoggerFactory.create(commonModule, this.getLoggerProvider));
            this.backendPhotoInspectorProvider = DoubleCheck.provider(BackendPhotoInspector_Factory.create(this.getCredentialsProvider, this.getNetworkManagerProvider, this.providePhotoLibraryLoggerProvider));
            // Binds the concrete backend inspector through PhotoCleanerModule, so consumers get
            // whatever type that module exposes.
            this.provideBackendPhotoInspectorProvider = DoubleCheck.provider(PhotoCleanerModule_ProvideBackendPhotoInspectorFactory.create(photoCleanerModule, this.backendPhotoInspectorProvider));
            // InstanceFactory wraps the already built CoreUtilities, so get always returns that
            // same object. The checksum calculator and photo manager are derived from it.
            this.coreUtilitiesProvider = InstanceFactory.create(coreUtilities);
            this.provideChecksumCalculatorProvider = DoubleCheck.provider(CommonModule_ProvideChecksumCalculatorFactory.create(commonModule, this.coreUtilitiesProvider));
            // The media node inspector combines the backend inspector, the checksum calculator and
            // the library logger.
            this.mediaNodeInspectorProvider = DoubleCheck.provider(MediaNodeInspector_Factory.create(this.provideBackendPhotoInspectorProvider, this.provideChecksumCalculatorProvider, this.providePhotoLibraryLoggerProvider));
            this.provideMediaNodeInspectorProvider = DoubleCheck.provider(PhotoCleanerModule_ProvideMediaNodeInspectorFactory.create(photoCleanerModule, this.mediaNodeInspectorProvider));
            this.providePhotoManagerProvider = DoubleCheck.provider(CommonModule_ProvidePhotoManagerFactory.create(commonModule, this.coreUtilitiesProvider));
            // The repository factory takes context, photo manager and logger in that order,
            // matching LibraryPhotoRepositoryImpl_Factory.create.
            this.libraryPhotoRepositoryImplProvider = DoubleCheck.provider(LibraryPhotoRepositoryImpl_Factory.create(this.getContextProvider, this.providePhotoManagerProvider, this.providePhotoLibraryLoggerProvider));
            this.provideLibraryPhotoRepositoryProvider = DoubleCheck.provider(PhotoCleanerModule_ProvideLibraryPhotoRepositoryFactory.create(photoCleanerModule, this.libraryPhotoRepositoryImplProvider));
            this.getSessionManagerProvider = new GetSessionManagerProvider(coreUtilities);
            // A single dispatcher instance is memoized here and handed to every cleaner.
            this.provideIoDispatcherProvider = DoubleCheck.provider(CommonModule_ProvideIoDispatcherFactory.create(commonModule));
            // Not memoized itself, so a direct get would build a new PhotoCleaner each time. The
            // module binding on the next line is wrapped in DoubleCheck, which makes its result
            // computed once per component.
            this.photoCleanerProvider = PhotoCleaner_Factory.create(this.permissionInspectorImplProvider, this.provideMediaNodeInspectorProvider, this.provideLibraryPhotoRepositoryProvider, this.getSessionManagerProvider, this.provideIoDispatcherProvider, this.providePhotoLibraryLoggerProvider);
            this.providePhotoCleanerProvider = DoubleCheck.provider(PhotoCleanerModule_ProvidePhotoCleanerFactory.create(photoCleanerModule, this.photoCleanerProvider));
            // The numbered provideCleanerProvider fields hold, in order, the APK, download and
            // thumbnail cleaners. Only the thumbnail one is built without a context.
            this.provideCleanerProvider = DoubleCheck.provider(ApkCleanerModule_ProvideCleanerFactory.create(apkCleanerModule, this.getContextProvider, this.permissionInspectorImplProvider, this.getSessionManagerProvider, this.provideIoDispatcherProvider, this.providePhotoLibraryLoggerProvider));
            this.provideCleanerProvider2 = DoubleCheck.provider(DownloadCleanerModule_ProvideCleanerFactory.create(downloadCleanerModule, this.getContextProvider, this.permissionInspectorImplProvider, this.getSessionManagerProvider, this.provideIoDispatcherProvider, this.providePhotoLibraryLoggerProvider));
            this.provideCleanerProvider3 = DoubleCheck.provider(ThumbnailCleanerModule_ProvideCleanerFactory.create(thumbnailCleanerModule, this.permissionInspectorImplProvider, this.getSessionManagerProvider, this.provideIoDispatcherProvider, this.providePhotoLibraryLoggerProvider));
            // Individual cleaner entry providers and (empty) collection providers of the set
            List individualProviders = new ArrayList<>(4);
            List collectionProviders = Collections.emptyList();
            individualProviders.add(this.providePhotoCleanerProvider);
            individualProviders.add(this.provideCleanerProvider);
            individualProviders.add(this.provideCleanerProvider2);
            individualProviders.add(this.provideCleanerProvider3);
            // The builder is sized for four individual providers and zero collection providers.
            // The built set provider calls each of the four on every get and gathers the results
            // into one set.
            SetFactory.Builder setFactoryBuilder = SetFactory.builder(individualProviders.size(), collectionProviders.size());
            // The cast is needed because the list is raw; every element added above is a Provider.
            for (Object individualProvider : individualProviders) setFactoryBuilder.addProvider((Provider) individualProvider);
            this.setOfEntryOfCleanerTypeAndCleanerProvider = setFactoryBuilder.build();
            // The map is built once from the set and then reused, so getCleaners returns the same
            // map object on every call.
            this.provideCleanerMapProvider = DoubleCheck.provider(CommonModule_ProvideCleanerMapFactory.create(commonModule, this.setOfEntryOfCleanerTypeAndCleanerProvider));
            // The session unit depends only on the library logger.
            this.cleanerSessionUnitProvider = DoubleCheck.provider(CleanerSessionUnit_Factory.create(this.providePhotoLibraryLoggerProvider));
        }

        @Override // com.evsatro.sdk.cleaner.CleanerManager
        public Map<CleanerType, Cleaner> getCleaners() {
            // The provider fields are raw, so get returns Object and each accessor casts it to its
            // declared type.
            return (Map) this.provideCleanerMapProvider.get();
        }

        @Override // com.evsatro.sdk.cleaner.CleanerManager
        public CleanerLauncher getLauncher() {
            return (CleanerLauncher) this.provideCleanerLauncherProvider.get();
        }

        @Override // com.evsatro.sdk.cleaner.impl.dagger.CleanerComponent
        public CleanerSessionUnit getSessionUnit() {
            return (CleanerSessionUnit) this.cleanerSessionUnitProvider.get();
        }

        /**
         * Private so that only Builder.build creates components; all wiring completes here before
         * the instance is returned.
         */
        private CleanerComponentImpl(PhotoCleanerModule photoCleanerModule, ApkCleanerModule apkCleanerModule, DownloadCleanerModule downloadCleanerModule, ThumbnailCleanerModule thumbnailCleanerModule, CommonModule commonModule, CoreUtilities coreUtilities) {
            initialize(photoCleanerModule, apkCleanerModule, downloadCleanerModule, thumbnailCleanerModule, commonModule, coreUtilities);
        }
    }

    /**
     * Collects the one required input, CoreUtilities. The module objects cannot be configured and
     * are created fresh in build.
     */
    public static final class Builder implements CleanerComponent.Builder {
        private CoreUtilities coreUtilities;

        private Builder() {
        }

        @Override // com.evsatro.sdk.cleaner.impl.dagger.CleanerComponent.Builder
        public Builder coreUtilities(CoreUtilities coreUtilities) {
            // Rejects null immediately with NullPointerException, so a bad argument fails at the
            // call site rather than at build.
            this.coreUtilities = Objects.requireNonNull(coreUtilities);
            return this;
        }

        @Override // com.evsatro.sdk.cleaner.impl.dagger.CleanerComponent.Builder
        public CleanerComponent build() {
            // Throws IllegalStateException if coreUtilities was never set.
            Preconditions.checkBuilderRequirement(this.coreUtilities, CoreUtilities.class);
            // Each build makes new module objects and a new component, so two components share no
            // memoized instances.
            return new CleanerComponentImpl(new PhotoCleanerModule(), new ApkCleanerModule(), new DownloadCleanerModule(), new ThumbnailCleanerModule(), new CommonModule(), this.coreUtilities);
        }
    }

    /**
     * Entry point: call coreUtilities, then build. Calling build first fails in the requirement
     * check.
     */
    public static CleanerComponent.Builder builder() {
        return new Builder();
    }
}
