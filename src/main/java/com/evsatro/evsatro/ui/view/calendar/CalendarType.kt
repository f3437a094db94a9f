package com.evsatro.evsatro.ui.view.calendar

/** The calendar's item kinds; the ordinal is the adapter's view type. */
enum class CalendarType {
    MONTH,
    DAY,
    EMPTY,
}
