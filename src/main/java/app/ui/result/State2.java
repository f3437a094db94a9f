/*
 * Two shared Result2 instances, Loading and Empty, that carry no data.
 */
package app.ui.result;

public final class State2 extends Result2 {
    public static final State2 Loading = new State2();
    public static final State2 Empty = new State2();
}
