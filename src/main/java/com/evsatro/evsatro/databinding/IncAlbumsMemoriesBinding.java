package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout inc_albums_memories, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class IncAlbumsMemoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvItemsRecycler;

  @NonNull
  public final RecyclerView memoriesList;

  private IncAlbumsMemoriesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvItemsRecycler) {
    this.rootView = rootView;
    this.rvItemsRecycler = rvItemsRecycler;
    this.memoriesList = rvItemsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumsMemoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.memoriesContent;
      FrameLayout block = rootView.getId() == id ? (FrameLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.rvItemsRecycler;
      RecyclerView rvItemsRecycler = ViewBindings.findChildViewById(block, id);
      if (rvItemsRecycler == null) {
        break missingId;
      }
      return new IncAlbumsMemoriesBinding(block, rvItemsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
