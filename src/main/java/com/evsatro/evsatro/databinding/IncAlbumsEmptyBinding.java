/*
 * Gathers the empty albums block's title, description and create button into one object. bind
 * finds the block, looks up its three children inside it in order, and hands them to the private
 * constructor. The first view not found ends the lookup with a NullPointerException naming its id.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout inc_albums_empty, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class IncAlbumsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final Button btnCreateAlbum;

  private IncAlbumsEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptyDescription, @NonNull Button btnCreateAlbum) {
    this.rootView = rootView;
    // emptyContainer is the block itself, the same view getRoot returns.
    this.emptyContainer = rootView;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyDescription = tvEmptyDescription;
    this.btnCreateAlbum = btnCreateAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyContainer;
      // A rootView carrying the emptyContainer id is used as the block and must be a LinearLayout;
      // otherwise the block is searched for below rootView.
      LinearLayout block = rootView.getId() == id ? (LinearLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(block, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }
      id = R.id.tvEmptyDescription;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(block, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }
      id = R.id.btnCreateAlbum;
      // IncAlbumsContentBinding looks up the same btnCreateAlbum id, but each lookup stays inside
      // its own block, so each binding gets its own button when both blocks exist.
      Button btnCreateAlbum = ViewBindings.findChildViewById(block, id);
      if (btnCreateAlbum == null) {
        break missingId;
      }
      return new IncAlbumsEmptyBinding(block, tvEmptyTitle, tvEmptyDescription, btnCreateAlbum);
    }
    // id still holds the last id tried, so the message names exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
