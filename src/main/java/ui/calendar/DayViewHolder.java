/*
 * Row holder for view types other than 0 and 1; binding leaves the view untouched and only
 * requires a non-null listener.
 */
package ui.calendar;

import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class DayViewHolder extends CalendarViewHolder {
  public DayViewHolder(View view) {
    super(view);
  }

  @Override
  public final void bindItem(CalendarItem calendarItem, Function2 actionListener) {
    Intrinsics.checkNotNullParameter(actionListener, "actionListener");
  }
}
