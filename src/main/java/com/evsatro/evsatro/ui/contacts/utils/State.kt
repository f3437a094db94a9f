package com.evsatro.evsatro.ui.contacts.utils

/** Where a restore or recover run shown on the progress screen stands (see ProgressBaseFragment.setState). */
enum class State {
    PROCESSING,
    CANCELLED,
    SUCCEED,
    FAILED,
    STOPPING
}
