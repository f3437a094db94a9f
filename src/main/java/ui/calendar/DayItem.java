/*
 * Immutable calendar day with labels, date, selection, state and range flag, one grid column wide
 * and shown as view type 1. Equality, hash and text use all six fields, and copyDay builds a new
 * day that differs in selection and, optionally, in range flag.
 */
package ui.calendar;

import com.evsatro.evsatro.ui.view.calendar.DateState;
import com.evsatro.evsatro.ui.view.calendar.SelectionType;


import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DayItem extends CalendarItem {
  public final Date date;
  public final boolean isRange;
  public final String label;
  public final String prettyLabel;
  /**
   * Holds the same value as the base selection field.
   */
  public final SelectionType selection2;
  public final DateState state;

  public DayItem(String str, String str2, Date date, SelectionType selectionType, DateState dateState, boolean z) {
    super(1, 1, selectionType);
    // prettyLabel and date are not checked here, yet hashCode dereferences both, so a null there
    // throws later.
    Intrinsics.checkNotNullParameter(str, "label");
    Intrinsics.checkNotNullParameter(selectionType, "selection");
    Intrinsics.checkNotNullParameter(dateState, "state");
    this.label = str;
    this.prettyLabel = str2;
    this.date = date;
    this.selection2 = selectionType;
    this.state = dateState;
    this.isRange = z;
  }

  // Copies the day with a new selection; bit 0x20 of the mask keeps the old range flag.
  public static DayItem copyDay(DayItem dayItem, SelectionType selectionType, boolean z, int i) {
    String str = dayItem.label;
    String str2 = dayItem.prettyLabel;
    Date date = dayItem.date;
    DateState dateState = dayItem.state;
    // copyDay(d, START, true, 32) keeps d.isRange; with mask 0 the copy's flag becomes true.
    boolean z2 = (i & 32) != 0 ? dayItem.isRange : z;
    dayItem.getClass();
    Intrinsics.checkNotNullParameter(str, "label");
    // Unlike the constructor, a copy rejects a null prettyLabel or date.
    Intrinsics.checkNotNullParameter(str2, "prettyLabel");
    Intrinsics.checkNotNullParameter(date, "date");
    Intrinsics.checkNotNullParameter(dateState, "state");
    return new DayItem(str, str2, date, selectionType, dateState, z2);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DayItem)) {
      return false;
    }
    DayItem dayItem = (DayItem) obj;
    return Intrinsics.areEqual(this.label, dayItem.label) && Intrinsics.areEqual(this.prettyLabel, dayItem.prettyLabel) && Intrinsics.areEqual(this.date, dayItem.date) && this.selection2 == dayItem.selection2 && this.state == dayItem.state && this.isRange == dayItem.isRange;
  }

  @Override
  public final int hashCode() {
    // Folds label, prettyLabel, date, selection2, state and isRange in that order with multiplier
    // 31, covering the same fields equals compares.
    return Boolean.hashCode(this.isRange) + ((this.state.hashCode() + ((this.selection2.hashCode() + ((this.date.hashCode() + (this.label.hashCode() * 31 + this.prettyLabel.hashCode()) * 31) * 31)) * 31)) * 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Day(label=");
    sb.append(this.label);
    sb.append(", prettyLabel=");
    sb.append(this.prettyLabel);
    sb.append(", date=");
    sb.append(this.date);
    sb.append(", selection=");
    sb.append(this.selection2);
    sb.append(", state=");
    sb.append(this.state);
    sb.append(", isRange=");
    return sb.append(this.isRange).append(")").toString();
  }

  public DayItem(String str, Date date, SelectionType selectionType, DateState dateState) {
    // Shorthand for a day with an empty prettyLabel and no range flag.
    this(str, "", date, selectionType, dateState, false);
  }
}
