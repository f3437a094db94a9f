package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout inc_albums_auto_upload_not_enabled, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class IncAlbumsAutoUploadNotEnabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  private IncAlbumsAutoUploadNotEnabledBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumsAutoUploadNotEnabledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoUploadNotEnabled;
      LinearLayout block = rootView.getId() == id ? (LinearLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(block, id);
      if (button == null) {
        break missingId;
      }
      return new IncAlbumsAutoUploadNotEnabledBinding(block, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
