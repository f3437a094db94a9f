/*
 * Groups a frame layout and a recycler view as final fields, set once by the constructor and never
 * changed afterwards.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    public final FrameLayout frame;
    public final RecyclerView recycler;

    public FrameRecyclerBinding(FrameLayout frame, RecyclerView recycler) {
        this.frame = frame;
        this.recycler = recycler;
    }
}
