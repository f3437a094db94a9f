/*
 * Supplies the family-side manager and logger. FamilyManagerImpl is returned unchanged as
 * FamilyManager, and the family logger is derived from the photos-wide @PhotosLogger one.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.family.FamilyManager;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.family.FamilyManagerImpl;

public final class FamilyModule {
    @PhotosScope
    public final FamilyManager provideFamilyManager(FamilyManagerImpl impl) {
        return impl;
    }

    @PhotosScope
    @FamilyQualifier
    public final LoggerWrapper provideFamilyLogger(@PhotosLogger LoggerWrapper loggerWrapper) {
        // Creates a child named "Family" of the @PhotosLogger wrapper and publishes it under
        // @FamilyQualifier, so it stays distinct from the parent binding.
        return loggerWrapper.createChild("Family");
    }
}
