/*
 * Binds the fr_album_create_edit block inside an already built screen instead of inflating it.
 * bind finds the LinearLayout block, then its frame and RecyclerView, and the constructor stores
 * all three in final fields. getRoot returns the block, not the screen view given to bind.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout fr_album_create_edit, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class FragmentAlbumCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAlbumCreateBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frame = frame;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static FragmentAlbumCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.albumCreateContent;
      // findChildViewById searches below rootView, so the own-id check lets the block itself be
      // passed as rootView.
      LinearLayout block = rootView.getId() == id ? (LinearLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.frame;
      // frame and recyclerView are sought inside the block, so views with the same ids elsewhere
      // on the screen are not picked.
      FrameLayout frame = ViewBindings.findChildViewById(block, id);
      if (frame == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(block, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentAlbumCreateBinding(block, frame, recyclerView);
    }
    // id names the step that broke out of the labelled block, for example R.id.frame when the
    // block exists but lacks its frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
