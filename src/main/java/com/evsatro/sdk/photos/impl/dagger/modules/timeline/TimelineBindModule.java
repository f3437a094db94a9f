/*
 * Binds the timeline implementation to the Timeline interface twice. The unqualified binding takes
 * the plain TimelineImpl, and the @FamilyQualifier binding takes the family-qualified
 * TimelineImpl, which keeps the two chains apart.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import com.evsatro.sdk.photos.features.timeline.Timeline;
import com.evsatro.sdk.photos.features.timeline.TimelineImpl;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;

public interface TimelineBindModule {

    @PhotosScope
    Timeline bind_TimelineImpl_To_Timeline_Personal(
            TimelineImpl timelineImpl
    );

    @PhotosScope
    @FamilyQualifier
    Timeline bind_TimelineImpl_To_Timeline_Family(
            @FamilyQualifier TimelineImpl timelineImpl
    );
}
