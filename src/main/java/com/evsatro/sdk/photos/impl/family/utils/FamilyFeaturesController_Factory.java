/*
 * Builds FamilyFeaturesController instances for Dagger from seven javax.inject providers: the
 * family manager, timeline, timeline trash, albums, search, shared links and logger. The
 * constructor and create only store the providers, so no dependency is resolved until get runs.
 * get then takes one value from each provider, in the order the controller constructor expects,
 * and passes them to newInstance, which calls that constructor directly.
 */
package com.evsatro.sdk.photos.impl.family.utils;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.family.FamilyManager;
import com.evsatro.sdk.photos.features.share.SharedLinksImpl;
import com.evsatro.sdk.photos.features.timeline.TimelineImpl;
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrashImpl;
import com.evsatro.sdk.photos.impl.albums.AlbumsImpl;
import com.evsatro.sdk.photos.impl.search.SearchImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyFeaturesController_Factory implements Factory<FamilyFeaturesController> {
  /**
   * Each dependency is kept as a provider and asked again on every get call, so whether the same
   * instance comes back depends on how that dependency is bound, not on this factory.
   */
  private final Provider<FamilyManager> familyManagerProvider;

  private final Provider<TimelineImpl> timelineProvider;

  private final Provider<TimelineTrashImpl> timelineTrashProvider;

  private final Provider<AlbumsImpl> albumsProvider;

  private final Provider<SearchImpl> searchProvider;

  private final Provider<SharedLinksImpl> sharedLinksProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public FamilyFeaturesController_Factory(Provider<FamilyManager> familyManagerProvider,
      Provider<TimelineImpl> timelineProvider, Provider<TimelineTrashImpl> timelineTrashProvider,
      Provider<AlbumsImpl> albumsProvider, Provider<SearchImpl> searchProvider,
      Provider<SharedLinksImpl> sharedLinksProvider, Provider<LoggerWrapper> loggerProvider) {
    this.familyManagerProvider = familyManagerProvider;
    this.timelineProvider = timelineProvider;
    this.timelineTrashProvider = timelineTrashProvider;
    this.albumsProvider = albumsProvider;
    this.searchProvider = searchProvider;
    this.sharedLinksProvider = sharedLinksProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static equivalent of the constructor; nothing is resolved here.
   */
  public static FamilyFeaturesController_Factory create(Provider<FamilyManager> familyManagerProvider,
      Provider<TimelineImpl> timelineProvider, Provider<TimelineTrashImpl> timelineTrashProvider,
      Provider<AlbumsImpl> albumsProvider, Provider<SearchImpl> searchProvider,
      Provider<SharedLinksImpl> sharedLinksProvider, Provider<LoggerWrapper> loggerProvider) {
    return new FamilyFeaturesController_Factory(familyManagerProvider, timelineProvider, timelineTrashProvider, albumsProvider, searchProvider, sharedLinksProvider, loggerProvider);
  }

  /**
   * Lets callers that already hold all seven dependencies build a controller without providers;
   * get goes through here as well.
   */
  public static FamilyFeaturesController newInstance(FamilyManager familyManager,
      TimelineImpl timeline, TimelineTrashImpl timelineTrash, AlbumsImpl albums, SearchImpl search,
      SharedLinksImpl sharedLinks, LoggerWrapper logger) {
    return new FamilyFeaturesController(familyManager, timeline, timelineTrash, albums, search, sharedLinks, logger);
  }

  @Override
  public FamilyFeaturesController get() {
    // Builds a new controller on every call, querying the providers left to right in parameter
    // order.
    return newInstance(familyManagerProvider.get(), timelineProvider.get(), timelineTrashProvider.get(), albumsProvider.get(), searchProvider.get(), sharedLinksProvider.get(), loggerProvider.get());
  }
}
