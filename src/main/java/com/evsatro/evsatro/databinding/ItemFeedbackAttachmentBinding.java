/*
 * Gives typed access to one feedback-attachment row. inflate builds item_feedback_attachment and
 * passes its root to bind. bind looks up the name text, the size text and the remove image, in
 * that order, and throws on the first one that is absent. The single-argument inflate uses no
 * parent and does not attach.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout item_feedback_attachment. */
public final class ItemFeedbackAttachmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView attachmentName;

    @NonNull
    public final TextView attachmentSize;

    @NonNull
    public final ImageView attachmentRemove;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
     * ever null.
     */
    private ItemFeedbackAttachmentBinding(@NonNull View rootView, @NonNull TextView attachmentName, @NonNull TextView attachmentSize, @NonNull ImageView attachmentRemove) {
        this.rootView = rootView;
        this.attachmentName = attachmentName;
        this.attachmentSize = attachmentSize;
        this.attachmentRemove = attachmentRemove;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; the view is added by hand below. That addView
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_feedback_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackAttachmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming exactly the view that
        // was not found. For example, with attachment_size missing, the message names
        // attachment_size and attachment_remove is never looked up.
        missingId: {
            id = R.id.attachment_name;
            TextView attachmentName = ViewBindings.findChildViewById(rootView, id);
            if (attachmentName == null) {
                break missingId;
            }
            id = R.id.attachment_size;
            TextView attachmentSize = ViewBindings.findChildViewById(rootView, id);
            if (attachmentSize == null) {
                break missingId;
            }
            id = R.id.attachment_remove;
            ImageView attachmentRemove = ViewBindings.findChildViewById(rootView, id);
            if (attachmentRemove == null) {
                break missingId;
            }
            return new ItemFeedbackAttachmentBinding((View) rootView, attachmentName, attachmentSize, attachmentRemove);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
