/*
 * Collects the album-name editor's views into one object of final fields. bind locates the block,
 * looks up nine required children inside it in a fixed order, and hands them to the private
 * constructor, which is the only way to make an instance. Several views are stored under two
 * fields, so both names point at one object, and a change made through either shows in the other.
 * The first child not found ends the lookup with a NullPointerException naming its id.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.FontEditText;

/**
 * View binding of layout inc_album_edit_text, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class IncAlbumEditTextBinding implements ViewBinding {
  /**
   * Same object as albumNameContainer; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout albumNameContainer;

  @NonNull
  public final FontEditText albumNameTextEdit;

  @NonNull
  public final FontEditText editText;

  @NonNull
  public final View animatedBottomLine;

  @NonNull
  public final View editAlbumNameUnderline;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView editHintText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView nameTooLongError;

  @NonNull
  public final AppCompatTextView counterIndicator;

  @NonNull
  public final AppCompatTextView albumInfoText;

  @NonNull
  public final AppCompatTextView favoritesDescription;

  @NonNull
  public final LinearLayout addMediaContainer;

  @NonNull
  public final AppCompatTextView recyclerTitle;

  private IncAlbumEditTextBinding(@NonNull LinearLayout rootView, @NonNull FontEditText albumNameTextEdit, @NonNull View animatedBottomLine, @NonNull View separator, @NonNull AppCompatTextView editHintText, @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView counterIndicator, @NonNull AppCompatTextView favoritesDescription, @NonNull LinearLayout addMediaContainer, @NonNull AppCompatTextView recyclerTitle) {
    this.rootView = rootView;
    this.albumNameContainer = rootView;
    // albumNameTextEdit and editText hold one FontEditText, so text or listeners set through
    // either name apply to the same field.
    this.albumNameTextEdit = albumNameTextEdit;
    this.editText = albumNameTextEdit;
    this.animatedBottomLine = animatedBottomLine;
    this.editAlbumNameUnderline = animatedBottomLine;
    this.separator = separator;
    this.editHintText = editHintText;
    // errorText and nameTooLongError are one view, as are counterIndicator and albumInfoText
    // below; hiding the view under one name hides it under the other.
    this.errorText = errorText;
    this.nameTooLongError = errorText;
    this.counterIndicator = counterIndicator;
    this.albumInfoText = counterIndicator;
    this.favoritesDescription = favoritesDescription;
    this.addMediaContainer = addMediaContainer;
    this.recyclerTitle = recyclerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumEditTextBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup breaks out of the labeled block, it still names
    // the view that was missing, which the throw below reports.
    int id;
    missingId: {
      id = R.id.albumNameContainer;
      // If rootView itself carries the block's id, it is the block and must be a LinearLayout, or
      // the cast throws ClassCastException; otherwise the block is searched for under rootView.
      LinearLayout block = rootView.getId() == id ? (LinearLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.albumNameTextEdit;
      // Children are searched only under block, so a view with the same id elsewhere on the screen
      // cannot be bound by mistake.
      FontEditText albumNameTextEdit = ViewBindings.findChildViewById(block, id);
      if (albumNameTextEdit == null) {
        break missingId;
      }
      id = R.id.animatedBottomLine;
      View animatedBottomLine = ViewBindings.findChildViewById(block, id);
      if (animatedBottomLine == null) {
        break missingId;
      }
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(block, id);
      if (separator == null) {
        break missingId;
      }
      id = R.id.editHintText;
      AppCompatTextView editHintText = ViewBindings.findChildViewById(block, id);
      if (editHintText == null) {
        break missingId;
      }
      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(block, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.counterIndicator;
      AppCompatTextView counterIndicator = ViewBindings.findChildViewById(block, id);
      if (counterIndicator == null) {
        break missingId;
      }
      id = R.id.favoritesDescription;
      AppCompatTextView favoritesDescription = ViewBindings.findChildViewById(block, id);
      if (favoritesDescription == null) {
        break missingId;
      }
      id = R.id.addMediaContainer;
      LinearLayout addMediaContainer = ViewBindings.findChildViewById(block, id);
      if (addMediaContainer == null) {
        break missingId;
      }
      id = R.id.recyclerTitle;
      AppCompatTextView recyclerTitle = ViewBindings.findChildViewById(block, id);
      if (recyclerTitle == null) {
        break missingId;
      }
      // Reached only when all ten views, block included, were found, so every field is non-null.
      return new IncAlbumEditTextBinding(block, albumNameTextEdit, animatedBottomLine, separator, editHintText, errorText, counterIndicator, favoritesDescription, addMediaContainer, recyclerTitle);
    }
    // For example, with errorText absent the lookup stops there: id is R.id.errorText,
    // counterIndicator and later views are never looked up, and the message ends in the resource
    // name, in the form package:id/errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
