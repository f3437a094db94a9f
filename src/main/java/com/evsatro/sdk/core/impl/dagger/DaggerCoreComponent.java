/*
 * Assembles the SDK core object graph from a Context and a list of log interceptors. The Builder
 * collects both inputs and rejects nulls. On build() it creates fresh module objects and passes
 * everything to CoreComponentImpl, whose constructor wires one Provider per binding in dependency
 * order. Nothing is constructed at wiring time: an object is created on the first getter call that
 * needs it. Memoized providers lock on first creation, so concurrent getters still see one object,
 * and they return that object for the life of the component. Internal pieces such as operators,
 * uploaders and generators have no getter of their own.
 */
package com.evsatro.sdk.core.impl.dagger;

import android.content.Context;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.impl.crypto.CryptoManagerImpl_Factory;
import com.evsatro.sdk.core.impl.dagger.core.CoreProvideModule;
import com.evsatro.sdk.core.impl.dagger.core.CoreProvideModule_ProvideCoreCoroutineScopeFactory;
import com.evsatro.sdk.core.impl.dagger.modules.CoroutinesModule;
import com.evsatro.sdk.core.impl.dagger.modules.CoroutinesModule_ProvideIoDispatcherFactory;
import com.evsatro.sdk.core.impl.dagger.modules.logger.LoggerProvideModule;
import com.evsatro.sdk.core.impl.dagger.modules.logger.LoggerProvideModule_Provide_Core_LoggerWrapperFactory;
import com.evsatro.sdk.core.impl.dagger.modules.logger.LoggerProvideModule_Provide_LoggerImplFactory;
import com.evsatro.sdk.core.impl.dagger.network.ServiceAccountProvideModule;
import com.evsatro.sdk.core.impl.dagger.network.ServiceAccountProvideModule_ProvideHttpAccountServiceFactory;
import com.evsatro.sdk.core.impl.dagger.network.ServiceContactsProvideModule;
import com.evsatro.sdk.core.impl.dagger.network.ServiceContactsProvideModule_ProvideHttpContactsServiceFactory;
import com.evsatro.sdk.core.impl.dagger.network.ServiceFamilyProvideModule;
import com.evsatro.sdk.core.impl.dagger.network.ServiceFamilyProvideModule_ProvideHttpContactsServiceFactory;
import com.evsatro.sdk.core.impl.dagger.network.UtilsProvideModule;
import com.evsatro.sdk.core.impl.dagger.network.UtilsProvideModule_ProvideLoggerFactory;
import com.evsatro.sdk.core.impl.filesystem.FileSystemManagerImpl_Factory;
import com.evsatro.sdk.core.impl.logger.EvsatroLoggerInterceptor_Factory;
import com.evsatro.sdk.core.impl.network.NetworkManagerImpl_Factory;
import com.evsatro.sdk.core.impl.network.NetworkSessionUnit;
import com.evsatro.sdk.core.impl.network.NetworkSessionUnit_Factory;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider_Factory;
import com.evsatro.sdk.core.impl.network.monitor.NetworkMonitorImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.account.ServiceAccountImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.account.operatiors.LogoutOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.ServiceContactsImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.AwaitUpdateOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.CreateBookOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.DeleteBookOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.DownloadUpdateOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.EditBookOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBookOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBookUpdateOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBooksOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.UpdateBookOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.documentwallet.ServiceDocumentWalletImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.family.ServiceFamilyImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.CreateFamilyOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.DeleteFamilyMemberOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.DeleteFamilyOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.EditFamilyMemberOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.EditFamilyOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.GetFamiliesOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.GetFamilyMembersOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.InviteIntoFamilyOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.family.operations.JoinToFamilyOperator_Factory;
import com.evsatro.sdk.core.impl.network.services.files.ServiceFilesImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.photos.ServicePhotosImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.trash.ServicePhotoTrashImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.ServicePhotoUploadImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.MediaUploader_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.BalancingKeyGenerator_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.OperationIdGenerator_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.ParametersBuilder_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.UploadIdGenerator_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.UploadUrlBuilder_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.UrlTemplateProvider_Factory;
import com.evsatro.sdk.core.impl.network.services.photos.upload.utils.GeoSchemaBuilder_Factory;
import com.evsatro.sdk.core.impl.network.services.upload.ServiceUploadImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.upload.document.DocumentUploaderImpl_Factory;
import com.evsatro.sdk.core.impl.network.services.user.ServiceUserImpl_Factory;
import com.evsatro.sdk.core.impl.network.settings.NetworkSettingsManagerImpl_Factory;
import com.evsatro.sdk.core.impl.network.utils.WebSocketEventHandler_Factory;
import com.evsatro.sdk.core.impl.network.websocket.WebSocketManagerImpl_Factory;
import com.evsatro.sdk.core.impl.session.SessionManagerImpl_Factory;
import com.evsatro.sdk.core.impl.work.WorkWizardImpl_Factory;
import com.evsatro.sdk.core.logger.LogInterceptor;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.core.work.WorkWizard;

import dagger.internal.Preconditions;

import java.util.List;
import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Serves only as a static entry point; the private constructor keeps it from being instantiated,
 * and all work happens in Builder and CoreComponentImpl.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class DaggerCoreComponent {
    private DaggerCoreComponent() {
    }

    /**
     * Each call returns a new, empty Builder, so separate callers can configure separate
     * components without affecting each other.
     */
    public static CoreComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Mutable and not synchronized. Both setters must be called before build(), in any order, and
     * a later call to the same setter replaces the earlier value.
     */
    public static final class Builder implements CoreComponent.Builder {
        /**
         * Becomes the single Context shared by every binding that takes one, from the component's
         * own log interceptor to the uploaders.
         */
        private Context context;

        /**
         * Extra interceptors handed, together with the component's own interceptor, to the
         * logger-impl binding.
         */
        private List<? extends LogInterceptor> logInterceptors;

        private Builder() {
        }

        /**
         * Each call builds a fully independent graph with its own module objects and its own
         * memoized instances, so building twice from one Builder yields two session managers, two
         * network managers and so on.
         */
        @Override public CoreComponent build() {
            // Throws if context() was never called; the setters already refuse null, so this check
            // only catches a missing call.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.logInterceptors, List.class);
            // The seven modules carry no state from the Builder; they are created here with
            // no-argument constructors and passed straight through to initialize.
            return new CoreComponentImpl(new CoreProvideModule(), new CoroutinesModule(), new LoggerProvideModule(), new UtilsProvideModule(), new ServiceAccountProvideModule(), new ServiceContactsProvideModule(), new ServiceFamilyProvideModule(), 
                    context, logInterceptors);
        }

        @Override
        public Builder context(Context context) {
            // Fails fast with NullPointerException at the setter call instead of at build() time.
            this.context = Objects.requireNonNull(context);
            return this;
        }

        @Override
        public Builder logInterceptors(List<? extends LogInterceptor> logInterceptors) {
            // An empty list passes this check; only null is refused.
            this.logInterceptors = Objects.requireNonNull((List<? extends LogInterceptor>)logInterceptors);
            return this;
        }
    }

    /**
     * Each graph node is a Provider field. Most are wrapped in DoubleCheck, so each component
     * holds at most one object per binding. The fields are raw types, which is why the getters
     * cast.
     */
    @SuppressWarnings("rawtypes")
    public static final class CoreComponentImpl implements CoreComponent {
        private final CoreComponentImpl coreComponentImpl = this;

        /**
         * Kept apart from contextProvider so that getContext() can return it without touching any
         * Provider.
         */
        private final Context context;

        /**
         * Memoized coroutine scope, handed to the session manager and to the network session unit.
         */
        private Provider provideCoreCoroutineScopeProvider;

        private Provider provideIoDispatcherProvider;

        private Provider evsatroLoggerInterceptorProvider;

        /**
         * Wraps the constructor's Context in an InstanceFactory, whose get() returns that same
         * object every time, so it needs no DoubleCheck.
         */
        private Provider contextProvider;

        private Provider logInterceptorsProvider;

        private Provider provide_LoggerImplProvider;

        private Provider provide_Core_LoggerWrapperProvider;

        private Provider sessionManagerImplProvider;

        private Provider cryptoManagerImplProvider;

        private Provider fileSystemManagerImplProvider;

        private Provider provideLoggerProvider;

        private Provider networkMonitorImplProvider;

        private Provider networkSettingsManagerImplProvider;

        private Provider networkComponentProvider;

        private Provider webSocketManagerImplProvider;

        private Provider serviceDocumentWalletImplProvider;

        private Provider documentUploaderImplProvider;

        private Provider serviceUploadImplProvider;

        private Provider servicePhotosImplProvider;

        private Provider servicePhotoTrashImplProvider;

        private Provider geoSchemaBuilderProvider;

        private Provider parametersBuilderProvider;

        private Provider balancingKeyGeneratorProvider;

        private Provider operationIdGeneratorProvider;

        private Provider uploadIdGeneratorProvider;

        private Provider urlTemplateProvider;

        private Provider uploadUrlBuilderProvider;

        private Provider mediaUploaderProvider;

        private Provider servicePhotoUploadImplProvider;

        private Provider provideHttpAccountServiceProvider;

        private Provider logoutOperatorProvider;

        private Provider serviceAccountImplProvider;

        private Provider serviceFilesImplProvider;

        private Provider provideHttpContactsServiceProvider;

        private Provider awaitUpdateOperatorProvider;

        private Provider getBookUpdateOperatorProvider;

        private Provider getBookOperatorProvider;

        private Provider createBookOperatorProvider;

        private Provider editBookOperatorProvider;

        private Provider getBooksOperatorProvider;

        private Provider updateBookOperatorProvider;

        private Provider downloadUpdateOperatorProvider;

        private Provider deleteBookOperatorProvider;

        private Provider serviceContactsImplProvider;

        /**
         * HTTP service from ServiceFamilyProvideModule. Despite its field name, it feeds only the
         * family operators; the contacts operators use provideHttpContactsServiceProvider.
         */
        private Provider provideHttpContactsServiceProvider2;

        private Provider getFamiliesOperatorProvider;

        private Provider getFamilyMembersOperatorProvider;

        private Provider createFamilyOperatorProvider;

        private Provider editFamilyOperatorProvider;

        private Provider deleteFamilyOperatorProvider;

        private Provider editFamilyMemberOperatorProvider;

        private Provider deleteFamilyMemberOperatorProvider;

        private Provider joinToFamilyOperatorProvider;

        private Provider inviteIntoFamilyOperatorProvider;

        private Provider serviceFamilyImplProvider;

        private Provider serviceUserImplProvider;

        private Provider networkManagerImplProvider;

        private Provider workWizardImplProvider;

        private Provider webSocketEventHandlerProvider;

        /**
         * Memoized like the others, but no other binding depends on it; it is reached only through
         * getNetworkSessionUnit().
         */
        private Provider networkSessionUnitProvider;

        /**
         * Private, so a component comes only from Builder.build(), which has already checked that
         * context and logInterceptors are set.
         */
        private CoreComponentImpl(CoreProvideModule coreProvideModuleParam,
                CoroutinesModule coroutinesModuleParam,
                LoggerProvideModule loggerProvideModuleParam,
                UtilsProvideModule utilsProvideModuleParam,
                ServiceAccountProvideModule serviceAccountProvideModuleParam,
                ServiceContactsProvideModule serviceContactsProvideModuleParam,
                ServiceFamilyProvideModule serviceFamilyProvideModuleParam,
                Context contextParam, List<? extends LogInterceptor> logInterceptorsParam) {
            this.context = contextParam;
            initialize(coreProvideModuleParam, coroutinesModuleParam, loggerProvideModuleParam, utilsProvideModuleParam, serviceAccountProvideModuleParam, serviceContactsProvideModuleParam, serviceFamilyProvideModuleParam, contextParam, logInterceptorsParam);

        }

        /**
         * Order is a precondition here. A factory keeps the Provider reference it is given, so
         * each field must be assigned before any line that passes it on. For example,
         * getBookUpdateOperatorProvider is set before awaitUpdateOperatorProvider, even though its
         * field is declared after it, because AwaitUpdateOperator_Factory receives it. Swapping
         * those two lines would hand that factory a null field value. The unchecked suppression
         * covers passing raw Providers into typed create methods.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final CoreProvideModule coreProvideModuleParam,
                final CoroutinesModule coroutinesModuleParam,
                final LoggerProvideModule loggerProvideModuleParam,
                final UtilsProvideModule utilsProvideModuleParam,
                final ServiceAccountProvideModule serviceAccountProvideModuleParam,
                final ServiceContactsProvideModule serviceContactsProvideModuleParam,
                final ServiceFamilyProvideModule serviceFamilyProvideModuleParam,
                final Context contextParam, final List<? extends LogInterceptor> logInterceptorsParam) {
            // Wrapped in DoubleCheck, so the session manager and the network session unit use
            // the same coroutine scope from this component.
            this.provideCoreCoroutineScopeProvider = DoubleCheck.provider(CoreProvideModule_ProvideCoreCoroutineScopeFactory.create(coreProvideModuleParam));
            // This is one of the few providers not wrapped in DoubleCheck. Every get() goes
            // back to the module factory, so callers must not rely on receiving the same
            // dispatcher object each time.
            this.provideIoDispatcherProvider = CoroutinesModule_ProvideIoDispatcherFactory.create(coroutinesModuleParam);
            // Assigned before every binding that takes the Context, starting with the interceptor
            // on the next line.
            this.contextProvider = InstanceFactory.create(contextParam);
            // The component's own log interceptor, built from the Context and memoized, so the
            // logger impl always receives the same one.
            this.evsatroLoggerInterceptorProvider = DoubleCheck.provider(EvsatroLoggerInterceptor_Factory.create(contextProvider));
            // InstanceFactory hands back the list object that was given to logInterceptors().
            this.logInterceptorsProvider = InstanceFactory.create(logInterceptorsParam);
            // Root of the logging chain, combining the component interceptor with the caller's
            // interceptors. It is read directly by the core logger wrapper, the utils logger, the
            // account, contacts and family HTTP service bindings, and getLogger().
            this.provide_LoggerImplProvider = DoubleCheck.provider(LoggerProvideModule_Provide_LoggerImplFactory.create(loggerProvideModuleParam, evsatroLoggerInterceptorProvider, logInterceptorsProvider));
            // Core wrapper consumed by the session manager, the file system manager and the work
            // wizard.
            this.provide_Core_LoggerWrapperProvider = DoubleCheck.provider(LoggerProvideModule_Provide_Core_LoggerWrapperFactory.create(loggerProvideModuleParam, provide_LoggerImplProvider));
            // The session manager is the most shared node. It is passed to many network bindings,
            // often twice in one create call, as with WebSocketManagerImpl and most contacts and
            // family operators. Because it is memoized, every slot receives the same object, which
            // getCredentials() and getSessionManager() also return.
            this.sessionManagerImplProvider = DoubleCheck.provider(SessionManagerImpl_Factory.create(provideCoreCoroutineScopeProvider, provideIoDispatcherProvider, provide_Core_LoggerWrapperProvider));
            // Needs only the Context. It is shared with the file system manager, so
            // getCryptoManager() and the file system manager see one instance.
            this.cryptoManagerImplProvider = DoubleCheck.provider(CryptoManagerImpl_Factory.create(contextProvider));
            this.fileSystemManagerImplProvider = DoubleCheck.provider(FileSystemManagerImpl_Factory.create(contextProvider, cryptoManagerImplProvider, provideIoDispatcherProvider, provide_Core_LoggerWrapperProvider));
            // A second logger derived from the logger impl, distinct from the core wrapper. The
            // network monitor, web socket manager, services, uploaders, operators and session unit
            // take this one, while the HTTP service bindings take the logger impl itself.
            this.provideLoggerProvider = DoubleCheck.provider(UtilsProvideModule_ProvideLoggerFactory.create(utilsProvideModuleParam, provide_LoggerImplProvider));
            this.networkMonitorImplProvider = DoubleCheck.provider(NetworkMonitorImpl_Factory.create(contextProvider, provideLoggerProvider));
            // Takes no dependencies, yet is memoized, so the network component provider and the
            // network manager share one settings object.
            this.networkSettingsManagerImplProvider = DoubleCheck.provider(NetworkSettingsManagerImpl_Factory.create());
            // Central network node built from the monitor, the session manager and the settings.
            // Many services, uploaders, operators and the HTTP service bindings depend on it.
            this.networkComponentProvider = DoubleCheck.provider(NetworkComponentProvider_Factory.create(networkMonitorImplProvider, sessionManagerImplProvider, networkSettingsManagerImplProvider));
            // Shared by the user service, the network manager, the web socket event handler and
            // the network session unit, which therefore all hold the same web socket manager
            // instance.
            this.webSocketManagerImplProvider = DoubleCheck.provider(WebSocketManagerImpl_Factory.create(sessionManagerImplProvider, networkMonitorImplProvider, networkComponentProvider, sessionManagerImplProvider, provideLoggerProvider));
            // Document upload chain: the wallet service feeds the document uploader, which feeds
            // the upload service. The wallet is also handed to the network manager directly, so
            // both paths share one wallet instance.
            this.serviceDocumentWalletImplProvider = DoubleCheck.provider(ServiceDocumentWalletImpl_Factory.create(sessionManagerImplProvider, networkComponentProvider, provideIoDispatcherProvider, provideLoggerProvider));
            this.documentUploaderImplProvider = DoubleCheck.provider(DocumentUploaderImpl_Factory.create(contextProvider, networkComponentProvider, serviceDocumentWalletImplProvider, sessionManagerImplProvider, provideLoggerProvider));
            this.serviceUploadImplProvider = DoubleCheck.provider(ServiceUploadImpl_Factory.create(documentUploaderImplProvider));
            // Shared between the network manager and the URL template provider of the media upload
            // chain below.
            this.servicePhotosImplProvider = DoubleCheck.provider(ServicePhotosImpl_Factory.create(networkComponentProvider, provideIoDispatcherProvider, provideLoggerProvider));
            this.servicePhotoTrashImplProvider = DoubleCheck.provider(ServicePhotoTrashImpl_Factory.create(sessionManagerImplProvider, networkComponentProvider, provideLoggerProvider));
            // Media upload chain, built bottom-up. The geo schema builder feeds the parameters
            // builder, and the photos service feeds the URL template provider, which feeds the
            // upload URL builder. Both builders and the three generators go into MediaUploader,
            // which the photo upload service wraps.
            this.geoSchemaBuilderProvider = DoubleCheck.provider(GeoSchemaBuilder_Factory.create(contextProvider));
            this.parametersBuilderProvider = DoubleCheck.provider(ParametersBuilder_Factory.create(geoSchemaBuilderProvider));
            // The three generators take no dependencies; memoizing them gives MediaUploader one
            // instance of each for the component's lifetime.
            this.balancingKeyGeneratorProvider = DoubleCheck.provider(BalancingKeyGenerator_Factory.create());
            this.operationIdGeneratorProvider = DoubleCheck.provider(OperationIdGenerator_Factory.create());
            this.uploadIdGeneratorProvider = DoubleCheck.provider(UploadIdGenerator_Factory.create());
            this.urlTemplateProvider = DoubleCheck.provider(UrlTemplateProvider_Factory.create(servicePhotosImplProvider));
            this.uploadUrlBuilderProvider = DoubleCheck.provider(UploadUrlBuilder_Factory.create(urlTemplateProvider));
            this.mediaUploaderProvider = DoubleCheck.provider(MediaUploader_Factory.create(contextProvider, networkComponentProvider, parametersBuilderProvider, balancingKeyGeneratorProvider, operationIdGeneratorProvider, uploadIdGeneratorProvider, uploadUrlBuilderProvider));
            this.servicePhotoUploadImplProvider = DoubleCheck.provider(ServicePhotoUploadImpl_Factory.create(mediaUploaderProvider));
            // Account HTTP service from its module, built from the network component and the
            // logger impl. Its only consumer is the logout operator, which the account service
            // wraps.
            this.provideHttpAccountServiceProvider = DoubleCheck.provider(ServiceAccountProvideModule_ProvideHttpAccountServiceFactory.create(serviceAccountProvideModuleParam, networkComponentProvider, provide_LoggerImplProvider));
            this.logoutOperatorProvider = DoubleCheck.provider(LogoutOperator_Factory.create(sessionManagerImplProvider, provideHttpAccountServiceProvider));
            this.serviceAccountImplProvider = DoubleCheck.provider(ServiceAccountImpl_Factory.create(logoutOperatorProvider));
            this.serviceFilesImplProvider = DoubleCheck.provider(ServiceFilesImpl_Factory.create(sessionManagerImplProvider, networkComponentProvider, provideIoDispatcherProvider, provideLoggerProvider));
            // Contacts HTTP service, shared by six contacts operators; the update-book and
            // download-update operators take the network component instead.
            this.provideHttpContactsServiceProvider = DoubleCheck.provider(ServiceContactsProvideModule_ProvideHttpContactsServiceFactory.create(serviceContactsProvideModuleParam, networkComponentProvider, provide_LoggerImplProvider));
            // Assigned ahead of the await-update operator because that operator receives it.
            // ServiceContactsImpl receives it as well, so both use the same get-book-update
            // operator.
            this.getBookUpdateOperatorProvider = DoubleCheck.provider(GetBookUpdateOperator_Factory.create(sessionManagerImplProvider, sessionManagerImplProvider, provideHttpContactsServiceProvider));
            this.awaitUpdateOperatorProvider = DoubleCheck.provider(AwaitUpdateOperator_Factory.create(sessionManagerImplProvider, getBookUpdateOperatorProvider));
            this.getBookOperatorProvider = DoubleCheck.provider(GetBookOperator_Factory.create(sessionManagerImplProvider, sessionManagerImplProvider, provideHttpContactsServiceProvider));
            this.createBookOperatorProvider = DoubleCheck.provider(CreateBookOperator_Factory.create(sessionManagerImplProvider, sessionManagerImplProvider, provideHttpContactsServiceProvider));
            this.editBookOperatorProvider = DoubleCheck.provider(EditBookOperator_Factory.create(sessionManagerImplProvider, sessionManagerImplProvider, provideHttpContactsServiceProvider));
            this.getBooksOperatorProvider = DoubleCheck.provider(GetBooksOperator_Factory.create(sessionManagerImplProvider, sessionManagerImplProvider, provideHttpContactsServiceProvider));
            this.updateBookOperatorProvider = DoubleCheck.provider(UpdateBookOperator_Factory.create(sessionManagerImplProvider, sessionManagerImplProvider, networkComponentProvider, provideLoggerProvider));
            this.downloadUpdateOperatorProvider = DoubleCheck.provider(DownloadUpdateOperator_Factory.create(networkComponentProvider, provideLoggerProvider));
            this.deleteBookOperatorProvider = DoubleCheck.provider(DeleteBookOperator_Factory.create(sessionManagerImplProvider, sessionManagerImplProvider, provideHttpContactsServiceProvider));
            // The contacts service receives all nine contacts operators plus the non-memoized IO
            // dispatcher provider.
            this.serviceContactsImplProvider = DoubleCheck.provider(ServiceContactsImpl_Factory.create(awaitUpdateOperatorProvider, getBookOperatorProvider, createBookOperatorProvider, editBookOperatorProvider, getBooksOperatorProvider, updateBookOperatorProvider, getBookUpdateOperatorProvider, downloadUpdateOperatorProvider, deleteBookOperatorProvider, provideIoDispatcherProvider));
            this.provideHttpContactsServiceProvider2 = DoubleCheck.provider(ServiceFamilyProvideModule_ProvideHttpContactsServiceFactory.create(serviceFamilyProvideModuleParam, networkComponentProvider, provide_LoggerImplProvider));
            // Family operators take the family HTTP service and the session manager. Most receive
            // the session manager twice; the edit-member and join operators receive it only once.
            this.getFamiliesOperatorProvider = DoubleCheck.provider(GetFamiliesOperator_Factory.create(sessionManagerImplProvider, provideHttpContactsServiceProvider2, sessionManagerImplProvider));
            this.getFamilyMembersOperatorProvider = DoubleCheck.provider(GetFamilyMembersOperator_Factory.create(sessionManagerImplProvider, provideHttpContactsServiceProvider2, sessionManagerImplProvider));
            this.createFamilyOperatorProvider = DoubleCheck.provider(CreateFamilyOperator_Factory.create(sessionManagerImplProvider, sessionManagerImplProvider, provideHttpContactsServiceProvider2));
            this.editFamilyOperatorProvider = DoubleCheck.provider(EditFamilyOperator_Factory.create(sessionManagerImplProvider, provideHttpContactsServiceProvider2, sessionManagerImplProvider));
            this.deleteFamilyOperatorProvider = DoubleCheck.provider(DeleteFamilyOperator_Factory.create(sessionManagerImplProvider, provideHttpContactsServiceProvider2, sessionManagerImplProvider));
            this.editFamilyMemberOperatorProvider = DoubleCheck.provider(EditFamilyMemberOperator_Factory.create(provideHttpContactsServiceProvider2, sessionManagerImplProvider));
            this.deleteFamilyMemberOperatorProvider = DoubleCheck.provider(DeleteFamilyMemberOperator_Factory.create(sessionManagerImplProvider, provideHttpContactsServiceProvider2, sessionManagerImplProvider));
            this.joinToFamilyOperatorProvider = DoubleCheck.provider(JoinToFamilyOperator_Factory.create(provideHttpContactsServiceProvider2, sessionManagerImplProvider));
            this.inviteIntoFamilyOperatorProvider = DoubleCheck.provider(InviteIntoFamilyOperator_Factory.create(provideHttpContactsServiceProvider2, sessionManagerImplProvider, sessionManagerImplProvider));
            // The family service receives the nine family operators plus the IO dispatcher
            // provider, matching the contacts service's shape.
            this.serviceFamilyImplProvider = DoubleCheck.provider(ServiceFamilyImpl_Factory.create(getFamiliesOperatorProvider, getFamilyMembersOperatorProvider, createFamilyOperatorProvider, editFamilyOperatorProvider, deleteFamilyOperatorProvider, editFamilyMemberOperatorProvider, deleteFamilyMemberOperatorProvider, joinToFamilyOperatorProvider, inviteIntoFamilyOperatorProvider, provideIoDispatcherProvider));
            // Shared by the network manager and the web socket event handler.
            this.serviceUserImplProvider = DoubleCheck.provider(ServiceUserImpl_Factory.create(networkComponentProvider, webSocketManagerImplProvider, provideLoggerProvider));
            // Aggregates fourteen providers: the network component, monitor, settings and web
            // socket manager, plus ten service bindings. Because all are memoized, the objects it
            // receives are the same ones other bindings in this component hold.
            this.networkManagerImplProvider = DoubleCheck.provider(NetworkManagerImpl_Factory.create(networkComponentProvider, networkMonitorImplProvider, networkSettingsManagerImplProvider, webSocketManagerImplProvider, serviceUploadImplProvider, serviceDocumentWalletImplProvider, servicePhotosImplProvider, servicePhotoTrashImplProvider, servicePhotoUploadImplProvider, serviceAccountImplProvider, serviceFilesImplProvider, serviceContactsImplProvider, serviceFamilyImplProvider, serviceUserImplProvider));
            // Depends only on the Context and the core logger wrapper, so fetching the work wizard
            // builds no network binding.
            this.workWizardImplProvider = DoubleCheck.provider(WorkWizardImpl_Factory.create(contextProvider, provide_Core_LoggerWrapperProvider));
            // Its only consumer is the network session unit on the next line.
            this.webSocketEventHandlerProvider = DoubleCheck.provider(WebSocketEventHandler_Factory.create(serviceUserImplProvider, webSocketManagerImplProvider));
            // Ties the account service, web socket manager and its event handler to the shared
            // coroutine scope; no other binding depends on it.
            this.networkSessionUnitProvider = DoubleCheck.provider(NetworkSessionUnit_Factory.create(serviceAccountImplProvider, webSocketManagerImplProvider, webSocketEventHandlerProvider, provideCoreCoroutineScopeProvider, provideLoggerProvider));
        }

        @Override
        public Context getContext() {
            // Returns the stored Context directly, with no Provider involved.
            return context;
        }

        @Override
        public CoreCredentials getCredentials() {
            // Same object as getSessionManager(). The first call builds the session manager along
            // with the coroutine scope and core logger chain it needs.
            return (CoreCredentials) sessionManagerImplProvider.get();
        }

        @Override
        public CryptoManager getCryptoManager() {
            // Returns the crypto manager that the file system manager receives, whichever of the
            // two is requested first.
            return (CryptoManager) cryptoManagerImplProvider.get();
        }

        @Override
        public FileSystemManager getFileSystemManager() {
            // The first call also builds the crypto manager and the core logger chain the file
            // system manager depends on.
            return (FileSystemManager) fileSystemManagerImplProvider.get();
        }

        @Override
        public LoggerWrapper getLogger() {
            // Returns the logger-impl object rather than the core wrapper that the session
            // manager, file system manager and work wizard receive; the cast relies on that object
            // being a LoggerWrapper.
            return (LoggerWrapper) provide_LoggerImplProvider.get();
        }

        @Override
        public NetworkManager getNetworkManager() {
            // The first call pulls in most of the graph, including the session manager, monitor,
            // web socket manager and every service; later calls return the memoized instance.
            return (NetworkManager) networkManagerImplProvider.get();
        }

        @Override
        public NetworkSessionUnit getNetworkSessionUnit() {
            // Building the session unit also builds the account service, web socket manager, event
            // handler and user service, but not the network manager.
            return (NetworkSessionUnit) networkSessionUnitProvider.get();
        }

        @Override
        public SessionManager getSessionManager() {
            // Same instance as getCredentials(), viewed through a different interface.
            return (SessionManager) sessionManagerImplProvider.get();
        }

        @Override
        public WorkWizard getWorkWizard() {
            // Safe to call without touching any network binding; see the work wizard wiring above.
            return (WorkWizard) workWizardImplProvider.get();
        }
    }
}
