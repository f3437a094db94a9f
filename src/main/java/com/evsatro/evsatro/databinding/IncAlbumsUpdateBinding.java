/*
 * Binds the progress block of an albums screen. bind finds the FrameLayout with id progressLayout,
 * which is either rootView itself or a descendant, and then looks up two progress indicators
 * beneath it. The binding exposes the block and both indicators.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar;

/**
 * View binding of layout inc_albums_update, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class IncAlbumsUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ContentLoadingProgressBar albumsUpdateIndicator;

  @NonNull
  public final ProgressBar progressBar;

  private IncAlbumsUpdateBinding(@NonNull FrameLayout rootView, @NonNull ContentLoadingProgressBar albumsUpdateIndicator, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    // progressLayout is a second name for the root; both fields hold the same block found by bind.
    this.progressLayout = rootView;
    this.albumsUpdateIndicator = albumsUpdateIndicator;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumsUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressLayout;
      // If the view with this id is not a FrameLayout, the cast or the typed lookup throws
      // ClassCastException instead of taking the missing-view path.
      FrameLayout block = rootView.getId() == id ? (FrameLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.albumsUpdateIndicator;
      ContentLoadingProgressBar albumsUpdateIndicator = ViewBindings.findChildViewById(block, id);
      if (albumsUpdateIndicator == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(block, id);
      if (progressBar == null) {
        break missingId;
      }
      return new IncAlbumsUpdateBinding(block, albumsUpdateIndicator, progressBar);
    }
    // This point is reached only through a break. id is the one whose lookup returned null, and
    // the message carries the resource name that getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
