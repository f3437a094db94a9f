/*
 * Fills one suggestion row from the item at the given position. Album suggestions with a blank
 * name get a string resource as their title, and every other suggestion shows its name. The icon
 * comes from the suggestion type's ordinal, and a click forwards the item to the adapter's
 * callback through MultiActionClickListener with code 11. The compact flag hides or shows the
 * payload icon and sets the row height to 48 or 56 dp. bind sets all of these on every call, so a
 * recycled row keeps nothing from its earlier item.
 */
package app.photos.search;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.search.SuggestionType;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.photos.features.search.data.Suggestion;

import java.util.List;

import app.binding.MultiTypeBinding;
import app.ui.events.MultiActionClickListener;
import kotlin.NoWhenBranchMatchedException;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final MultiTypeBinding binding;

    public SuggestionViewHolder(MultiTypeBinding multiTypeBinding) {
        super(multiTypeBinding.getLayout());
        this.binding = multiTypeBinding;
    }

    public final void bind(int position, List<Suggestion> data, SuggestionType suggestionType, boolean compact, kotlin.jvm.functions.Function1 onItemClick) {
        int heightDp;
        // An index outside the list throws IndexOutOfBoundsException before anything in the row
        // changes.
        Suggestion item = data.get(position);
        // Only album suggestions whose name passes StringsKt.isBlank get the string resource as their
        // title. Every other case shows the raw name.
        String title = (suggestionType != SuggestionType.ALBUMS || !kotlin.text.StringsKt.isBlank(item.getName())) ? item.getName() : AppUtils.getString(null, 2132018017);
        MultiTypeBinding multiTypeBinding = this.binding;
        ((AppCompatTextView) multiTypeBinding.titleView).setText(title);
        AppCompatImageView appCompatImageView = (AppCompatImageView) multiTypeBinding.iconView;
        // Icon depends on the suggestion type
        int ordinal = suggestionType.ordinal();
        int iconRes;
        // Ordinals 0, 1 and 2 each pick a different drawable. Any other ordinal throws
        // NoWhenBranchMatchedException, so adding a SuggestionType needs a branch here.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                iconRes = 2131231340;
            } else {
                iconRes = 2131231337;
            }
        } else {
            iconRes = 2131231350;
        }
        appCompatImageView.setImageResource(iconRes);
        // A new listener is made on each bind, so a recycled row forwards the item it shows now,
        // not one it showed earlier.
        multiTypeBinding.getLayout().setOnClickListener(new MultiActionClickListener(onItemClick, 11, item));
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) multiTypeBinding.payload;
        // The payload icon is visible only in non-compact rows.
        UiExtensionsKt.setVisible(appCompatImageView2, !compact);
        View layout = multiTypeBinding.getLayout();
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (compact) {
            heightDp = 48;
        } else {
            heightDp = 56;
        }
        // The height is written into the view's existing LayoutParams object, not into a new one.
        layoutParams.height = UiExtensionsKt.dpToPx(heightDp);
    }
}
