/*
 * Mutable holder for a title string and an untyped item list.
 */
package app.pending;

import java.util.List;

public final class ItemInfo {
    public String title;
    public List items;
}
