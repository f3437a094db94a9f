/*
 * Gives callers one entry point to the photo features, including family-scoped variants that share
 * their personal counterparts' return types. The companion's build creates a single Dagger
 * component on first use, sets up its credential repository and registers its session unit before
 * caching it. That component is what callers get back as the PhotoManager, so every call after the
 * first reuses it.
 */
package com.evsatro.sdk.photos

import com.evsatro.sdk.core.CoreUtilities
import com.evsatro.sdk.core.competition.CompetitionMode
import com.evsatro.sdk.photos.family.FamilyManager
import com.evsatro.sdk.photos.features.albums.Albums
import com.evsatro.sdk.photos.features.buckets.Buckets
import com.evsatro.sdk.photos.features.extension.Extensions
import com.evsatro.sdk.photos.features.search.Search
import com.evsatro.sdk.photos.features.share.SharedLinks
import com.evsatro.sdk.photos.features.timeline.Timeline
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash
import com.evsatro.sdk.photos.impl.dagger.DaggerPhotosComponent
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosComponent
import com.evsatro.sdk.photos.upload.Uploader
import kotlinx.coroutines.runBlocking

interface PhotoManager {

    fun getUploader(): Uploader
    fun getTimeline(): Timeline

    fun getTimelineTrash(): TimelineTrash
    fun getSearch(): Search
    fun getBuckets(): Buckets
    fun getAlbums(): Albums
    fun getSharedLinks(): SharedLinks
    fun getExtensions(): Extensions
    fun getFamilyManager(): FamilyManager

    /**
     * Each family getter returns the same type as its personal counterpart, and only the qualifier
     * tells the two bindings apart.
     */
    @FamilyQualifier
    fun getFamilyTimeline(): Timeline

    @FamilyQualifier
    fun getFamilyTimelineTrash(): TimelineTrash

    @FamilyQualifier
    fun getFamilySearch(): Search

    @FamilyQualifier
    fun getFamilyAlbums(): Albums

    @FamilyQualifier
    fun getFamilySharedLinks(): SharedLinks


    companion object {
        /**
         * Shared by every build call, and stays null until a first call has configured and
         * registered a component.
         */
        private var component: PhotosComponent? = null

        /**
         * Arguments only take effect on the first successful call. For example, a second call with
         * another competitorPackageName returns the cached component, which still has the first
         * call's settings.
         */
        fun build(
            coreUtilities: CoreUtilities,
            competitionMode: CompetitionMode,
            competitorPackageName: String,
            enablePeriodicScans: Boolean,
        ): PhotoManager {

            var innerComponent = component
            if (innerComponent == null) {
                innerComponent = DaggerPhotosComponent
                    .builder()
                    .coreUtilities(coreUtilities)
                    .build()
                    .also { photosComponent ->
                        photosComponent.photosCredentialRepository.also {
                            // These settings are applied before the session unit is registered, so
                            // they are already in place when registration runs.
                            it.competitionMode = competitionMode
                            it.competitorPackageName = competitorPackageName
                            it.enablePeriodicScans = enablePeriodicScans
                        }
                        // registerUnit is a suspend call, and runBlocking holds the calling thread
                        // until it returns so that build can stay a plain function.
                        runBlocking {
                            coreUtilities.sessionManager.registerUnit(photosComponent.photosSessionUnit)
                        }
                    }

                // The component is cached only after configuration and registration have finished;
                // if either throws, component stays null and the next call builds again.
                component = innerComponent
            }

            return innerComponent
        }
    }
}
