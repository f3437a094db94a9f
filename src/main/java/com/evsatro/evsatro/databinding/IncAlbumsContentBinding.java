/*
 * Gathers the albums page's scrolling content into one object: a refresh layout and scroll view,
 * three RecyclerViews with the containers and texts around them, and a create button. bind finds
 * the outer FrameLayout, looks up its eleven required children inside it in a fixed order, and
 * passes them to the private constructor. The first child not found ends the lookup with a
 * NullPointerException naming its id.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout inc_albums_content, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class IncAlbumsContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, the FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Looked up under the id swipeLayout, not refreshLayout, so renaming either side means keeping
   * bind's lookup in step.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout memoriesContainer;

  @NonNull
  public final TextView btnMemoriesAll;

  @NonNull
  public final RecyclerView rvMemories;

  @NonNull
  public final LinearLayout placesContainer;

  @NonNull
  public final TextView tvPlacesAll;

  @NonNull
  public final RecyclerView rvPlaces;

  @NonNull
  public final TextView tvAlbumsTitle;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final Button btnCreateAlbum;

  private IncAlbumsContentBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull LinearLayout memoriesContainer, @NonNull TextView btnMemoriesAll, @NonNull RecyclerView rvMemories, @NonNull LinearLayout placesContainer, @NonNull TextView tvPlacesAll, @NonNull RecyclerView rvPlaces, @NonNull TextView tvAlbumsTitle, @NonNull RecyclerView rvAlbums, @NonNull Button btnCreateAlbum) {
    this.rootView = rootView;
    this.contentContainer = rootView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.memoriesContainer = memoriesContainer;
    this.btnMemoriesAll = btnMemoriesAll;
    this.rvMemories = rvMemories;
    this.placesContainer = placesContainer;
    this.tvPlacesAll = tvPlacesAll;
    this.rvPlaces = rvPlaces;
    this.tvAlbumsTitle = tvAlbumsTitle;
    this.rvAlbums = rvAlbums;
    this.btnCreateAlbum = btnCreateAlbum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumsContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // set to the missing view's id.
    missingId: {
      id = R.id.contentContainer;
      // When rootView is the block itself, it is used directly and must be a FrameLayout, or the
      // cast throws ClassCastException; otherwise the block is searched for among rootView's
      // descendants.
      FrameLayout block = rootView.getId() == id ? (FrameLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.swipeLayout;
      // From here every lookup runs under block, not rootView, so views with the same ids
      // elsewhere on the screen are never picked up.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(block, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(block, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.memoriesContainer;
      LinearLayout memoriesContainer = ViewBindings.findChildViewById(block, id);
      if (memoriesContainer == null) {
        break missingId;
      }
      id = R.id.btnMemoriesAll;
      TextView btnMemoriesAll = ViewBindings.findChildViewById(block, id);
      if (btnMemoriesAll == null) {
        break missingId;
      }
      id = R.id.rvMemories;
      RecyclerView rvMemories = ViewBindings.findChildViewById(block, id);
      if (rvMemories == null) {
        break missingId;
      }
      id = R.id.placesContainer;
      LinearLayout placesContainer = ViewBindings.findChildViewById(block, id);
      if (placesContainer == null) {
        break missingId;
      }
      id = R.id.tvPlacesAll;
      TextView tvPlacesAll = ViewBindings.findChildViewById(block, id);
      if (tvPlacesAll == null) {
        break missingId;
      }
      id = R.id.rvPlaces;
      RecyclerView rvPlaces = ViewBindings.findChildViewById(block, id);
      if (rvPlaces == null) {
        break missingId;
      }
      id = R.id.tvAlbumsTitle;
      TextView tvAlbumsTitle = ViewBindings.findChildViewById(block, id);
      if (tvAlbumsTitle == null) {
        break missingId;
      }
      id = R.id.rvAlbums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(block, id);
      if (rvAlbums == null) {
        break missingId;
      }
      id = R.id.btnCreateAlbum;
      Button btnCreateAlbum = ViewBindings.findChildViewById(block, id);
      if (btnCreateAlbum == null) {
        break missingId;
      }
      // Reached only when all twelve views, block included, were found.
      return new IncAlbumsContentBinding(block, refreshLayout, scrollView, memoriesContainer, btnMemoriesAll, rvMemories, placesContainer, tvPlacesAll, rvPlaces, tvAlbumsTitle, rvAlbums, btnCreateAlbum);
    }
    // For example, a layout without swipeLayout breaks out at the first child lookup, no later
    // view is searched, and the message names it by its resource name, in the form
    // package:id/swipeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
