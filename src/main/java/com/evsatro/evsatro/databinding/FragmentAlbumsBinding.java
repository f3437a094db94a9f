/*
 * Wraps the fragment_albums root view without looking up any child: inflate creates the tree and
 * bind accepts any non-null view, so getRoot is all the binding offers.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_albums. */
public final class FragmentAlbumsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentAlbumsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added to it by hand on the
    // next line.
    View root = inflater.inflate(R.layout.fragment_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumsBinding bind(@NonNull View rootView) {
    // Only a null rootView fails here, with the parameter name as the message; the cast below
    // changes nothing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentAlbumsBinding((View) rootView);
  }
}
