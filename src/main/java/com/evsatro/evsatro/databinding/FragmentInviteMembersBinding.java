/*
 * Holds typed references to eight child views and the root view: two ImageViews, five TextViews
 * and one LinearLayout. Both inflate overloads end in bind. bind looks each ID up under the root
 * in a fixed order, and it either builds the binding or throws a NullPointerException naming the
 * first ID it could not find. Every field is final and set once in the private constructor, so a
 * binding keeps the views found at bind time.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_invite_members. */
public final class FragmentInviteMembersBinding implements ViewBinding {
  /**
   * The root returned by getRoot is the view handed to bind as-is, not one of the looked-up
   * children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final LinearLayout layoutSMS;

  @NonNull
  public final TextView tvSMS;

  @NonNull
  public final TextView tvSendInvite;

  private FragmentInviteMembersBinding(@NonNull View rootView, @NonNull ImageView qrCode, @NonNull TextView tvLink, @NonNull ImageView ivCopy, @NonNull TextView tvCopy, @NonNull TextView tvShare, @NonNull LinearLayout layoutSMS, @NonNull TextView tvSMS, @NonNull TextView tvSendInvite) {
    this.rootView = rootView;
    this.qrCode = qrCode;
    this.tvLink = tvLink;
    this.ivCopy = ivCopy;
    this.tvCopy = tvCopy;
    this.tvShare = tvShare;
    this.layoutSMS = layoutSMS;
    this.tvSMS = tvSMS;
    this.tvSendInvite = tvSendInvite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build LayoutParams for the
    // root from that container. The addView below then does the attaching, and bind runs on the
    // root either way.
    View root = inflater.inflate(R.layout.fragment_invite_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // In this labeled block each failed lookup breaks out while id still holds the ID that failed,
    // so the code after the block can name it. The block's last statement returns, so control
    // reaches the code after it only through a break.
    missingId: {
      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.layoutSMS;
      LinearLayout layoutSMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutSMS == null) {
        break missingId;
      }

      id = R.id.tvSMS;
      TextView tvSMS = ViewBindings.findChildViewById(rootView, id);
      if (tvSMS == null) {
        break missingId;
      }

      id = R.id.tvSendInvite;
      TextView tvSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvSendInvite == null) {
        break missingId;
      }

      return new FragmentInviteMembersBinding((View) rootView, qrCode, tvLink, ivCopy, tvCopy, tvShare, layoutSMS, tvSMS, tvSendInvite);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // missing tvShare gives a message ending in id/tvShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
