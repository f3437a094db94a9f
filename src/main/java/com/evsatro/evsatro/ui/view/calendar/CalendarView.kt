package com.evsatro.evsatro.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.tool.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ui.calendar.CalendarAdapter
import ui.calendar.CalendarDiffCallback
import ui.calendar.CalendarItem
import ui.calendar.CalendarSpanSizeLookup
import ui.calendar.DayItem
import ui.calendar.EmptyDayItem
import ui.calendar.MonthItem
import ui.calendar.SelectedDate

/**
 * A range date picker: the months from the current one on, seven days a row, each month under
 * its name. Days before today cannot be picked. The first tap picks a start day; a tap on a later
 * day ends the range there, and a tap on the start day or an earlier one starts again.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /** What the calendar shows, in adapter order: month names, leading empty cells and days. */
    val entries = ArrayList<CalendarItem>()

    private val calendarAdapter = CalendarAdapter(CalendarDiffCallback())
    private var start: SelectedDate? = null
    private var end: SelectedDate? = null
    private var onRangeSelected: ((Date, Date) -> Unit)? = null
    private var onStartSelected: ((Date) -> Unit)? = null

    init {
        layoutManager = GridLayoutManager(context, DAYS_IN_WEEK).apply {
            spanSizeLookup = CalendarSpanSizeLookup(this@CalendarView)
        }
        calendarAdapter.listener = { item: Any?, position: Any? ->
            if (item is DayItem && position is Int && position >= 0) onDayClicked(item, position)
        }
        adapter = calendarAdapter
        fillMonths()
        calendarAdapter.submitList(ArrayList(entries))
    }

    fun setOnRangeSelectedListener(listener: (from: Date, to: Date) -> Unit) {
        onRangeSelected = listener
    }

    fun setOnStartSelectedListener(listener: (date: Date) -> Unit) {
        onStartSelected = listener
    }

    /**
     * Shows from..to as the picked range, without calling the listeners. Days outside the
     * calendar are left out: a range ending before its first day shows nothing.
     */
    fun selectDates(from: Date, to: Date) {
        start = findDay(from) ?: firstEnabledDay()
        end = findDay(to)?.takeIf { it.position > (start?.position ?: Int.MAX_VALUE) }
        if (end == null) start = findDay(to)
        markSelection()
        end?.let { scrollToPosition(it.position) } ?: start?.let { scrollToPosition(it.position) }
    }

    private fun onDayClicked(day: DayItem, position: Int) {
        val first = start
        if (first == null || end != null || position <= first.position) {
            start = SelectedDate(day, position)
            end = null
            markSelection()
            onStartSelected?.invoke(day.date)
        } else {
            end = SelectedDate(day, position)
            markSelection()
            onRangeSelected?.invoke(first.day.date, day.date)
        }
    }

    /** Rewrites every day's selection from start and end, then shows the new list. */
    private fun markSelection() {
        val from = start?.position ?: -1
        val to = end?.position ?: -1
        for (i in entries.indices) {
            val day = entries[i] as? DayItem ?: continue
            val selection = when {
                i == from -> SelectionType.START
                to > from && i == to -> SelectionType.END
                to > from && i in from..to -> SelectionType.RANGE
                else -> SelectionType.NONE
            }
            entries[i] = DayItem.copyDay(day, selection, to > from && i == from, 0)
        }
        start = start?.let { SelectedDate(entries[it.position] as DayItem, it.position) }
        end = end?.let { SelectedDate(entries[it.position] as DayItem, it.position) }
        calendarAdapter.submitList(ArrayList(entries))
    }

    private fun findDay(date: Date): SelectedDate? {
        val target = Calendar.getInstance().apply { time = date }
        entries.forEachIndexed { i, item ->
            if (item is DayItem && sameDay(item.date, target)) return SelectedDate(item, i)
        }
        return null
    }

    private fun firstEnabledDay(): SelectedDate? {
        entries.forEachIndexed { i, item ->
            if (item is DayItem && item.state == DateState.ENABLED) return SelectedDate(item, i)
        }
        return null
    }

    private fun sameDay(date: Date, target: Calendar): Boolean {
        val day = Calendar.getInstance().apply { time = date }
        return day.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
    }

    private fun fillMonths() {
        val locale = AppUtils.getLocale()
        val monthFormat = SimpleDateFormat("LLLL yyyy", locale)
        val today = Calendar.getInstance()
        val month = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        repeat(MONTHS_SHOWN) {
            entries.add(MonthItem(monthFormat.format(month.time)))
            // Weeks start on Sunday, as the week day labels above the calendar do.
            repeat(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { entries.add(EmptyDayItem.EMPTY) }
            val day = month.clone() as Calendar
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                val past = day.before(today) && !sameDay(day.time, today)
                entries.add(
                    DayItem(
                        day.get(Calendar.DAY_OF_MONTH).toString(), "", day.time, SelectionType.NONE,
                        if (past) DateState.DISABLED else DateState.ENABLED, false
                    )
                )
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            month.add(Calendar.MONTH, 1)
        }
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
        const val MONTHS_SHOWN = 12
    }
}
