package com.evsatro.evsatro.ui.view.calendar

/**
 * How a day takes part in the picked range, in the order DayViewHolder binds them: the first day,
 * a day inside, the last day, or none.
 */
enum class SelectionType {
    START,
    RANGE,
    END,
    NONE,
}
