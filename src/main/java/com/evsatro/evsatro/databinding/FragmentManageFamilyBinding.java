/*
 * Wraps the view tree of the fragment_manage_family layout, exposing its RecyclerView and Button
 * as typed fields so callers need not search the tree themselves. Both inflate overloads end in
 * bind. bind looks up each id in a fixed order, and either builds the object or throws an
 * exception that names the first id it could not find.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_manage_family. */
public final class FragmentManageFamilyBinding implements ViewBinding {
  /**
   * The view that was passed to bind. getRoot hands it back so the caller can attach or display
   * the whole tree.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button sendInvite;

  private FragmentManageFamilyBinding(@NonNull View rootView, @NonNull RecyclerView list, @NonNull Button sendInvite) {
    this.rootView = rootView;
    this.list = list;
    this.sendInvite = sendInvite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view to it. Adding happens just below, and only on request, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageFamilyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, so the
    // message below names the first missing view. If both views are absent, the message names
    // list, because list is looked up first.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sendInvite;
      Button sendInvite = ViewBindings.findChildViewById(rootView, id);
      if (sendInvite == null) {
        break missingId;
      }

      return new FragmentManageFamilyBinding((View) rootView, list, sendInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
