package com.evsatro.evsatro.ui.files.audio

/**
 * How the audio player shows above the main shell: not at all, as the small bar over the bottom
 * tabs, or full screen.
 */
enum class AudioPlayerUiState {
    CLOSED,
    COLLAPSED,
    FULL,
}
