/*
 * Binds paged file items to list rows that show a name, an icon or thumbnail, the offline state
 * and selection controls. onCreateViewHolder inflates the row and builds its binding by looking up
 * each required child view. The full onBindViewHolder sets the visibility of every part from the
 * item, the adapterSettings picker flags and the selectionCallback's mode, and loads images
 * through Glide. A payload of TRUE redraws only the subtitle. The owner sets the click handlers,
 * search query, adapterSettings and selectionCallback; the last two must be set before any loaded
 * item binds, since binding checks both as non-null.
 */
package com.evsatro.evsatro.ui.files.adapter;

import app.binding.SelectionItemBinding;

import items.AdapterSettings;
import items.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import com.bumptech.glide.request.RequestOptions;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.MediaStoreSignature;

import android.view.LayoutInflater;

import filetypes.FileTypes;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.files.utils.FilesHelper;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.files.data.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilesAdapter extends PagingDataAdapter<FileItem, FilesViewHolder> {
    /**
     * These are computed lazily once and shared by all adapters. imgSize is the square size that
     * thumbnails are requested at.
     */
    public static final Lazy<Integer> imgSize = LazyKt.lazy(FilesAdapterImgSize.INSTANCE);
    public static final Lazy<RequestOptions> requestOptions = LazyKt.lazy(FilesAdapterRequestOptions.INSTANCE);
    public static final Lazy<Integer> roundedCorners = LazyKt.lazy(FilesAdapterRoundedCorners.INSTANCE);
    public kotlin.jvm.functions.Function1 onItemClick;
    public kotlin.jvm.functions.Function1 onItemLongClick;
    public ItemInteractionController selectionCallback;
    public AdapterSettings adapterSettings;
    /**
     * Null or empty means no highlight. Otherwise the first case-insensitive match in each name
     * gets a background span.
     */
    public String searchQuery;

    public FilesAdapter(DiffUtil.ItemCallback<FileItem> diffCallback) {
        super(diffCallback);
    }

    /**
     * Collects ids from the current snapshot, skipping null placeholders for pages not yet loaded.
     * It then selects or deselects them all in one call. Without a selectionCallback nothing
     * happens.
     */
    public final void setAllSelected(boolean z) {
        List fileIds = new ArrayList();
        Iterator iterator = snapshot().iterator();
        while (true) {
            Iterator iterator2 = (Iterator) iterator;
            if (!iterator2.hasNext()) {
                break;
            }
            FileItem fileItem = (FileItem) iterator2.next();
            if (fileItem != null) {
                fileIds.add(fileItem.getId());
            }
        }
        ItemInteractionController selectionCallback = this.selectionCallback;
        if (selectionCallback != null) {
            selectionCallback.setItemsSelected(fileIds, z);
        }
    }

    @Override
    public final void onBindViewHolder(FilesViewHolder viewHolder, int i) {
        FilesViewHolder holder = viewHolder;
        FileItem fileItem = getItem(i);
        if (fileItem != null) {
            ItemInteractionController selectionCallback = this.selectionCallback;
            kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
            kotlin.jvm.functions.Function1 onItemLongClick = this.onItemLongClick;
            String str = this.searchQuery;
            int adapterSize = getItemCount();
            AdapterSettings adapterSets = this.adapterSettings;
            Intrinsics.checkNotNullParameter(adapterSets, "adapterSettings");
            SelectionItemBinding binding = holder.binding;
            // The shade is hidden only on the last row. For example, with 5 items, position 4 has
            // no shade.
            UiExtensionsKt.setVisible(binding.shade, i != adapterSize - 1);
            // True for folders shared by someone else that sit directly under the shared-with-me
            // root. These rows never get a checkbox, and bindTags is told they cannot be selected.
            boolean isSharedWithMe = FileTypes.isFolder(fileItem) && fileItem.getShareInfo() != null && !fileItem.getShareInfo().isMyOwn() && Intrinsics.areEqual(fileItem.getParentId(), "shared_with_me_root_id");
            FrameLayout content = (FrameLayout) binding.content;
            // In folder-picker mode, content is hidden here; folders turn it back on below.
            UiExtensionsKt.setVisible(content, !adapterSets.folderPicker);
            View thumbIcon = binding.thumbIcon;
            UiExtensionsKt.setVisible(thumbIcon, fileItem.isShared());
            AppCompatImageView moreIcon = (AppCompatImageView) binding.moreIcon;
            ViewGroup root = binding.rootView;

            AppCompatImageView checkIcon = binding.checkIcon;
            AppCompatTextView subtitleView = (AppCompatTextView) binding.subtitleView;
            Drawable placeHolder = AppUtils.getDrawableCompat(AppHelpers.getApp().mainActivityRef, FilesHelper.getFileIconRes(fileItem));
            String name = fileItem.getName();
            SpannableString spNameItem = new SpannableString(name);
            if (str != null && str.length() != 0) {
                // The search ignores case. For the query "doc" and the name "My Doc.pdf",
                // startIndex is 3 and the span covers indices 3 to 6.
                int startIndex = StringsKt.indexOf(name, str, 0, true);
                if (startIndex >= 0) {
                    spNameItem.setSpan((BackgroundColorSpan) holder.bgColorSpan.getValue(), startIndex, str.length() + startIndex, 33);
                }
            }
            binding.titleView.setText(spNameItem);
            // Folders show only their type icon, with no subtitle or offline check.
            if (FileTypes.isFolder(fileItem)) {

                UiExtensionsKt.setVisible(content, true);
                UiExtensionsKt.setVisible(checkIcon, false);
                UiExtensionsKt.setVisible(subtitleView, false);

                Glide.with(root).load(placeHolder).placeholder(placeHolder).into(moreIcon);
            } else {
                // The check icon appears only for files available offline.
                UiExtensionsKt.setVisible(checkIcon, fileItem.getOfflineInfo().getState() == FileItem.OfflineState.AVAILABLE);

                subtitleView.setText(FilesHelper.getFileSubtitle(fileItem));
                UiExtensionsKt.setVisible(subtitleView, true);
                // Files whose offline copy is processing or failed show a fixed drawable instead
                // of a thumbnail.
                if (fileItem.getOfflineInfo().getState() == FileItem.OfflineState.PROCESSING ||
                        fileItem.getOfflineInfo().getState() == FileItem.OfflineState.ERROR) {
                    Glide.with(root)
                            .load(AppUtils.getDrawableCompat(AppHelpers.getApp().mainActivityRef, 2131231240))
                            .into(moreIcon);
                } else {
                    // Only images and videos try a thumbnail; other types show their type icon.
                    if (!FileTypes.isImage(fileItem) && !FileTypes.isVideo(fileItem)) {
                        Glide.with(root).load(placeHolder).into(moreIcon);
                    } else {
                        File file = null;
                        String cachedFilePath = fileItem.getCachedFilePath();
                        if (cachedFilePath != null) {
                            file = new File(cachedFilePath);
                        }
                        // A cached local file takes priority over the small thumbnail URL. With
                        // neither, the type icon is shown.
                        if (file != null || !(fileItem.getThumbSmallUrl() == null || fileItem.getThumbSmallUrl().length() == 0)) {
                            RequestBuilder<Drawable> request;
                            if (file != null) {
                                RequestBuilder<Drawable> fileRequest = Glide.with(root).as(Drawable.class).load(file);
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(file));
                                long lastModified = file.lastModified();
                                // A changed file gets a new cache key, so an edited copy is not
                                // shown from the old thumbnail.
                                request = fileRequest.signature(new MediaStoreSignature(mimeType, lastModified, 0));
                            } else {
                                request = Glide.with(root).load(fileItem.getThumbSmallUrl());
                            }
                            Intrinsics.checkNotNull(request);
                            int intValue = ((Number) imgSize.getValue()).intValue();
                            // Both sources load at an imgSize square, with the type icon as the
                            // placeholder and as the error image.
                            request.override(intValue, intValue).placeholder(placeHolder).error(placeHolder).apply((RequestOptions) requestOptions.getValue()).into(moreIcon);
                        } else {
                            Glide.with(root).load(placeHolder).into(moreIcon);
                        }
                    }
                }
            }
            // In folder-picker mode only folders get selection tags, so files there cannot be
            // selected.
            if (selectionCallback != null && (FileTypes.isFolder(fileItem) || !adapterSets.folderPicker)) {
                ConstraintLayout layoutClickable = (ConstraintLayout) binding.infoLayout;
                Intrinsics.checkNotNullExpressionValue(layoutClickable, "layoutClickable");
                selectionCallback.bindTags(i, layoutClickable, fileItem, fileItem.getId(), !isSharedWithMe);

            }
            boolean isBadge;
            if (!FileTypes.isAudio(fileItem) && !FileTypes.isDocument(fileItem)) {
                isBadge = false;
            } else {
                isBadge = true;
            }
            // Audio and document items show a preview icon, except in a file picker.
            boolean hasIcon = isBadge && !adapterSets.filePicker;
            View icon = binding.previewIcon;
            UiExtensionsKt.setVisible(icon, hasIcon);
            Intrinsics.checkNotNull(selectionCallback);
            // The badge shows only outside multi-select, when the preview icon is hidden and no
            // file picker is in use. So the badge and the preview icon never show together.
            boolean hasBadge = (!selectionCallback.isMultipleChoice()) && !UiExtensionsKt.isVisible(icon) && !adapterSets.filePicker;
            View badge = binding.badge;
            UiExtensionsKt.setVisible(badge, hasBadge);
            AppCompatCheckBox divider = (AppCompatCheckBox) binding.checkBox;
            // The checkbox shows for non-folder items in a file picker, or for any row in
            // multi-select. It never shows beside the badge, the preview icon or a shared-with-me
            // folder.
            UiExtensionsKt.setVisible(divider,
                    (adapterSets.filePicker && !FileTypes.isFolder(fileItem) || selectionCallback.isMultipleChoice())
                            && !UiExtensionsKt.isVisible(badge) && !UiExtensionsKt.isVisible(icon) && !isSharedWithMe);
            // A hidden checkbox is always unchecked, so a recycled row carries no stale check
            // mark.
            divider.setChecked(!UiExtensionsKt.isVisible(divider) ? false : selectionCallback.selectedIds.contains(fileItem.getId()));
            View infoDivider = binding.infoDivider;
            UiExtensionsKt.setVisible(infoDivider, !FileTypes.isFolder(fileItem) && (adapterSets.folderPicker || isBadge));
            // Badge taps go to onItemClick and preview icon taps go to onItemLongClick, each with
            // this row's item.
            badge.setOnClickListener(new ItemClickListener(onItemClick, fileItem, 0));
            icon.setOnClickListener(new ItemClickListener(onItemLongClick, fileItem, 1));
        }
    }

    @Override
    public final void onBindViewHolder(FilesViewHolder viewHolder, int i, List<Object> list) {
        FilesViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        FileItem fileItem = getItem(i);
        // Only a first payload of TRUE, with a loaded item, takes the subtitle-only path. Anything
        // else, including an empty payload list, does a full bind.
        if (Intrinsics.areEqual(CollectionsKt.firstOrNull(list), Boolean.TRUE) && fileItem != null) {
            ((AppCompatTextView) holder.binding.subtitleView).setText(FilesHelper.getFileSubtitle(fileItem));
        } else {
            onBindViewHolder(holder, i);
        }
    }

    @Override
    public final FilesViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // The row is inflated without being attached; the parent only supplies layout params.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558518, recyclerView, false);
        // i2 holds the id currently being looked up, so the exception below can name the first
        // view that is missing.
        int i2 = R.id.badge;
        AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.badge);
        if (badge != null) {
            i2 = R.id.check;
            AppCompatCheckBox check = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.check);
            if (check != null) {
                i2 = R.id.check_icon;
                AppCompatImageView checkIcon = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.check_icon);
                if (checkIcon != null) {
                    i2 = R.id.content;
                    FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.content);
                    if (content != null) {
                        i2 = R.id.divider;
                        View divider = ViewBindings.findChildViewById(inflate, R.id.divider);
                        if (divider != null) {
                            i2 = R.id.icon;
                            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
                            if (icon != null) {
                                i2 = R.id.icon_more;
                                AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon_more);
                                if (moreIcon != null) {
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    i2 = R.id.info_divider;
                                    View infoDivider = ViewBindings.findChildViewById(inflate, R.id.info_divider);
                                    if (infoDivider != null) {
                                        i2 = R.id.info_panel;
                                        ConstraintLayout infoPanel = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.info_panel);
                                        if (infoPanel != null) {
                                            i2 = R.id.title_view;
                                            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.title_view);
                                            if (titleView != null) {
                                                i2 = R.id.subtitle_view;
                                                AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.subtitle_view);
                                                if (subtitleView != null) {
                                                    i2 = R.id.shade;
                                                    AppCompatImageView shade = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.shade);
                                                    if (shade != null) {
                                                        SelectionItemBinding selectionItemBinding = new SelectionItemBinding(root, badge, check, checkIcon, content, divider, icon, moreIcon, root, infoDivider, infoPanel, titleView, subtitleView, shade);
                                                        return new FilesViewHolder(selectionItemBinding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is absent. The message carries the resource name of that
        // view.
        String string = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2));
        throw new NullPointerException(string);
    }
}
