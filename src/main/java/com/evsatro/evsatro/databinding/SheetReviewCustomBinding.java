/*
 * Gives typed access to the sheet_review_custom layout: two AppCompatButtons, an EmojiRatingBar
 * and a message text under a LinearLayoutCompat root. Only the three-argument inflate exists, so
 * callers always state a parent and whether to attach. bind checks the four views with nested ifs
 * and reaches the constructor only when all of them are present.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.EmojiRatingBar;

/** View binding of layout sheet_review_custom. */
public final class SheetReviewCustomBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton btnMaybeLater;

    @NonNull
    public final AppCompatButton btnRateNow;

    @NonNull
    public final EmojiRatingBar emojiRatingBar;

    @NonNull
    public final AppCompatTextView messageView;

    private SheetReviewCustomBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton btnMaybeLater, @NonNull AppCompatButton btnRateNow,
            @NonNull EmojiRatingBar emojiRatingBar, @NonNull AppCompatTextView messageView) {
        this.rootView = rootView;
        this.btnMaybeLater = btnMaybeLater;
        this.btnRateNow = btnRateNow;
        this.emojiRatingBar = emojiRatingBar;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetReviewCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here; the view is added to parent below only on attachToParent, which
        // then needs parent non-null.
        View root = inflater.inflate(R.layout.sheet_review_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetReviewCustomBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the nested ifs fall through it holds the
        // first id that was not found, e.g. R.id.btnRateNow when only btnMaybeLater exists.
        int id = R.id.btnMaybeLater;
        AppCompatButton btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
        if (btnMaybeLater != null) {
            id = R.id.btnRateNow;
            AppCompatButton btnRateNow = ViewBindings.findChildViewById(rootView, id);
            if (btnRateNow != null) {
                id = R.id.emojiRatingBar;
                // A view under this id that is not an EmojiRatingBar fails the assignment's cast
                // with ClassCastException rather than returning null.
                EmojiRatingBar emojiRatingBar = ViewBindings.findChildViewById(rootView, id);
                if (emojiRatingBar != null) {
                    id = R.id.messageView;
                    AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        return new SheetReviewCustomBinding((LinearLayoutCompat) rootView,
                                btnMaybeLater, btnRateNow, emojiRatingBar, messageView);
                    }
                }
            }
        }
        // Reached by falling out of the ifs; the resource name, e.g.
        // com.evsatro.evsatro:id/messageView, makes the message name the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
