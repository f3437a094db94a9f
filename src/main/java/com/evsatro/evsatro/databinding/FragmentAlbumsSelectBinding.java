/*
 * Binds the fragment_albums_select refresh layout without inflating it. bind takes the given view
 * when its own id is swipeLayout and otherwise searches below it; the one view found serves as
 * both root and refreshLayout.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_albums_select (the album picker), found inside the screen's view. */
public final class FragmentAlbumsSelectBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentAlbumsSelectBinding(@NonNull SwipeRefreshLayout rootView) {
    this.rootView = rootView;
    this.refreshLayout = rootView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumsSelectBinding bind(@NonNull View rootView) {
    int id = R.id.swipeLayout;
    // A view with that id but another class fails the cast with ClassCastException; a missing one
    // falls to the error below, which names swipeLayout.
    SwipeRefreshLayout refreshLayout = rootView.getId() == id ? (SwipeRefreshLayout) rootView
        : ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentAlbumsSelectBinding(refreshLayout);
  }
}
