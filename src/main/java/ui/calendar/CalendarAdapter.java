/*
 * Shows calendar entries in a RecyclerView, using each item's span field as its view type. Type 0
 * inflates a month row, type 1 a day row, and any other type the local DayViewHolder; binding
 * hands the item and the shared listener to the holder. Lists are diffed by the callback given to
 * the constructor.
 */
package ui.calendar;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.calendar.MonthViewHolder;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function2;

import java.util.Collection;
import java.util.List;

public final class CalendarAdapter extends ListAdapter {
  /**
   * Passed to every bind; the local DayViewHolder throws if it is still null when it binds.
   */
  public Function2 listener;

  public CalendarAdapter(DiffUtil.ItemCallback calendarDiffCallback) {
    super(calendarDiffCallback);
  }

  @Override
  public final int getItemViewType(int i) {
    // MonthItem gives 0, DayItem 1 and EmptyDayItem.EMPTY 2.
    return ((CalendarItem) getItem(i)).span;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
    CalendarViewHolder calendarViewHolder = (CalendarViewHolder) baseViewHolder;
    Object item = getItem(i);
    Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
    calendarViewHolder.bindItem((CalendarItem) item, this.listener);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
    Intrinsics.checkNotNullParameter(recyclerView, "parent");
    return i == 0 ? new MonthViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.month_layout, recyclerView, false)) : i == 1 ? new com.evsatro.evsatro.ui.view.calendar.DayViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.day_layout, recyclerView, false)) : new DayViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(2131558454, recyclerView, false));
  }

  @Override
  public final void submitList(List list) {
    // A fresh mutable copy of the list is submitted for diffing; null is passed on unchanged.
    super.submitList(list != null ? kotlin.collections.CollectionsKt.toMutableList((Collection) list) : null);
  }
}
