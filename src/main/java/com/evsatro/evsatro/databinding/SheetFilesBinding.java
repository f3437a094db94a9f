/*
 * Binds layout sheet_files, resolving 24 required child views into public final fields. These are
 * views for a single file (preview image, name, two status images, info text), views for a
 * multiple-file selection (count and label texts), and a run of LinearLayout action rows, three of
 * which also have their label TextView bound. bind resolves them in declaration order and stops at
 * the first one missing, so either every field of a binding is non-null or no binding is created.
 * The two inflate overloads only produce the tree and then defer to bind.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout sheet_files (the files action sheet). */
public final class SheetFilesBinding implements ViewBinding {
    /**
     * Any View type is accepted as the root; only the 24 children are checked.
     */
    @NonNull
    private final View rootView;

    /**
     * layout_single_file and layout_multiple_files are both required, so the layout must hold both
     * containers at the same time. Nothing here sets which one is visible.
     */
    @NonNull
    public final LinearLayout layoutSingleFile;

    /**
     * imgPreview is typed AppCompatImageView while img_offline and img_shared are plain ImageView.
     * The view behind img_preview must therefore be an AppCompatImageView or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imgPreview;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final ImageView imgOffline;

    @NonNull
    public final ImageView imgShared;

    @NonNull
    public final TextView fileInfo;

    @NonNull
    public final LinearLayout layoutMultipleFiles;

    /**
     * The count and its label are separate TextViews, so each has to be written on its own.
     */
    @NonNull
    public final TextView itemsSelectedCount;

    @NonNull
    public final TextView itemsSelectedLabel;

    /**
     * Each action row is bound as its LinearLayout container. For the public link, offline and
     * send mail rows, the label TextView is also bound as the matching Txt field, which gives
     * direct access to that text without searching inside the row.
     */
    @NonNull
    public final LinearLayout btnFilePublicLink;

    @NonNull
    public final TextView btnFilePublicLinkTxt;

    @NonNull
    public final LinearLayout btnFileShare;

    @NonNull
    public final LinearLayout btnFileJumpToFolder;

    @NonNull
    public final LinearLayout btnFileJumpToFilter;

    @NonNull
    public final LinearLayout btnFolderAddFiles;

    @NonNull
    public final LinearLayout btnFolderAdd;

    @NonNull
    public final LinearLayout btnFileProperties;

    @NonNull
    public final LinearLayout btnFileHistory;

    @NonNull
    public final LinearLayout btnDocumentBox;

    @NonNull
    public final LinearLayout btnFileOffline;

    @NonNull
    public final TextView btnFileOfflineTxt;

    @NonNull
    public final LinearLayout btnFileLeaveShare;

    @NonNull
    public final LinearLayout btnFileSendMail;

    @NonNull
    public final TextView btnFileSendMailTxt;

    /**
     * Private, so instances come only from bind, after every view has been found. The arguments
     * follow the same order as the lookups and the fields.
     */
    private SheetFilesBinding(@NonNull View rootView, @NonNull LinearLayout layoutSingleFile, @NonNull AppCompatImageView imgPreview, @NonNull TextView fileName, @NonNull ImageView imgOffline, @NonNull ImageView imgShared, @NonNull TextView fileInfo, @NonNull LinearLayout layoutMultipleFiles, @NonNull TextView itemsSelectedCount, @NonNull TextView itemsSelectedLabel, @NonNull LinearLayout btnFilePublicLink, @NonNull TextView btnFilePublicLinkTxt, @NonNull LinearLayout btnFileShare, @NonNull LinearLayout btnFileJumpToFolder, @NonNull LinearLayout btnFileJumpToFilter, @NonNull LinearLayout btnFolderAddFiles, @NonNull LinearLayout btnFolderAdd, @NonNull LinearLayout btnFileProperties, @NonNull LinearLayout btnFileHistory, @NonNull LinearLayout btnDocumentBox, @NonNull LinearLayout btnFileOffline, @NonNull TextView btnFileOfflineTxt, @NonNull LinearLayout btnFileLeaveShare, @NonNull LinearLayout btnFileSendMail, @NonNull TextView btnFileSendMailTxt) {
        this.rootView = rootView;
        this.layoutSingleFile = layoutSingleFile;
        this.imgPreview = imgPreview;
        this.fileName = fileName;
        this.imgOffline = imgOffline;
        this.imgShared = imgShared;
        this.fileInfo = fileInfo;
        this.layoutMultipleFiles = layoutMultipleFiles;
        this.itemsSelectedCount = itemsSelectedCount;
        this.itemsSelectedLabel = itemsSelectedLabel;
        this.btnFilePublicLink = btnFilePublicLink;
        this.btnFilePublicLinkTxt = btnFilePublicLinkTxt;
        this.btnFileShare = btnFileShare;
        this.btnFileJumpToFolder = btnFileJumpToFolder;
        this.btnFileJumpToFilter = btnFileJumpToFilter;
        this.btnFolderAddFiles = btnFolderAddFiles;
        this.btnFolderAdd = btnFolderAdd;
        this.btnFileProperties = btnFileProperties;
        this.btnFileHistory = btnFileHistory;
        this.btnDocumentBox = btnDocumentBox;
        this.btnFileOffline = btnFileOffline;
        this.btnFileOfflineTxt = btnFileOfflineTxt;
        this.btnFileLeaveShare = btnFileLeaveShare;
        this.btnFileSendMail = btnFileSendMail;
        this.btnFileSendMailTxt = btnFileSendMailTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching, so the root's layout_
     * attributes get no parent-built LayoutParams.
     */
    @NonNull
    public static SheetFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for LayoutParams only; attaching is left to addView below. When
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static SheetFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view tree inflated elsewhere, as long as the tree contains all 24 ids with
     * matching view types.
     */
    @NonNull
    public static SheetFilesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a forward jump. Any null result breaks to the code after the
        // block, with id still set to the id that was not found, and no later ids are searched.
        missingId: {
            id = R.id.layout_single_file;
            LinearLayout layoutSingleFile = ViewBindings.findChildViewById(rootView, id);
            if (layoutSingleFile == null) {
                break missingId;
            }
            id = R.id.img_preview;
            AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }
            id = R.id.file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }
            id = R.id.img_offline;
            ImageView imgOffline = ViewBindings.findChildViewById(rootView, id);
            if (imgOffline == null) {
                break missingId;
            }
            id = R.id.img_shared;
            ImageView imgShared = ViewBindings.findChildViewById(rootView, id);
            if (imgShared == null) {
                break missingId;
            }
            id = R.id.file_info;
            TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
            if (fileInfo == null) {
                break missingId;
            }
            id = R.id.layout_multiple_files;
            LinearLayout layoutMultipleFiles = ViewBindings.findChildViewById(rootView, id);
            if (layoutMultipleFiles == null) {
                break missingId;
            }
            id = R.id.items_selected_count;
            TextView itemsSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (itemsSelectedCount == null) {
                break missingId;
            }
            id = R.id.items_selected_label;
            TextView itemsSelectedLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemsSelectedLabel == null) {
                break missingId;
            }
            // The row and its label text are separate required ids. Taking only the label out of
            // the layout makes bind throw even though the row itself is still there.
            id = R.id.btn_file_public_link;
            LinearLayout btnFilePublicLink = ViewBindings.findChildViewById(rootView, id);
            if (btnFilePublicLink == null) {
                break missingId;
            }
            id = R.id.btn_file_public_link_txt;
            TextView btnFilePublicLinkTxt = ViewBindings.findChildViewById(rootView, id);
            if (btnFilePublicLinkTxt == null) {
                break missingId;
            }
            id = R.id.btn_file_share;
            LinearLayout btnFileShare = ViewBindings.findChildViewById(rootView, id);
            if (btnFileShare == null) {
                break missingId;
            }
            id = R.id.btn_file_jump_to_folder;
            LinearLayout btnFileJumpToFolder = ViewBindings.findChildViewById(rootView, id);
            if (btnFileJumpToFolder == null) {
                break missingId;
            }
            id = R.id.btn_file_jump_to_filter;
            LinearLayout btnFileJumpToFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFileJumpToFilter == null) {
                break missingId;
            }
            id = R.id.btn_folder_add_files;
            LinearLayout btnFolderAddFiles = ViewBindings.findChildViewById(rootView, id);
            if (btnFolderAddFiles == null) {
                break missingId;
            }
            id = R.id.btn_folder_add;
            LinearLayout btnFolderAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnFolderAdd == null) {
                break missingId;
            }
            id = R.id.btn_file_properties;
            LinearLayout btnFileProperties = ViewBindings.findChildViewById(rootView, id);
            if (btnFileProperties == null) {
                break missingId;
            }
            id = R.id.btn_file_history;
            LinearLayout btnFileHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnFileHistory == null) {
                break missingId;
            }
            id = R.id.btn_document_box;
            LinearLayout btnDocumentBox = ViewBindings.findChildViewById(rootView, id);
            if (btnDocumentBox == null) {
                break missingId;
            }
            id = R.id.btn_file_offline;
            LinearLayout btnFileOffline = ViewBindings.findChildViewById(rootView, id);
            if (btnFileOffline == null) {
                break missingId;
            }
            id = R.id.btn_file_offline_txt;
            TextView btnFileOfflineTxt = ViewBindings.findChildViewById(rootView, id);
            if (btnFileOfflineTxt == null) {
                break missingId;
            }
            id = R.id.btn_file_leave_share;
            LinearLayout btnFileLeaveShare = ViewBindings.findChildViewById(rootView, id);
            if (btnFileLeaveShare == null) {
                break missingId;
            }
            id = R.id.btn_file_send_mail;
            LinearLayout btnFileSendMail = ViewBindings.findChildViewById(rootView, id);
            if (btnFileSendMail == null) {
                break missingId;
            }
            // This is the last lookup; control reaches the constructor only if it succeeds.
            // Example: a layout lacking only this id passes 23 checks and then throws naming
            // btn_file_send_mail_txt.
            id = R.id.btn_file_send_mail_txt;
            TextView btnFileSendMailTxt = ViewBindings.findChildViewById(rootView, id);
            if (btnFileSendMailTxt == null) {
                break missingId;
            }
            // The cast to View is a no-op, so the root's own type is never checked here.
            return new SheetFilesBinding((View) rootView, layoutSingleFile, imgPreview, fileName, imgOffline, imgShared, fileInfo, layoutMultipleFiles, itemsSelectedCount, itemsSelectedLabel, btnFilePublicLink, btnFilePublicLinkTxt, btnFileShare, btnFileJumpToFolder, btnFileJumpToFilter, btnFolderAddFiles, btnFolderAdd, btnFileProperties, btnFileHistory, btnDocumentBox, btnFileOffline, btnFileOfflineTxt, btnFileLeaveShare, btnFileSendMail, btnFileSendMailTxt);
        }
        // getResourceName gives the package:type/entry form of the id, and that text ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
