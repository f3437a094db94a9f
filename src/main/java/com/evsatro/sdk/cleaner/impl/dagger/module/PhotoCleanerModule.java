/*
 * Exposes the photo cleaning parts under the types other code asks for. The photo cleaner is
 * wrapped as an immutable entry keyed by CleanerType.PHOTO, the same entry type that
 * CommonModule.provideCleanerMap collects into its map. The repository and the two inspectors are
 * passed through unchanged under their interface types.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.PhotoCleaner;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.BackendPhotoInspector;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.Inspector;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.MediaNodeInspector;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.repository.LibraryPhotoRepository;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.repository.LibraryPhotoRepositoryImpl;
import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope;
import com.evsatro.sdk.cleaner.impl.data.LocalMediaFileDto;
import com.evsatro.sdk.cleaner.impl.data.MediaNodeDto;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

public final class PhotoCleanerModule {

    @CleanerScope
    public final Map.Entry<CleanerType, Cleaner> providePhotoCleaner(
            PhotoCleaner photoCleaner
    ) {
        Intrinsics.checkNotNullParameter(photoCleaner, "photoCleaner");
        // SimpleImmutableEntry rejects setValue, so the pairing of type and cleaner cannot be
        // changed after it is made.
        return new AbstractMap.SimpleImmutableEntry(CleanerType.PHOTO, photoCleaner);
    }

    @CleanerScope
    public final LibraryPhotoRepository provideLibraryPhotoRepository(
            LibraryPhotoRepositoryImpl impl
    ) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    @CleanerScope
    public final Inspector<String, Boolean> provideBackendPhotoInspector(
            BackendPhotoInspector backendPhotoInspector
    ) {
        // A null argument fails with a message naming "impl", not the parameter's own name.
        Intrinsics.checkNotNullParameter(backendPhotoInspector, "impl");
        return backendPhotoInspector;
    }

    @CleanerScope
    public final Inspector<MediaNodeDto, List<LocalMediaFileDto>> provideMediaNodeInspector(
            MediaNodeInspector mediaNodeInspector
    ) {
        Intrinsics.checkNotNullParameter(mediaNodeInspector, "impl");
        // The raw intermediate cast lets MediaNodeInspector be returned as this parameterized
        // Inspector. Its type arguments are not checked at run time.
        return (Inspector<MediaNodeDto, List<LocalMediaFileDto>>) (Inspector) mediaNodeInspector;
    }
}
