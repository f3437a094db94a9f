package ui.calendar;

import E3.GridSpanLookup;

import com.evsatro.evsatro.ui.view.calendar.CalendarView;

public final class CalendarSpanSizeLookup extends GridSpanLookup {
  public final CalendarView calendarView;

  public CalendarSpanSizeLookup(CalendarView calendarView) {
    this.calendarView = calendarView;
  }

  @Override
  public final int getSpanSize(int i) {
    // The entries must index the same items the adapter shows.
    return ((CalendarItem) this.calendarView.entries.get(i)).type;
  }
}
