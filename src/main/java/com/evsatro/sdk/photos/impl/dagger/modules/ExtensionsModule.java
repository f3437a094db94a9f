/*
 * Binds ExtensionsImpl to Extensions and CleanerExtensionsImpl to CleanerExtensions, both at
 * @PhotosScope, so consumers depend only on the two interfaces and never name the implementations.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.features.extension.Extensions;
import com.evsatro.sdk.photos.features.extension.ExtensionsImpl;
import com.evsatro.sdk.photos.features.extension.cleaner.CleanerExtensions;
import com.evsatro.sdk.photos.features.extension.cleaner.CleanerExtensionsImpl;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;

public interface ExtensionsModule {

    @PhotosScope
    Extensions bind_ExctensionsImpl_To_Extensions(ExtensionsImpl impl);

    @PhotosScope
    CleanerExtensions bind_CleanerExctensionsImpl_To_CleanerExtensions(CleanerExtensionsImpl impl);

}
