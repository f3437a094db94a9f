package com.evsatro.evsatro.ui

/**
 * Toast kinds: ToastHelper keeps at most one toast of each category on screen (except SUCCESS),
 * and tags each toast view with its category's ordinal.
 */
object Toasts {
    enum class Category {
        SUCCESS,
        ERROR,
        NO_CONNECTION,
        CTA_STORAGE,
    }
}
