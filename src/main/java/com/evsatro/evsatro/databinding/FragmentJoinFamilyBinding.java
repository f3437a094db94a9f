/*
 * Binds layout fr_family_onboarding to typed fields: a ViewPager2, an InfinitePageIndicator from
 * the app's utils package, two Buttons and the root. The inflate overloads inflate that layout and
 * hand its root to bind. bind resolves the four IDs in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.utils.InfinitePageIndicator;

/** View binding of layout fr_family_onboarding. */
public final class FragmentJoinFamilyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 joinFamilyPager;

  @NonNull
  public final InfinitePageIndicator pageIndicator;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private FragmentJoinFamilyBinding(@NonNull View rootView, @NonNull ViewPager2 joinFamilyPager, @NonNull InfinitePageIndicator pageIndicator, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.joinFamilyPager = joinFamilyPager;
    this.pageIndicator = pageIndicator;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fr_family_onboarding, so the four IDs bind searches for must
    // exist in that XML.
    View root = inflater.inflate(R.layout.fr_family_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinFamilyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run pager, indicator, first button, second button. Each one breaks out on null, so a
    // layout missing both buttons reports only firstButton.
    missingId: {
      id = R.id.joinFamilyPager;
      ViewPager2 joinFamilyPager = ViewBindings.findChildViewById(rootView, id);
      if (joinFamilyPager == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      // findChildViewById is generic, so the InfinitePageIndicator type comes from the assignment.
      // A view of another class under this ID fails with ClassCastException rather than with the
      // missing-view exception.
      InfinitePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new FragmentJoinFamilyBinding((View) rootView, joinFamilyPager, pageIndicator, firstButton, secondButton);
    }
    // id still holds whichever of the four lookups returned null, because each break leaves it
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
