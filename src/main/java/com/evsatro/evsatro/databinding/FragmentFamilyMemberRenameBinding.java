/*
 * Wraps the fragment_family_member_rename layout in an object holding its three named views, a
 * plain View, a FontEditText and a TextView. inflate builds the tree and passes its root to bind.
 * bind finds each view by ID and constructs the binding only after all three are present;
 * otherwise it throws, naming the first missing ID. getRoot returns the view that bind received.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.FontEditText;

/** View binding of layout fragment_family_member_rename. */
public final class FragmentFamilyMemberRenameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final FontEditText textEdit;

  @NonNull
  public final TextView tvNameCount;

  private FragmentFamilyMemberRenameBinding(@NonNull View rootView, @NonNull View background, @NonNull FontEditText textEdit, @NonNull TextView tvNameCount) {
    this.rootView = rootView;
    this.background = background;
    this.textEdit = textEdit;
    this.tvNameCount = tvNameCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyMemberRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyMemberRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent is used only for layout params, and
    // attaching is done by hand just after, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_family_member_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMemberRenameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being looked up, so a break leaves it on the first missing view:
    // background, then textEdit, then tvNameCount.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.textEdit;
      // Assigning to FontEditText makes a view with this ID of another class throw
      // ClassCastException here.
      FontEditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.tvNameCount;
      TextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      // Every lookup has returned non-null by this point, matching the @NonNull fields.
      return new FragmentFamilyMemberRenameBinding((View) rootView, background, textEdit, tvNameCount);
    }
    // Converts the failing numeric ID to its package:id/name form so the thrown message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
