/*
 * Tells the grid how many columns each calendar entry spans by reading its type field: 7 for a
 * month, 1 for a day or the shared empty cell.
 */
package ui.calendar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evsatro.evsatro.ui.view.calendar.CalendarView;

public final class CalendarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final CalendarView calendarView;

  public CalendarSpanSizeLookup(CalendarView calendarView) {
    this.calendarView = calendarView;
  }

  @Override
  public final int getSpanSize(int i) {
    // Indexes getEntries() by adapter position, so that list must line up with the adapter's.
    return ((CalendarItem) this.calendarView.getEntries().get(i)).type;
  }
}
