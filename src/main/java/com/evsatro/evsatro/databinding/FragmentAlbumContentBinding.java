package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout fragment_album_content, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class FragmentAlbumContentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAlbumContentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static FragmentAlbumContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeLayout;
      SwipeRefreshLayout block = rootView.getId() == id ? (SwipeRefreshLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.albumContentRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(block, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentAlbumContentBinding(block, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
