package ui.calendar;

import android.view.View;

import ac.ActionListener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CalendarViewHolder extends RecyclerView.ViewHolder {
  /**
   * Each subclass binds one item kind using the adapter's listener.
   */
  public abstract void bindItem(CalendarItem calendarItem, ActionListener actionListener);

  public CalendarViewHolder(View view) {
    super(view);
  }
}
