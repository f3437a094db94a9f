/*
 * Keeps a recycler view and a linear footer layout together as final fields, assigned once in the
 * constructor with no checks.
 */
package app.binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
    public final RecyclerView list;
    public final LinearLayoutCompat footer;

    public ListHeaderBinding(RecyclerView list, LinearLayoutCompat footer) {
        this.list = list;
        this.footer = footer;
    }
}
