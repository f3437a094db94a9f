/*
 * Shows contact search results as cards. Each card holds the contact's name, an avatar made from
 * its initials, and the phone or email. Items sit in a replaceable list field that counts as empty
 * while null. Holders are created by inflating a layout and looking up five child views by id,
 * throwing if any of them is absent. Each holder gets a click handler built around this adapter,
 * which stores the string-taking callback used for contact clicks.
 */
package com.evsatro.evsatro.ui.photos.share;


import app.binding.VariantCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ui.ContactInfo;
import app.share.ui.ContactItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsSearchAdapter extends RecyclerView.Adapter {

    public final Function1<String, Unit> onContactClick;

    /**
     * Null until assigned. While null, getItemCount reports 0, and binding requires the list to be
     * set.
     */
    public List<ContactInfo> items;

    public ContactsSearchAdapter(Function1<String, Unit> onContactClick) {
        this.onContactClick = onContactClick;
    }

    @Override
    public int getItemCount() {
        List<ContactInfo> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        ContactItemViewHolder holder = (ContactItemViewHolder) baseViewHolder;
        List<ContactInfo> list = this.items;
        Intrinsics.checkNotNull(list);
        ContactInfo contactInfo = (ContactInfo)list.get(position);
        Intrinsics.checkNotNullParameter(contactInfo, "contact");
        VariantCardBinding variantCardBinding = holder.binding;
        TextView nameView = (AppCompatTextView)variantCardBinding.detailView;
        String name = contactInfo.name;
        nameView.setText(name);
        String[] stringArray = new String[]{" "};
        List<String> list2 = new ArrayList<>();
        // Splitting on single spaces yields empty words for doubled, leading or trailing spaces.
        // For example, " Ann  Lee" splits into "", "Ann", "", "Lee". The empty entries are dropped
        // before initials are taken.
        for (String word : StringsKt.split(name, stringArray, false, 0)) {
            if (!word.isEmpty()) {
                list2.add(word);
            }
        }
        AppCompatTextView initialsView = (AppCompatTextView)variantCardBinding.extraView;
        // Initials from the first two words of the name
        StringBuilder stringBuilder = new StringBuilder();
        // Each initial is the uppercased first character of a word. "ann lee" gives "AL", "Ann
        // Marie Lee" gives "AM", "ann" gives "A", and a name with no words gives an empty string.
        if (!list2.isEmpty()) {
            stringBuilder.append(Character.toUpperCase(StringsKt.first(list2.get(0))));
        }
        if (list2.size() > 1) {
            stringBuilder.append(Character.toUpperCase(StringsKt.first(list2.get(1))));
        }
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        initialsView.setText((CharSequence)string);
        CharSequence text = initialsView.getText();
        // The icon is shown only when no initials were produced, so an empty or all-space name
        // shows the image instead of a blank avatar.
        boolean noInitials = text == null || StringsKt.isBlank(text);
        UiExtensionsKt.setVisible(variantCardBinding.iconImage, noInitials);
        String phoneOrEmail = contactInfo.phoneOrEmail;
        variantCardBinding.titleText.setText(phoneOrEmail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflated without attaching to the parent, because RecyclerView attaches holder views
        // itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(2131558465, recyclerView, false);
        // missingId tracks the view being looked up, so the error names the first id that was not
        // found.
        int missingId = R.id.detailView;
        AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.detailView);
        if (appCompatTextView != null) {
            missingId = R.id.titleText;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.titleText);
            if (appCompatTextView2 != null) {
                missingId = R.id.extraView;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.extraView);
                if (appCompatTextView3 != null) {
                    missingId = R.id.iconImage;
                    AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.iconImage);
                    if (imageView != null) {
                        missingId = R.id.actionView;
                        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.actionView);
                        if (frameLayout != null) {
                            // The root is cast to LinearLayoutCompat, and the found views are
                            // passed to VariantCardBinding in lookup order.
                            return new ContactItemViewHolder(new VariantCardBinding((LinearLayoutCompat)view, appCompatTextView, appCompatTextView2, appCompatTextView3, imageView, frameLayout), new ContactClickHandler(this));
                        }
                    }
                }
            }
        }
        // Any absent child ends here. For example, a layout without titleText reports that
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
