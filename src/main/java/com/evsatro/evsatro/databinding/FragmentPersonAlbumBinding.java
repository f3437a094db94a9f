/*
 * Binds a person album block that lives inside a larger screen, rooted at a SwipeRefreshLayout
 * with id swipeLayout. There is no inflate here: bind is given either the screen's view or the
 * block itself. It locates the block first, then finds the scroll view, header, cover,
 * description, content container, sticky recycler, years layout and update indicator within that
 * block. The same block serves as both the binding's root and its swipeRefreshLayout field.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView;
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar;

/**
 * View binding of layout fragment_person_album, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class FragmentPersonAlbumBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This is the same object as rootView, assigned from it in the constructor, so this field and
   * getRoot() always give the one SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout albumHeader;

  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final TextView albumDescription;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * This view is looked up under id personAlbumRecycler, not an id matching the field name.
   */
  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final FrameLayout yearsLayout;

  @NonNull
  public final ContentLoadingProgressBar updateIndicator;

  /**
   * The block is passed once and stored twice, as rootView and as swipeRefreshLayout; no separate
   * parameter exists for the latter.
   */
  private FragmentPersonAlbumBinding(@NonNull SwipeRefreshLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout albumHeader, @NonNull ImageView albumCover, @NonNull TextView albumDescription, @NonNull FrameLayout contentContainer, @NonNull StickyRecyclerView recyclerView, @NonNull FrameLayout yearsLayout, @NonNull ContentLoadingProgressBar updateIndicator) {
    this.rootView = rootView;
    this.swipeRefreshLayout = rootView;
    this.scrollView = scrollView;
    this.albumHeader = albumHeader;
    this.albumCover = albumCover;
    this.albumDescription = albumDescription;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
    this.yearsLayout = yearsLayout;
    this.updateIndicator = updateIndicator;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static FragmentPersonAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeLayout;
      // findChildViewById only searches below the view it is given, so rootView's own id is
      // compared first. On a match, rootView is cast and must really be a SwipeRefreshLayout, or a
      // ClassCastException is thrown. Otherwise the block is searched for among rootView's
      // descendants.
      SwipeRefreshLayout block = rootView.getId() == id ? (SwipeRefreshLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.scrollView;
      // Every later lookup searches the block, not the whole screen. A view with the same id
      // elsewhere in the screen therefore cannot be picked up in its place.
      NestedScrollView scrollView = ViewBindings.findChildViewById(block, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.albumHeader;
      LinearLayout albumHeader = ViewBindings.findChildViewById(block, id);
      if (albumHeader == null) {
        break missingId;
      }
      id = R.id.albumCover;
      ImageView albumCover = ViewBindings.findChildViewById(block, id);
      if (albumCover == null) {
        break missingId;
      }
      id = R.id.albumDescription;
      TextView albumDescription = ViewBindings.findChildViewById(block, id);
      if (albumDescription == null) {
        break missingId;
      }
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(block, id);
      if (contentContainer == null) {
        break missingId;
      }
      // Lookup order decides which id is reported. If both the recycler and yearsLayout are
      // absent, the break happens here and the error names personAlbumRecycler.
      id = R.id.personAlbumRecycler;
      StickyRecyclerView recyclerView = ViewBindings.findChildViewById(block, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.yearsLayout;
      FrameLayout yearsLayout = ViewBindings.findChildViewById(block, id);
      if (yearsLayout == null) {
        break missingId;
      }
      id = R.id.updateIndicator;
      ContentLoadingProgressBar updateIndicator = ViewBindings.findChildViewById(block, id);
      if (updateIndicator == null) {
        break missingId;
      }
      // The constructor receives the located block, not the rootView argument. When bind was given
      // the whole screen, getRoot() returns the block inside it.
      return new FragmentPersonAlbumBinding(block, scrollView, albumHeader, albumCover, albumDescription, contentContainer, recyclerView, yearsLayout, updateIndicator);
    }
    // The name is resolved through rootView's resources. If the block itself is missing, the
    // reported id is swipeLayout and none of the inner ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
