/*
 * Turns an already inflated album-select block into typed fields. bind finds the root
 * LinearLayout, then finds the create-album row and the list inside it. It returns a binding that
 * holds all three, or throws an exception naming the first id it could not find.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout inc_albums_select (the album list of the album picker with its "create
 * album" row), found inside the screen that includes it.
 */
public final class IncAlbumsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout createAlbumLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private IncAlbumsSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout createAlbumLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // linearLayout and getRoot refer to the same block object; there is no separate child view
    // behind this name.
    this.linearLayout = rootView;
    this.createAlbumLayout = createAlbumLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumsSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The block may be rootView itself or one of its descendants, and the id test covers the
      // first case. The later lookups search inside block, not inside rootView.
      id = R.id.linearLayout;
      LinearLayout block = rootView.getId() == id ? (LinearLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.createAlbumLayout;
      LinearLayout createAlbumLayout = ViewBindings.findChildViewById(block, id);
      if (createAlbumLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(block, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new IncAlbumsSelectBinding(block, createAlbumLayout, recyclerView);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if only the list is absent, it names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
