/*
 * Supplies LibraryEventsAnalyzer instances from six injected dependencies: an EventManager, a
 * LocalMediaScanner, a PhotoDatabase, two PhotoBackendScanner values and a LoggerWrapper. The
 * factory only holds providers. Each get call asks every provider for a value and constructs a new
 * LibraryEventsAnalyzer through newInstance, so no instance is kept here.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.events.EventManager;
import com.evsatro.sdk.photos.impl.media.local.LocalMediaScanner;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LibraryEventsAnalyzer_Factory implements Factory {
    /**
     * backendMediaScannerProvider and familyBackendMediaScannerProvider share the type
     * Provider<PhotoBackendScanner>, so the compiler cannot catch them being swapped. Their
     * position in every parameter list is the only thing that keeps them apart.
     */
    private final Provider<PhotoBackendScanner> backendMediaScannerProvider;
    private final Provider<PhotoDatabase> databaseProvider;
    private final Provider<EventManager> eventsProvider;
    private final Provider<PhotoBackendScanner> familyBackendMediaScannerProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<LocalMediaScanner> localMediaScannerProvider;

    /**
     * Parameter order follows the LibraryEventsAnalyzer constructor: events, local scanner,
     * database, backend scanner, family backend scanner, logger. Each field is assigned by name,
     * not by its declared position.
     */
    public LibraryEventsAnalyzer_Factory(Provider<EventManager> eventsProvider,
            Provider<LocalMediaScanner> localMediaScannerProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<PhotoBackendScanner> backendMediaScannerProvider,
            Provider<PhotoBackendScanner> familyBackendMediaScannerProvider, Provider<LoggerWrapper> loggerProvider) {
        this.eventsProvider = eventsProvider;
        this.localMediaScannerProvider = localMediaScannerProvider;
        this.databaseProvider = databaseProvider;
        this.backendMediaScannerProvider = backendMediaScannerProvider;
        this.familyBackendMediaScannerProvider = familyBackendMediaScannerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static LibraryEventsAnalyzer_Factory create(Provider<EventManager> eventsProvider,
            Provider<LocalMediaScanner> localMediaScannerProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<PhotoBackendScanner> backendMediaScannerProvider,
            Provider<PhotoBackendScanner> familyBackendMediaScannerProvider, Provider<LoggerWrapper> loggerProvider) {
        return new LibraryEventsAnalyzer_Factory(eventsProvider, localMediaScannerProvider, databaseProvider, backendMediaScannerProvider, familyBackendMediaScannerProvider, loggerProvider);
    }

    public static LibraryEventsAnalyzer newInstance(EventManager eventManager, LocalMediaScanner localMediaScanner, PhotoDatabase photoDatabase, PhotoBackendScanner backendMediaScanner, PhotoBackendScanner familyBackendMediaScanner, LoggerWrapper loggerWrapper) {
        return new LibraryEventsAnalyzer(eventManager, localMediaScanner, photoDatabase, backendMediaScanner, familyBackendMediaScanner, loggerWrapper);
    }

    @Override
    public LibraryEventsAnalyzer get() {
        // The fourth argument is the backend scanner and the fifth is the family one. Reversing
        // them would still compile but would give each scanner the other's role.
        return newInstance(this.eventsProvider.get(), this.localMediaScannerProvider.get(), this.databaseProvider.get(), this.backendMediaScannerProvider.get(), this.familyBackendMediaScannerProvider.get(), this.loggerProvider.get());
    }
}
