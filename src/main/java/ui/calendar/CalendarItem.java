package ui.calendar;

import com.evsatro.evsatro.ui.view.calendar.SelectionType;

public abstract class CalendarItem {
  // View type used by the adapter.
  public final int span;
  public final SelectionType selection;
  // Number of grid columns the item occupies.
  public final int type;

  /**
   * Columns come first, then view type.
   */
  public CalendarItem(int i, int i2, SelectionType selectionType) {
    this.type = i;
    this.span = i2;
    this.selection = selectionType;
  }
}
