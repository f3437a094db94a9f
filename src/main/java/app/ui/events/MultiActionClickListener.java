/*
 * One click listener class serves many screens. kind picks a branch, and that branch casts the two
 * Object fields to its own types, so mismatched objects fail with ClassCastException on click
 * rather than at construction. Branches cover toggling password masking, toast call-to-action
 * taps, list position clicks, remove and select callbacks, banner taps and applying a picked
 * expiry time. Each branch performs one action and returns; only the toast branch reads the
 * clicked view.
 */
package app.ui.events;


import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import app.more.BannerAdapter;
import app.more.MoreBannerItem;
import app.photos.ui.SectionHeaderHolder;
import app.share.ui.ContactItemViewHolder;
import app.support2.MaskingTransformationMethod;
import search.ui.FileTypeAdapter;
import search.ui.FileTypeItem;
import com.evsatro.evsatro.ui.ToastHelper;
import com.evsatro.evsatro.ui.ToastInfo;
import com.evsatro.evsatro.ui.view.ToastsLayout;
import com.evsatro.evsatro.ui.docs.browse.DocsBrowseViewHolder;
import com.evsatro.evsatro.ui.files.share.LinkExpirationFragment;
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder;
import com.evsatro.evsatro.ui.view.CheckableImageView;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import com.evsatro.sdk.photos.features.search.data.Suggestion;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object second;
    public final Object first;
    public final int kind;

    public MultiActionClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;

    }

    // The meaning of first and second depends on kind.
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    TextInputEditText text = (TextInputEditText) first;
                    CheckableImageView toggle = (CheckableImageView) second;
                    // The selection start is captured before the transformation method is swapped
                    // and restored afterwards, so the cursor stays where it was.
                    int selectionStart = text.getSelectionStart();
                    toggle.setChecked(!toggle.checked);
                    // A PasswordTransformationMethod is removed to show the text; anything else,
                    // null included, is replaced by a new MaskingTransformationMethod. The toggle
                    // flips independently of this test, so the two stay in step only if they start
                    // in step.
                    text.setTransformationMethod(text.getTransformationMethod() instanceof PasswordTransformationMethod
                            ? null : new MaskingTransformationMethod());
                    text.setSelection(selectionStart);
                    return;
                }
            case 1:
                {
                    ToastInfo toastInfo = (ToastInfo) first;
                    ToastsLayout layout = (ToastsLayout) second;
                    // The toast's call-to-action runs first when present. The toast is collapsed
                    // either way, using the clicked view and the layout.
                    Function0 action = toastInfo.cta;
                    if (action != null) {
                        action.invoke();
                    }
                    ToastHelper.INSTANCE.collapseToast(view, toastInfo, layout);
                    return;
                }
            case 2:
                {
                    RecyclerView.ViewHolder holder = (DocsBrowseViewHolder) first;
                    Function1 callback = (Function1) second;
                    // getBindingAdapterPosition returns NO_POSITION (-1) when the holder is
                    // unbound or awaiting a layout update. A negative value skips the callback, as
                    // does a null callback.
                    int position = holder.getBindingAdapterPosition();
                    if (position >= 0 && callback != null) {
                        callback.invoke(position);
                    }
                    return;
                }
            case 3:
                {
                    Function1 onRemoveClick = (Function1) first;
                    Uri uri = (Uri) second;
                    // Passes the Uri bound to this listener. Unlike the holder cases, no null
                    // check guards the callback.
                    onRemoveClick.invoke(uri);
                    return;
                }
            case 4:
                {
                    FileTypeAdapter adapter = (FileTypeAdapter) first;
                    FileTypeItem fileType = (FileTypeItem) second;
                    // The adapter's listener is read at click time, so a listener replaced after
                    // binding still takes effect. The item's type is passed, not the item itself.
                    Function1 onItemClick = adapter.listener;
                    if (onItemClick != null) {
                        onItemClick.invoke(fileType.type);
                    }
                    return;
                }
            case 5:
                {
                    LinkExpirationFragment fragment = (LinkExpirationFragment) first;
                    MaterialTimePicker picker = (MaterialTimePicker) second;
                    // The picked hour and minute are copied into the fragment before the label is
                    // reformatted and before the picked time is applied.
                    TextView expirationText = fragment.getVb().selectedLabel;
                    Context context = fragment.requireContext();
                    // The label colour is set from a fixed colour resource before the new text is
                    // written.
                    expirationText.setTextColor(androidx.core.content.ContextCompat.getColor(context, 2131099678));
                    fragment.setSelectedHour(picker.getHour());
                    fragment.setSelectedMinute(picker.getMinute());
                    fragment.getVb().selectedLabel.setText(fragment.formatSelectedTime());
                    fragment.applySelectedTime();
                    return;
                }
            case 6:
                {
                    BannerAdapter adapter = (BannerAdapter) first;
                    MoreBannerItem banner = (MoreBannerItem) second;
                    // The adapter's onBannerClick receives the bound banner item, with no null
                    // check.
                    adapter.onBannerClick.invoke(banner);
                    return;
                }
            // There is no case 7. Kind 7 reaches the default branch and is handled as a
            // PhotoViewHolder click.
            // Kind 8 was the feedback list's item click; that list is not in the app.
            case 9:
                {
                    Function1 onRemoveClick = (Function1) first;
                    PhotoItem item = (PhotoItem) second;
                    onRemoveClick.invoke(item);
                    return;
                }
            case 10:
                {
                    Function1 onItemClick = (Function1) first;
                    AlbumItem item = (AlbumItem) second;
                    // Among the cases that pass a bound item straight to a callback, only this one
                    // checks the callback for null.
                    if (onItemClick != null) {
                        onItemClick.invoke(item);
                    }
                    return;
                }
            case 11:
                {
                    Function1 onItemClick = (Function1) first;
                    Suggestion suggestion = (Suggestion) second;
                    onItemClick.invoke(suggestion);
                    return;
                }
            case 12:
                {
                    Function1 onItemClick = (Function1) first;
                    RecyclerView.ViewHolder holder = (ContactItemViewHolder) second;
                    // Here the callback is first and the holder second, the reverse of the other
                    // position cases.
                    int position = holder.getBindingAdapterPosition();
                    if (position >= 0 && onItemClick != null) {
                        // As in the other holder cases, a negative position is skipped.
                        onItemClick.invoke(position);
                    }
                    return;
                }
            case 13:
                {
                    // Same steps as kind 5, but for the photos-side fragment type, and the label
                    // text comes from formatTime.
                    com.evsatro.evsatro.ui.photos.share.LinkExpirationFragment fragment = (com.evsatro.evsatro.ui.photos.share.LinkExpirationFragment) first;
                    MaterialTimePicker picker = (MaterialTimePicker) second;
                    TextView expirationText = fragment.getVb().selectedLabel;
                    Context context = fragment.requireContext();
                    expirationText.setTextColor(androidx.core.content.ContextCompat.getColor(context, 2131099678));
                    fragment.setSelectedHour(picker.getHour());
                    fragment.setSelectedMinute(picker.getMinute());
                    fragment.getVb().selectedLabel.setText(fragment.formatTime());
                    fragment.applySelectedTime();
                    return;
                }
            case 14:
                {
                    // Same position check as kind 2, applied to a section header holder.
                    RecyclerView.ViewHolder holder = (SectionHeaderHolder) first;
                    Function1 callback = (Function1) second;
                    int position = holder.getBindingAdapterPosition();
                    if (position >= 0 && callback != null) {
                        callback.invoke(position);
                    }
                    return;
                }
            default:
                {
                    // Any kind without its own case, such as 8, 15 or a negative value, also lands
                    // here, so first must then be a PhotoViewHolder.
                    RecyclerView.ViewHolder holder = (PhotoViewHolder) first;
                    Function1 callback = (Function1) second;
                    int position = holder.getBindingAdapterPosition();
                    if (position >= 0 && callback != null) {
                        callback.invoke(position);
                    }
                    return;
                }
        }
    }
}
