/*
 * Gathers the empty-album block's title, subtitle and add-photos button into one object. bind
 * finds the block, then each of its three children inside it in order, and passes them to the
 * private constructor. The first view not found stops the lookup and throws a NullPointerException
 * naming its id.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout inc_album_empty, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class IncAlbumEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatTextView emptyTitle;

  @NonNull
  public final AppCompatTextView emptySubtitle;

  @NonNull
  public final AppCompatButton addPhotosButton;

  private IncAlbumEmptyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView emptyTitle, @NonNull AppCompatTextView emptySubtitle, @NonNull AppCompatButton addPhotosButton) {
    this.rootView = rootView;
    // emptyLayout and getRoot both give the block itself.
    this.emptyLayout = rootView;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
    this.addPhotosButton = addPhotosButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // A rootView that carries the emptyLayout id is taken as the block and must be a
      // LinearLayout; any other rootView is searched for it.
      LinearLayout block = rootView.getId() == id ? (LinearLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.emptyTitle;
      AppCompatTextView emptyTitle = ViewBindings.findChildViewById(block, id);
      if (emptyTitle == null) {
        break missingId;
      }
      id = R.id.emptySubtitle;
      AppCompatTextView emptySubtitle = ViewBindings.findChildViewById(block, id);
      if (emptySubtitle == null) {
        break missingId;
      }
      id = R.id.addPhotosButton;
      AppCompatButton addPhotosButton = ViewBindings.findChildViewById(block, id);
      if (addPhotosButton == null) {
        break missingId;
      }
      // Only reached once all four views were found.
      return new IncAlbumEmptyBinding(block, emptyTitle, emptySubtitle, addPhotosButton);
    }
    // If, say, emptySubtitle is absent, id still holds R.id.emptySubtitle, addPhotosButton is not
    // looked up, and the message names emptySubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
