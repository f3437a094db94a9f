/*
 * Tells ListAdapter how to diff calendar entries: any two items of the same class count as the
 * same item, and their contents are then compared by kind.
 */
package ui.calendar;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDiffCallback extends DiffUtil.ItemCallback {
  @Override
  public final boolean areContentsTheSame(Object obj, Object obj2) {
    CalendarItem calendarItem = (CalendarItem) obj;
    CalendarItem calendarItem2 = (CalendarItem) obj2;
    Intrinsics.checkNotNullParameter(calendarItem, "oldItem");
    Intrinsics.checkNotNullParameter(calendarItem2, "newItem");
    // Days differ when their selection, range flag or other contents change; other pairs compare only the base
    // selection.
    if ((calendarItem instanceof DayItem) && (calendarItem2 instanceof DayItem)) {
      DayItem dayItem = (DayItem) calendarItem;
      DayItem dayItem2 = (DayItem) calendarItem2;
      // Labels, dates and state are compared through equals.
      if (!(dayItem.selection2 == dayItem2.selection2) || dayItem.isRange != dayItem2.isRange
          || !dayItem.equals(dayItem2)) {
        return false;
      }
    } else if (calendarItem.selection != calendarItem2.selection) {
      return false;
    }
    return true;
  }

  @Override
  public final boolean areItemsTheSame(Object obj, Object obj2) {
    CalendarItem calendarItem = (CalendarItem) obj;
    CalendarItem calendarItem2 = (CalendarItem) obj2;
    Intrinsics.checkNotNullParameter(calendarItem, "oldItem");
    Intrinsics.checkNotNullParameter(calendarItem2, "newItem");
    // Identity rests on class alone, so every day matches every other day and DiffUtil decides
    // rebinding through areContentsTheSame.
    return calendarItem.getClass() == calendarItem2.getClass();
  }
}
