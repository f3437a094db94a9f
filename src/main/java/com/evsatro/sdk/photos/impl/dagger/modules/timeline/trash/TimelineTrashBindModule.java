/*
 * Binds TimelineTrashImpl to the TimelineTrash interface twice, once unqualified and once under
 * @FamilyQualifier, so each request receives the implementation with its matching qualifier.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash;

import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrashImpl;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;

import dagger.Binds;
import dagger.Module;

@Module
public interface TimelineTrashBindModule {

    @Binds
    TimelineTrash bind_TimelineTrashImpl_To_TimelineTrash(
            TimelineTrashImpl timelineTrashImpl
    );

    @FamilyQualifier
    @Binds
    TimelineTrash bind_TimelineTrashImpl_To_TimelineTrash_Family(
            @FamilyQualifier TimelineTrashImpl timelineTrashImpl
    );
}
