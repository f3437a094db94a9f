/*
 * Binds the fragment_create_public_link layout to twenty-two typed views, running from a
 * ProgressBar and a ScrollView, through LinearLayouts, TextViews and ImageViews, down to two
 * buttons. The inflate overloads produce the tree, and bind resolves every id in field declaration
 * order, stopping at the first missing one with an exception. The instance holds only those
 * references and the root; showing, hiding or filling the views is left to its users.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_create_public_link. */
public final class FragmentCreatePublicLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout accessType;

  @NonNull
  public final TextView accessTypeDescription;

  @NonNull
  public final ImageView accessArrow;

  /**
   * Held as a plain View, so any widget type under accessTypeSeparator satisfies the assignment in
   * bind.
   */
  @NonNull
  public final View accessTypeSeparator;

  @NonNull
  public final LinearLayout accessDetails;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Only a reference to the TextView is held; this class neither reads nor writes any text in it.
   */
  @NonNull
  public final TextView passwordValue;

  @NonNull
  public final LinearLayout peopleContainer;

  @NonNull
  public final TextView peopleCount;

  @NonNull
  public final LinearLayout otherAccess;

  @NonNull
  public final TextView accessPermission;

  @NonNull
  public final LinearLayout expiresContainer;

  @NonNull
  public final TextView expiresTitle;

  @NonNull
  public final TextView expiresDate;

  @NonNull
  public final TextView expiresHint;

  @NonNull
  public final ImageView expiresArrow;

  @NonNull
  public final ImageView expiresAction;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button deleteButton;

  /**
   * Twenty-two view parameters follow rootView in the same order as the fields. bind's final call
   * must pass them in that order, and since many neighbours share a type, a slip there still
   * compiles and binds views to the wrong fields.
   */
  private FragmentCreatePublicLinkBinding(@NonNull View rootView, @NonNull ProgressBar progress, @NonNull ScrollView content, @NonNull LinearLayout accessType, @NonNull TextView accessTypeDescription, @NonNull ImageView accessArrow, @NonNull View accessTypeSeparator, @NonNull LinearLayout accessDetails, @NonNull LinearLayout passwordContainer, @NonNull TextView passwordTitle, @NonNull TextView passwordValue, @NonNull LinearLayout peopleContainer, @NonNull TextView peopleCount, @NonNull LinearLayout otherAccess, @NonNull TextView accessPermission, @NonNull LinearLayout expiresContainer, @NonNull TextView expiresTitle, @NonNull TextView expiresDate, @NonNull TextView expiresHint, @NonNull ImageView expiresArrow, @NonNull ImageView expiresAction, @NonNull Button submitButton, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.progress = progress;
    this.content = content;
    this.accessType = accessType;
    this.accessTypeDescription = accessTypeDescription;
    this.accessArrow = accessArrow;
    this.accessTypeSeparator = accessTypeSeparator;
    this.accessDetails = accessDetails;
    this.passwordContainer = passwordContainer;
    this.passwordTitle = passwordTitle;
    this.passwordValue = passwordValue;
    this.peopleContainer = peopleContainer;
    this.peopleCount = peopleCount;
    this.otherAccess = otherAccess;
    this.accessPermission = accessPermission;
    this.expiresContainer = expiresContainer;
    this.expiresTitle = expiresTitle;
    this.expiresDate = expiresDate;
    this.expiresHint = expiresHint;
    this.expiresArrow = expiresArrow;
    this.expiresAction = expiresAction;
    this.submitButton = submitButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePublicLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout parameters from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePublicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters from parent. The
    // attach then happens below only if requested, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_create_public_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePublicLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup below sets id first and breaks out on null, so after the block id holds the
    // first id that could not be found, and no later id is looked up.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.content;
      // ViewBindings.findChildViewById returns a generic type, so a view of another class under
      // this id throws a ClassCastException at this assignment rather than taking the missing-id
      // path.
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.accessType;
      LinearLayout accessType = ViewBindings.findChildViewById(rootView, id);
      if (accessType == null) {
        break missingId;
      }

      id = R.id.accessTypeDescription;
      TextView accessTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (accessTypeDescription == null) {
        break missingId;
      }

      id = R.id.accessArrow;
      ImageView accessArrow = ViewBindings.findChildViewById(rootView, id);
      if (accessArrow == null) {
        break missingId;
      }

      id = R.id.accessTypeSeparator;
      // This is the only lookup with no widget type to match.
      View accessTypeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accessTypeSeparator == null) {
        break missingId;
      }

      id = R.id.accessDetails;
      LinearLayout accessDetails = ViewBindings.findChildViewById(rootView, id);
      if (accessDetails == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordTitle;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.passwordValue;
      // These lookups follow the field order, so the first missing id in that order is the one
      // reported.
      TextView passwordValue = ViewBindings.findChildViewById(rootView, id);
      if (passwordValue == null) {
        break missingId;
      }

      id = R.id.peopleContainer;
      LinearLayout peopleContainer = ViewBindings.findChildViewById(rootView, id);
      if (peopleContainer == null) {
        break missingId;
      }

      id = R.id.peopleCount;
      TextView peopleCount = ViewBindings.findChildViewById(rootView, id);
      if (peopleCount == null) {
        break missingId;
      }

      id = R.id.otherAccess;
      LinearLayout otherAccess = ViewBindings.findChildViewById(rootView, id);
      if (otherAccess == null) {
        break missingId;
      }

      id = R.id.accessPermission;
      TextView accessPermission = ViewBindings.findChildViewById(rootView, id);
      if (accessPermission == null) {
        break missingId;
      }

      id = R.id.expiresContainer;
      LinearLayout expiresContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiresContainer == null) {
        break missingId;
      }

      id = R.id.expiresTitle;
      TextView expiresTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiresTitle == null) {
        break missingId;
      }

      id = R.id.expiresDate;
      TextView expiresDate = ViewBindings.findChildViewById(rootView, id);
      if (expiresDate == null) {
        break missingId;
      }

      id = R.id.expiresHint;
      TextView expiresHint = ViewBindings.findChildViewById(rootView, id);
      if (expiresHint == null) {
        break missingId;
      }

      id = R.id.expiresArrow;
      ImageView expiresArrow = ViewBindings.findChildViewById(rootView, id);
      if (expiresArrow == null) {
        break missingId;
      }

      id = R.id.expiresAction;
      // expiresArrow and expiresAction are both ImageViews, so if their ids were swapped in the
      // layout, bind would still succeed with the two fields crossed.
      ImageView expiresAction = ViewBindings.findChildViewById(rootView, id);
      if (expiresAction == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view, so no field of the new instance
      // is null.
      return new FragmentCreatePublicLinkBinding((View) rootView, progress, content, accessType, accessTypeDescription, accessArrow, accessTypeSeparator, accessDetails, passwordContainer, passwordTitle, passwordValue, peopleContainer, peopleCount, otherAccess, accessPermission, expiresContainer, expiresTitle, expiresDate, expiresHint, expiresArrow, expiresAction, submitButton, deleteButton);
    }
    // For example, if passwordValue is missing, the first nine lookups succeed and the tenth
    // breaks out; the message names passwordValue, and nothing from peopleContainer onward is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers catching it cannot tell it from other null
    // dereferences by type alone; only the message carries the id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
