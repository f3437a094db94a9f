package app.ui.events;

import E3.F0_2;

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
import app.ui.feedback.FeedbackAdapter;
import app.ui.feedback.FeedbackItem;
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

/**
 * One click listener shared by many views. The kind value fixes the types that first and second
 * must have, and a mismatched pair fails at the cast.
 */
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
                    // The caret position is saved before the transformation changes and restored
                    // afterwards, so toggling visibility does not move the cursor.
                    int selectionStart = text.getSelectionStart();
                    toggle.setChecked(!toggle.checked);
                    // A PasswordTransformationMethod in place is removed to show plain text.
                    // Otherwise the text is masked with MaskingTransformationMethod.
                    text.setTransformationMethod(text.getTransformationMethod() instanceof PasswordTransformationMethod
                            ? null : new MaskingTransformationMethod());
                    text.setSelection(selectionStart);
                    return;
                }
            case 1:
                {
                    ToastInfo toastInfo = (ToastInfo) first;
                    ToastsLayout layout = (ToastsLayout) second;
                    ac.a_2 action = toastInfo.action;
                    // The toast action is optional, and the toast is removed whether or not one
                    // ran.
                    if (action != null) {
                        action.invoke();
                    }
                    ToastHelper.removeToast(view, toastInfo, layout);
                    return;
                }
            case 2:
                {
                    F0_2 holder = (DocsBrowseViewHolder) first;
                    ac.c_2 callback = (ac.c_2) second;
                    int position = holder.d();
                    // A negative position is skipped, so the callback only ever gets indexes of
                    // zero or more.
                    if (position >= 0 && callback != null) {
                        callback.invoke(position);
                    }
                    return;
                }
            case 3:
                {
                    ac.c_2 onRemoveClick = (ac.c_2) first;
                    Uri uri = (Uri) second;
                    // There is no null check here, so first must be non-null for kind 3.
                    onRemoveClick.invoke(uri);
                    return;
                }
            case 4:
                {
                    FileTypeAdapter adapter = (FileTypeAdapter) first;
                    FileTypeItem fileType = (FileTypeItem) second;
                    ac.c_2 onItemClick = adapter.onItemClick;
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
                    // reformatted and before onTimeChanged is notified.
                    TextView expirationText = fragment.getBinding().expirationText;
                    Context context = fragment.Y();
                    expirationText.setTextColor(E1.b_2.a(context, 2131099678));
                    fragment.pickedHour = picker.m0();
                    fragment.pickedMinute = picker.n0();
                    fragment.getBinding().expirationText.setText(fragment.formatExpiration());
                    fragment.onTimeChanged();
                    return;
                }
            case 6:
                {
                    BannerAdapter adapter = (BannerAdapter) first;
                    MoreBannerItem banner = (MoreBannerItem) second;
                    // onBannerClick is invoked without a null check, so the adapter must have it
                    // set.
                    adapter.onBannerClick.invoke(banner);
                    return;
                }
            // There is no case 7. Kind 7 reaches the default branch and is handled as a
            // PhotoViewHolder click.
            case 8:
                {
                    FeedbackAdapter adapter = (FeedbackAdapter) first;
                    FeedbackItem item = (FeedbackItem) second;
                    ac.c_2 onItemClick = adapter.onItemClick;
                    if (onItemClick != null) {
                        onItemClick.invoke(item);
                    }
                    return;
                }
            case 9:
                {
                    ac.c_2 onRemoveClick = (ac.c_2) first;
                    PhotoItem item = (PhotoItem) second;
                    onRemoveClick.invoke(item);
                    return;
                }
            case 10:
                {
                    ac.c_2 onItemClick = (ac.c_2) first;
                    AlbumItem item = (AlbumItem) second;
                    // A null callback makes the album click a no-op.
                    if (onItemClick != null) {
                        onItemClick.invoke(item);
                    }
                    return;
                }
            case 11:
                {
                    ac.c_2 onItemClick = (ac.c_2) first;
                    Suggestion suggestion = (Suggestion) second;
                    onItemClick.invoke(suggestion);
                    return;
                }
            case 12:
                {
                    ac.c_2 onItemClick = (ac.c_2) first;
                    F0_2 holder = (SectionHeaderHolder) second;
                    if (onItemClick != null) {
                        // Unlike the holder cases, a negative header position is passed through
                        // unchecked.
                        onItemClick.invoke(holder.d());
                    }
                    return;
                }
            case 13:
                {
                    // These are the same steps as kind 5, but for the photos share fragment class.
                    com.evsatro.evsatro.ui.photos.share.LinkExpirationFragment fragment = (com.evsatro.evsatro.ui.photos.share.LinkExpirationFragment) first;
                    MaterialTimePicker picker = (MaterialTimePicker) second;
                    TextView expirationText = fragment.getBinding().expirationText;
                    Context context = fragment.Y();
                    expirationText.setTextColor(E1.b_2.a(context, 2131099678));
                    fragment.pickedHour = picker.m0();
                    fragment.pickedMinute = picker.n0();
                    fragment.getBinding().expirationText.setText(fragment.formatExpiration());
                    fragment.onTimeChanged();
                    return;
                }
            case 14:
                {
                    F0_2 holder = (ContactItemViewHolder) first;
                    ac.c_2 callback = (ac.c_2) second;
                    int position = holder.d();
                    if (position >= 0 && callback != null) {
                        callback.invoke(position);
                    }
                    return;
                }
            // Kind 7 and any kind above 14 end up here, expecting a PhotoViewHolder in first.
            default:
                {
                    F0_2 holder = (PhotoViewHolder) first;
                    ac.c_2 callback = (ac.c_2) second;
                    int position = holder.d();
                    if (position >= 0 && callback != null) {
                        callback.invoke(position);
                    }
                    return;
                }
        }
    }
}
