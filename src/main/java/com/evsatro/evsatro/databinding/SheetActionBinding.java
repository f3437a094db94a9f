/*
 * Binds the action sheet layout sheet_action. inflate creates it, and bind looks up six views
 * below the root: a title container, a title text and a subtitle text, a divider view and two text
 * buttons. Only the three-argument inflate exists, so callers must always give the parent and say
 * whether to attach.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout sheet_action. */
public final class SheetActionBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * This field is a LinearLayout. The two text fields below are found by searching the whole
     * root, not only this container.
     */
    @NonNull
    public final android.widget.LinearLayout titleView;

    @NonNull
    public final android.widget.TextView capTitleView;

    @NonNull
    public final android.widget.TextView capSubTitleView;

    /**
     * This field is typed as a plain View, so a widget of any class with id border satisfies the
     * lookup.
     */
    @NonNull
    public final android.view.View border;

    @NonNull
    public final android.widget.TextView fromCameraBtn;

    @NonNull
    public final android.widget.TextView clearBtn;

    private SheetActionBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout titleView, @NonNull android.widget.TextView capTitleView, @NonNull android.widget.TextView capSubTitleView, @NonNull android.view.View border, @NonNull android.widget.TextView fromCameraBtn, @NonNull android.widget.TextView clearBtn) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.capTitleView = capTitleView;
        this.capSubTitleView = capSubTitleView;
        this.border = border;
        this.fromCameraBtn = fromCameraBtn;
        this.clearBtn = clearBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, because inflate would
        // otherwise return parent. The sheet is added to parent just below, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.sheet_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetActionBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in field order and stop at the first failure. Only one missing id is
        // ever reported, even if several views are absent.
        missingId: {
            id = R.id.title_view;
            android.widget.LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.cap_title_view;
            android.widget.TextView capTitleView = ViewBindings.findChildViewById(rootView, id);
            if (capTitleView == null) {
                break missingId;
            }
            id = R.id.cap_sub_title_view;
            android.widget.TextView capSubTitleView = ViewBindings.findChildViewById(rootView, id);
            if (capSubTitleView == null) {
                break missingId;
            }
            id = R.id.border;
            android.view.View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }
            id = R.id.from_camera_btn;
            android.widget.TextView fromCameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (fromCameraBtn == null) {
                break missingId;
            }
            id = R.id.clear_btn;
            android.widget.TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearBtn == null) {
                break missingId;
            }
            // The root has to be a LinearLayout. Any other root class fails this cast, even after
            // all six lookups have passed.
            return new SheetActionBinding((android.widget.LinearLayout) rootView, titleView, capTitleView, capSubTitleView, border, fromCameraBtn, clearBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
