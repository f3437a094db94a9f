/*
 * Gives typed access to the views of the album_item layout, whose root is a LinearLayout. inflate
 * creates the layout and hands the root to bind. bind looks up the twelve required children by ID
 * in declaration order and throws at the first one that is absent; otherwise it returns a binding
 * holding all of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.google.android.material.imageview.ShapeableImageView;

/** View binding of layout album_item. */
public final class AlbumItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View, so getRoot can return the narrower type; bind enforces
   * this with a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutClickable;

  @NonNull
  public final FrameLayout selectionContainer;

  @NonNull
  public final LinearLayout coversFrame;

  @NonNull
  public final ShapeableImageView albumCover1;

  @NonNull
  public final ShapeableImageView albumCover2;

  @NonNull
  public final ShapeableImageView albumCover3;

  @NonNull
  public final ImageView icEmptyAlbum;

  @NonNull
  public final CheckBox chbAlbumSelect;

  @NonNull
  public final ImageView icFavorites;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView photosCount;

  private AlbumItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutClickable, @NonNull FrameLayout selectionContainer, @NonNull LinearLayout coversFrame, @NonNull ShapeableImageView albumCover1, @NonNull ShapeableImageView albumCover2, @NonNull ShapeableImageView albumCover3, @NonNull ImageView icEmptyAlbum, @NonNull CheckBox chbAlbumSelect, @NonNull ImageView icFavorites, @NonNull TextView title, @NonNull TextView date, @NonNull TextView photosCount) {
    this.rootView = rootView;
    this.layoutClickable = layoutClickable;
    this.selectionContainer = selectionContainer;
    this.coversFrame = coversFrame;
    this.albumCover1 = albumCover1;
    this.albumCover2 = albumCover2;
    this.albumCover3 = albumCover3;
    this.icEmptyAlbum = icEmptyAlbum;
    this.chbAlbumSelect = chbAlbumSelect;
    this.icFavorites = icFavorites;
    this.title = title;
    this.date = date;
    this.photosCount = photosCount;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives false, so parent is used only for layout parameters. Attaching happens
   * through parent.addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing child. A root that is not a
   * LinearLayout instead fails with ClassCastException at the final cast, after all lookups have
   * run.
   */
  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every break jumps past the return to the error path, where id still holds the last ID tried.
    missingId: {
      id = R.id.layoutClickable;
      FrameLayout layoutClickable = ViewBindings.findChildViewById(rootView, id);
      if (layoutClickable == null) {
        break missingId;
      }

      id = R.id.selectionContainer;
      FrameLayout selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.coversFrame;
      LinearLayout coversFrame = ViewBindings.findChildViewById(rootView, id);
      if (coversFrame == null) {
        break missingId;
      }

      id = R.id.albumCover1;
      ShapeableImageView albumCover1 = ViewBindings.findChildViewById(rootView, id);
      if (albumCover1 == null) {
        break missingId;
      }

      id = R.id.albumCover2;
      ShapeableImageView albumCover2 = ViewBindings.findChildViewById(rootView, id);
      if (albumCover2 == null) {
        break missingId;
      }

      id = R.id.albumCover3;
      ShapeableImageView albumCover3 = ViewBindings.findChildViewById(rootView, id);
      if (albumCover3 == null) {
        break missingId;
      }

      id = R.id.icEmptyAlbum;
      ImageView icEmptyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (icEmptyAlbum == null) {
        break missingId;
      }

      id = R.id.chbAlbumSelect;
      CheckBox chbAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (chbAlbumSelect == null) {
        break missingId;
      }

      id = R.id.icFavorites;
      ImageView icFavorites = ViewBindings.findChildViewById(rootView, id);
      if (icFavorites == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.photosCount;
      TextView photosCount = ViewBindings.findChildViewById(rootView, id);
      if (photosCount == null) {
        break missingId;
      }

      // This cast is the only type check on the root itself. Each child's type is checked by the
      // implicit cast when the generic lookup result is assigned.
      return new AlbumItemBinding((LinearLayout) rootView, layoutClickable, selectionContainer, coversFrame, albumCover1, albumCover2, albumCover3, icEmptyAlbum, chbAlbumSelect, icFavorites, title, date, photosCount);
    }
    // Example: if title is absent, id equals R.id.title and the message ends with a name of the
    // form package:id/title; date and photosCount are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
