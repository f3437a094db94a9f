package ui.calendar;

import android.view.View;

import ac.ActionListener;

import P7.Checks;

public final class DayViewHolder extends CalendarViewHolder {
  public DayViewHolder(View view) {
    super(view);
  }

  @Override
  public final void bindItem(CalendarItem calendarItem, ActionListener actionListener) {
    // Throws if the adapter's listener was never set.
    Checks.checkNotNullParameter("actionListener", actionListener);
  }
}
