package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout inc_action_btns. */
public final class IncActionBtnsBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton smallUploadButton;

    private IncActionBtnsBinding(@NonNull android.view.View rootView, @NonNull androidx.appcompat.widget.LinearLayoutCompat container, @NonNull androidx.appcompat.widget.AppCompatButton actionButton, @NonNull androidx.appcompat.widget.AppCompatButton smallUploadButton) {
        this.rootView = rootView;
        this.container = container;
        this.actionButton = actionButton;
        this.smallUploadButton = smallUploadButton;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncActionBtnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncActionBtnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inc_action_btns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncActionBtnsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            androidx.appcompat.widget.LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.action_button;
            androidx.appcompat.widget.AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.small_upload_button;
            androidx.appcompat.widget.AppCompatButton smallUploadButton = ViewBindings.findChildViewById(rootView, id);
            if (smallUploadButton == null) {
                break missingId;
            }
            return new IncActionBtnsBinding((android.view.View) rootView, container, actionButton, smallUploadButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
