package com.evsatro.evsatro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/**
 * View binding of layout inc_albums_persons, found inside the screen that includes it; each view is reachable
 * under every name the screens use.
 */
public final class IncAlbumsPersonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout personsContainer;

  @NonNull
  public final RecyclerView personsRv;

  @NonNull
  public final RecyclerView personsList;

  private IncAlbumsPersonsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView personsRv) {
    this.rootView = rootView;
    this.personsContainer = rootView;
    this.personsRv = personsRv;
    this.personsList = personsRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Binds the block found in rootView, the screen's view or the block itself. */
  @NonNull
  public static IncAlbumsPersonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personsContainer;
      FrameLayout block = rootView.getId() == id ? (FrameLayout) rootView
          : ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.personsRv;
      RecyclerView personsRv = ViewBindings.findChildViewById(block, id);
      if (personsRv == null) {
        break missingId;
      }
      return new IncAlbumsPersonsBinding(block, personsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
