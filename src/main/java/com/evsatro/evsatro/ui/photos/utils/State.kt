package com.evsatro.evsatro.ui.photos.utils

/** Content state of a list screen. */
enum class State {
    LOADING,
    EMPTY,
    NOT_EMPTY,
    ERROR,
}
