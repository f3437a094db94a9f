package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout inc_action_btns, found inside the screen that includes it. The screens
 * name the strip and its two buttons by their role there, so each view is reachable under every
 * name a screen uses: the strip (container), the main action and the second action.
 */
public final class IncActionBtnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final LinearLayoutCompat actionBtnsContainer;

  @NonNull
  public final LinearLayoutCompat actionBtnsOverlay;

  @NonNull
  public final AppCompatButton mainActionButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatButton actionBtnMore;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnActionDelete;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatButton actionBtnShare;

  @NonNull
  public final AppCompatButton smallUploadButton;

  @NonNull
  public final AppCompatButton actionsContainer;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnActionSave;

  private IncActionBtnsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton main,
      @NonNull AppCompatButton second) {
    this.rootView = rootView;
    this.container = rootView;
    this.actionBtnsContainer = rootView;
    this.actionBtnsOverlay = rootView;
    this.mainActionButton = main;
    this.actionButton = main;
    this.actionBtnMore = main;
    this.btnActionDelete = main;
    this.shareButton = second;
    this.btnShare = second;
    this.actionBtnShare = second;
    this.smallUploadButton = second;
    this.actionsContainer = second;
    this.btnActionSave = second;
    // The albums page: its actions button opens the albums' sheet, its share button shares.
    this.btnCancel = main;
    this.btnDelete = second;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /** Binds the strip found in rootView, the screen's view or the strip itself. */
  @NonNull
  public static IncActionBtnsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayoutCompat strip = rootView.getId() == id ? (LinearLayoutCompat) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (strip == null) {
        break missingId;
      }
      id = R.id.action_button;
      AppCompatButton main = ViewBindings.findChildViewById(strip, id);
      if (main == null) {
        break missingId;
      }
      id = R.id.small_upload_button;
      AppCompatButton second = ViewBindings.findChildViewById(strip, id);
      if (second == null) {
        break missingId;
      }
      return new IncActionBtnsBinding(strip, main, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
