/*
 * Holds three shared PriorityEntry constants built with 1, 2 and 3, so callers can reuse them
 * instead of creating new entries.
 */
package app.events.store;

import transport.PriorityEntry;

public abstract class Priorities {

    public static final PriorityEntry PRIORITY_ONE = new PriorityEntry(1);
    public static final PriorityEntry PRIORITY_TWO = new PriorityEntry(2);
    public static final PriorityEntry PRIORITY_THREE = new PriorityEntry(3);
}
