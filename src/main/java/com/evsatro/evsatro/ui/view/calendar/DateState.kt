package com.evsatro.evsatro.ui.view.calendar

/** Whether a day can be picked: days before today cannot. */
enum class DateState {
    ENABLED,
    DISABLED,
}
