/*
 * Month heading entry spanning 7 grid columns as adapter view type 0, with equality and hash based
 * on the label only.
 */
package ui.calendar;

import com.evsatro.evsatro.ui.view.calendar.SelectionType;


import kotlin.jvm.internal.Intrinsics;

public final class MonthItem extends CalendarItem {

  public final String label;

  public MonthItem(String str) {
    super(7, 0, SelectionType.NONE);
    this.label = str;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MonthItem)) {
      return false;
    }
    return Intrinsics.areEqual(this.label, ((MonthItem) obj).label);
  }

  @Override
  public final int hashCode() {
    // The constructor does not check the label, so a null label makes this throw.
    return this.label.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder("Month(label=").append(this.label).append(")").toString();
  }
}
