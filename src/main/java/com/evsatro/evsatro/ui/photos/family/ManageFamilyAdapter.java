/*
 * Lists family members in a RecyclerView, one card per member with initials, phone or email, a
 * name line and an options icon. The members list and menuListener are public and read on every
 * bind, so rows reflect whatever the caller has set last, and a null list shows no rows. Prefs2
 * supplies the current user and family owner ids, which decide both whether the options icon shows
 * and how the name line is labelled. onCreateViewHolder builds the card binding by hand and throws
 * when a child view is missing.
 */
package com.evsatro.evsatro.ui.photos.family;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import app.binding.VariantCardBinding;

import app.family.nav.BindingViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.FontTextView;
import com.evsatro.evsatro.work.Prefs2;
import com.evsatro.sdk.photos.family.FamilyMember;
import com.google.android.material.imageview.ShapeableImageView;

import android.view.LayoutInflater;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.text.Regex;

public final class ManageFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FamilyMember> members;
    /**
     * Called with the member whose options icon was tapped; when it is null, taps do nothing.
     */
    public kotlin.jvm.functions.Function1<FamilyMember, kotlin.Unit> menuListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder memberHolder = (BindingViewHolder) holder;
        List<FamilyMember> members = this.members;
        if (members != null) {
            FamilyMember member = (FamilyMember) members.get(position);
            kotlin.jvm.functions.Function1<FamilyMember, kotlin.Unit> menuListener = this.menuListener;
            Intrinsics.checkNotNullParameter(member, "item");
            // Initials: first letter of the name plus the first letter of its second word
            StringBuilder builder = new StringBuilder();
            builder.append(member.getName().charAt(0));
            String name = member.getName();
            // Kotlin's Regex.split keeps empty pieces, so "Anna-Maria Lopez" gives [Anna, Maria,
            // Lopez] and initials "AM", while "Ann " gives [Ann, ""] and the blank second piece
            // leaves just "A".
            List words = new Regex("\\W+").split(name, 0);
            if (words.size() > 1 && !StringsKt.isBlank((CharSequence) words.get(1))) {
                builder.append(((String) words.get(1)).charAt(0));
            }
            String initials = builder.toString();
            Intrinsics.checkNotNullExpressionValue(initials, "toString(...)");
            VariantCardBinding binding = memberHolder.binding;
            ((FontTextView) binding.extraView).setText(initials);
            ((FontTextView) binding.secondaryView).setText(member.getPhoneOrEmail());
            // Member options are shown only to the family owner
            boolean isOwner = Intrinsics.areEqual(Prefs2.getProfileFamilyOwnerId(), Prefs2.getProfileUserId());
            AppCompatImageView options = binding.iconImage;
            UiExtensionsKt.setVisible(options, isOwner);
            TextView nameView = (FontTextView) binding.titleText;
            long idUser = member.getIdUser();
            Long userId = Prefs2.getProfileUserId();
            String title;
            // Members other than the signed-in user get their plain name, and so does every member
            // when no user id is stored. Only the OWNER role adds a label from one string
            // resource.
            if (userId == null || idUser != userId.longValue()) {
                if (member.getRole() == FamilyMember.Role.OWNER) {
                    String memberName = member.getName();
                    String ownerLabel = " (" + AppUtils.getString(null, 2132017962) + ")";
                    title = memberName + ownerLabel;
                    Intrinsics.checkNotNullExpressionValue(title, "toString(...)");
                } else {
                    title = member.getName();
                }
            } else {
                // The signed-in user's own row always gets a suffix, chosen from two string
                // resources by whether this user is the family owner.
                title = new StringBuilder().append(member.getName())
                        .append(" (" + AppUtils.getString(null,
                        Intrinsics.areEqual(Prefs2.getProfileFamilyOwnerId(), Prefs2.getProfileUserId()) ? 2132017963
                        : 2132018032) + ")").toString();
                Intrinsics.checkNotNullExpressionValue(title, "toString(...)");
            }
            nameView.setText(title);
            Intrinsics.checkNotNullExpressionValue(options, "options");
            // The lambda captures this member and the menuListener read at bind time, so a
            // listener set later reaches a row only after it is rebound; because the click
            // listener is replaced on each bind, a recycled holder never reports its previous
            // member.
            options.setOnClickListener(v -> {
                if (menuListener != null) {
                    menuListener.invoke(member);
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        List<FamilyMember> members = this.members;
        // A null list counts as zero rows, which matches the null guard in onBindViewHolder.
        return members != null ? members.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558643, parent, false);
        // id always holds the resource id currently being looked up, so when a lookup returns null
        // the exception below names exactly that view.
        int id = 2131362189;
        ShapeableImageView variantImage = (ShapeableImageView) ViewBindings.findChildViewById(itemView, 2131362189);
        if (variantImage != null) {
            id = 2131362713;
            AppCompatTextView titleCard = (AppCompatTextView) ViewBindings.findChildViewById(itemView, 2131362713);
            if (titleCard != null) {
                id = 2131362838;
                FontTextView secondaryTextCard = (FontTextView) ViewBindings.findChildViewById(itemView, 2131362838);
                if (secondaryTextCard != null) {
                    id = 2131362993;
                    AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(itemView, 2131362993);
                    if (iconImage != null) {
                        id = 2131363035;
                        FontTextView textCard = (FontTextView) ViewBindings.findChildViewById(itemView, 2131363035);
                        if (textCard != null) {
                            // All five children were found, so the root is cast to
                            // ConstraintLayout and wrapped with them in a VariantCardBinding held
                            // by the new holder.
                            ConstraintLayout rootView = (ConstraintLayout) itemView;
                            VariantCardBinding binding = new VariantCardBinding(rootView, variantImage, titleCard, secondaryTextCard, iconImage, textCard);
                            return new BindingViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a child lookup failed; the resource name of the missing id goes into
        // the NullPointerException message.
        String resName = itemView.getResources().getResourceName(id);
        String missingId = "Missing required view with ID: ".concat(resName);
        throw new NullPointerException(missingId);
    }
}
