/*
 * Collects the seven views of the fragment_feedback layout into one object, so a caller can read
 * both text fields and reach the attachment list and the add-file button. The views are a
 * ScrollView, two AppCompatEditTexts, two plain Views, a RecyclerView and a Button. inflate
 * produces the view tree and passes it to bind. bind looks up each view in turn and constructs the
 * binding only when all are found, throwing otherwise. getRoot hands back the view bind started
 * from.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_feedback. */
public final class FragmentFeedbackBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatEditText feedbackEmail;

    @NonNull
    public final View indicator;

    @NonNull
    public final AppCompatEditText feedbackMessage;

    @NonNull
    public final View secondaryIndicator;

    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final Button btnAddFile;

    private FragmentFeedbackBinding(@NonNull View rootView, @NonNull ScrollView scrollView, @NonNull AppCompatEditText feedbackEmail, @NonNull View indicator, @NonNull AppCompatEditText feedbackMessage, @NonNull View secondaryIndicator, @NonNull RecyclerView rvAttachments, @NonNull Button btnAddFile) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.feedbackEmail = feedbackEmail;
        this.indicator = indicator;
        this.feedbackMessage = feedbackMessage;
        this.secondaryIndicator = secondaryIndicator;
        this.rvAttachments = rvAttachments;
        this.btnAddFile = btnAddFile;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done manually below. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order runs from scroll_view to btn_add_file, each storing its ID in id first.
        // If, say, rv_attachments is missing, the breaks skip btn_add_file, and the message names
        // rv_attachments.
        missingId: {
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.feedback_email;
            // Typed as AppCompatEditText, so a view with this ID of an unrelated class throws
            // ClassCastException here.
            AppCompatEditText feedbackEmail = ViewBindings.findChildViewById(rootView, id);
            if (feedbackEmail == null) {
                break missingId;
            }
            id = R.id.indicator;
            // indicator and secondaryIndicator are plain Views, so any view class with these IDs
            // passes their lookups.
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.feedback_message;
            AppCompatEditText feedbackMessage = ViewBindings.findChildViewById(rootView, id);
            if (feedbackMessage == null) {
                break missingId;
            }
            id = R.id.secondary_indicator;
            View secondaryIndicator = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIndicator == null) {
                break missingId;
            }
            id = R.id.rv_attachments;
            // Assigned to RecyclerView, so the view with ID rv_attachments must be a RecyclerView
            // or a subclass of it.
            RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
            if (rvAttachments == null) {
                break missingId;
            }
            id = R.id.btn_add_file;
            Button btnAddFile = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFile == null) {
                break missingId;
            }
            // Only reached after all seven checks pass, so the binding never holds a null view.
            return new FragmentFeedbackBinding((View) rootView, scrollView, feedbackEmail, indicator, feedbackMessage, secondaryIndicator, rvAttachments, btnAddFile);
        }
        // Looks up the resource name of the failing ID, in package:id/name form, for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
