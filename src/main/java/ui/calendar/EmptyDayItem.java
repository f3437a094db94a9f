/*
 * Placeholder grid cell; the shared EMPTY instance spans one column, uses adapter view type 2 and
 * has no selection.
 */
package ui.calendar;

import com.evsatro.evsatro.ui.view.calendar.SelectionType;

public final class EmptyDayItem extends CalendarItem {
  public static final EmptyDayItem EMPTY;

  static {
    final EmptyDayItem emptyDayItem = new EmptyDayItem(1, 2, SelectionType.NONE);
    EMPTY = emptyDayItem;
  }

  public EmptyDayItem(int i, int i2, SelectionType selectionType) {
    super(i, i2, selectionType);
  }
}
