/*
 * Single-method callback that is handed the NestedScrollView on a nested scroll.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollCallback {
    void onNestedScroll(NestedScrollView v);
}
