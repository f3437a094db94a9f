/*
 * Builds ordinal lookup arrays once, at class initialization. The published field ends up holding
 * the DateState-sized table, in which ordinal 1 maps to 1 and every other entry stays 0.
 */
package ui.calendar;

import com.evsatro.evsatro.ui.view.calendar.DateState;
import com.evsatro.evsatro.ui.view.calendar.SelectionType;

// Ordinal lookup tables for switches over the calendar enums.
public abstract class CalendarWhenMappings {
  public static final int[] $SwitchMap$com$evsatro$evsatro$ui$view$calendar$SelectionType;

  static {
    int[] selectionMap = new int[SelectionType.values().length];
    try {
      selectionMap[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      SelectionType type = SelectionType.START;
      selectionMap[2] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      SelectionType type = SelectionType.START;
      selectionMap[1] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      SelectionType type = SelectionType.START;
      selectionMap[3] = 4;
    } catch (NoSuchFieldError e) {
    }
    // Writing index 1 needs at least two DateState constants; an out-of-range index is not a
    // NoSuchFieldError, so it would fail class initialization.
    int[] stateMap = new int[DateState.values().length];
    try {
      stateMap[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$evsatro$evsatro$ui$view$calendar$SelectionType = stateMap;
  }
}
