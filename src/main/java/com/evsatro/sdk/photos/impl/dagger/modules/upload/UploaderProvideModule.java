/*
 * Creates the upload objects that need construction logic rather than a plain binding. Most
 * providers come in a personal and a family form that differ only in which PhotoDatabase they
 * receive: the unqualified one or the one marked FamilyQualifier. The family results are
 * themselves marked FamilyQualifier, so both forms can exist side by side. Every provider here is
 * PhotosScope, so each object is built once per scope. The upload logger is derived from the
 * photos logger, and the competition analyzer depends on that upload logger.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import android.content.Context;

import com.evsatro.sdk.core.competition.CompetitionMode;
import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.user.ServiceUser;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.events.EventManager;
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.Analyzer;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.IntegrationCompetitionAnalyzer;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.StandaloneCompetitionAnalyzer;
import com.evsatro.sdk.photos.impl.upload.item.UploaderItemProvider;
import com.evsatro.sdk.photos.impl.upload.item.utils.MediaMetaProvider;
import com.evsatro.sdk.photos.impl.upload.operators.UploadAndAwaitOperator;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import java.util.Map;

public final class UploaderProvideModule {

    @PhotosScope
    public UploadDatabaseRepository providePersonalDatabaseRepository(
            PhotoDatabase database
    ) {
        return new UploadDatabaseRepository(database);
    }

    /**
     * FamilyQualifier sits on both the result and the database parameter, so this repository wraps
     * the family store and has its own key, apart from the personal repository.
     */
    @FamilyQualifier
    @PhotosScope
    public UploadDatabaseRepository provideFamilyDatabaseRepository(
            @FamilyQualifier PhotoDatabase database
    ) {
        return new UploadDatabaseRepository(database);
    }

    /**
     * Only the database argument separates this from the family variant; the service user, event
     * manager, metadata, checksum and credential dependencies are the same.
     */
    @PhotosScope
    public UploaderItemProvider providePersonalUploaderItemProvider(
            PhotoDatabase database,
            ServiceUser serviceUser,
            EventManager eventManager,
            MediaMetaProvider mediaMetaProvider,
            ChecksumCalculator checksumCalculator,
            PhotosCredentialRepository credentials
    ) {
        return new UploaderItemProvider(
                database,
                serviceUser,
                eventManager,
                mediaMetaProvider,
                checksumCalculator,
                credentials
        );
    }

    @FamilyQualifier
    @PhotosScope
    public UploaderItemProvider provideFamilyUploaderItemProvider(
            @FamilyQualifier PhotoDatabase database,
            ServiceUser serviceUser,
            EventManager eventManager,
            MediaMetaProvider mediaMetaProvider,
            ChecksumCalculator checksumCalculator,
            PhotosCredentialRepository credentials
    ) {
        return new UploaderItemProvider(
                database,
                serviceUser,
                eventManager,
                mediaMetaProvider,
                checksumCalculator,
                credentials
        );
    }

    /**
     * Both operators receive the same map of controllers keyed by UploaderType and the same
     * session; only the database differs.
     */
    @PhotosScope
    public UploadAndAwaitOperator providePersonalUploadAndAwaitOperator(
            Map<UploaderType, UploaderController> uploaderStatusProviders,
            SessionManager session,
            PhotoDatabase database
    ) {
        return new UploadAndAwaitOperator(uploaderStatusProviders, session, database);
    }

    @FamilyQualifier
    @PhotosScope
    public UploadAndAwaitOperator familyPersonalUploadAndAwaitOperator(
            Map<UploaderType, UploaderController> uploaderStatusProviders,
            SessionManager session,
            @FamilyQualifier PhotoDatabase database
    ) {
        return new UploadAndAwaitOperator(uploaderStatusProviders, session, database);
    }

    @PhotosScope
    @UploaderLogger
    public LoggerWrapper provideUploaderLogger(
            @PhotosLogger LoggerWrapper logger
    ) {
        // Components that ask for @UploaderLogger share one child of the photos logger, created
        // with the label "Upload" once per scope.
        return logger.createChild("Upload");
    }

    @PhotosScope
    public Analyzer provideCompetitionAnalyzer(
            Context context,
            PhotosCredentialRepository credentials,
            @UploaderLogger LoggerWrapper logger
    ) {
        // Any mode other than INTEGRATION, including null, selects StandaloneCompetitionAnalyzer;
        // CompetitionMode.INTEGRATION gives IntegrationCompetitionAnalyzer. Both receive the same
        // context, competitor package name and upload logger. The mode is read only when the
        // module method runs, which under PhotosScope happens once per scope.
        return credentials.getCompetitionMode() == CompetitionMode.INTEGRATION
                ? new IntegrationCompetitionAnalyzer(
                context,
                credentials.getCompetitorPackageName(),
                logger
        )
                : new StandaloneCompetitionAnalyzer(
                context,
                credentials.getCompetitorPackageName(),
                logger
        );
    }
}
