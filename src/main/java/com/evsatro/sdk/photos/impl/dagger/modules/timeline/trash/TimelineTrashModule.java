/*
 * Groups the trash bind and provide modules so a component can include both at once.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash;

import dagger.Module;

@Module(
        includes = {
                TimelineTrashBindModule.class,
                TimelineTrashProvideModule.class
        }
)
public interface TimelineTrashModule {
}
