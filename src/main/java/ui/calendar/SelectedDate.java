/*
 * Pairs a DayItem with an int position and compares as a value: equal only when both the day and
 * the position are equal.
 */
package ui.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedDate {
  public final DayItem day;
  public final int position;

  public SelectedDate(DayItem dayItem, int i) {
    this.day = dayItem;
    this.position = i;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SelectedDate)) {
      return false;
    }
    SelectedDate selectedDate = (SelectedDate) obj;
    return Intrinsics.areEqual(this.day, selectedDate.day) && this.position == selectedDate.position;
  }

  @Override
  public final int hashCode() {
    // Day hash times 31 plus the position; day must be non-null here, though the constructor
    // accepts null.
    return Integer.hashCode(this.position) + (this.day.hashCode() * 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("SelectedDate(day=");
    sb.append(this.day);
    sb.append(", position=");
    sb.append(this.position);
    sb.append(")");
    return sb.toString();
  }
}
