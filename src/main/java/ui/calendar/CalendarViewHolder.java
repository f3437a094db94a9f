/*
 * Base row holder for the calendar adapter; each subclass fills its view from a CalendarItem and
 * the action listener.
 */
package ui.calendar;

import android.view.View;

import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CalendarViewHolder extends RecyclerView.ViewHolder {
  public abstract void bindItem(CalendarItem calendarItem, Function2 actionListener);

  public CalendarViewHolder(View view) {
    super(view);
  }
}
