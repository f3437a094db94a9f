package com.evsatro.evsatro.ui.photos.wizard

/** The step the photos wizard shows: the timeline/albums tour, then the auto-upload settings. */
enum class PhotosWizardScreen {
    TIMELINE_ALBUMS,
    AUTOUPLOAD_SETTINGS,
}
