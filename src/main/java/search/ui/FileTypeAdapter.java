/*
 * Feeds a RecyclerView with nine fixed file-type tiles. Each tile pairs an icon resource, a title
 * string and a SearchFileType. onCreateViewHolder inflates the tile layout and finds its icon and
 * label views. onBindViewHolder fills those views from the item at that position and installs a
 * click listener built with this adapter, the action code 4 and the item. The list is built once
 * in the constructor and nothing here changes it, so getItemCount always returns nine.
 */
package search.ui;

import kotlin.jvm.functions.Function1;

import app.binding.CardThumbnailBinding;

import app.ui.events.MultiActionClickListener;


import androidx.viewbinding.ViewBindings;

import android.view.ViewGroup;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.sdk.files.data.SearchFileType;

import java.util.List;

public final class FileTypeAdapter extends RecyclerView.Adapter<FileTypeViewHolder> {
    /**
     * Fixed-size list backed by the array built in the constructor; its order is the display
     * order.
     */
    public final List items;
    public Function1 listener;

    public FileTypeAdapter() {
        // Titles are looked up once here, through AppUtils.getString with a null first argument,
        // and keep the values resolved at construction.
        this.items = ArraysKt.asList(new FileTypeItem[]{new FileTypeItem(2131231233, AppUtils.getString(null, 2132017358), SearchFileType.FOLDER), new FileTypeItem(2131231232, AppUtils.getString(null, 2132017357), SearchFileType.DOCS), new FileTypeItem(2131231236, AppUtils.getString(null, 2132017360), SearchFileType.SHEETS), new FileTypeItem(2131231235, AppUtils.getString(null, 2132017352), SearchFileType.PDF), new FileTypeItem(2131231234, AppUtils.getString(null, 2132017359), SearchFileType.IMAGES), new FileTypeItem(2131231230, AppUtils.getString(null, 2132017354), SearchFileType.AUDIOS), new FileTypeItem(2131231237, AppUtils.getString(null, 2132017361), SearchFileType.VIDEOS), new FileTypeItem(2131231231, AppUtils.getString(null, 2132017356), SearchFileType.BOOKS), new FileTypeItem(2131231229, AppUtils.getString(null, 2132017353), SearchFileType.ARCHIVES)});
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(FileTypeViewHolder baseViewHolder, int position) {
        FileTypeViewHolder fileTypeViewHolder = baseViewHolder;
        // RecyclerView binds only positions below getItemCount, so position falls within 0 to 8.
        FileTypeItem fileTypeItem = (FileTypeItem) this.items.get(position);
        CardThumbnailBinding cardThumbnailBinding = fileTypeViewHolder.binding;
        // Views are reused, so the icon and the text are both set on every bind, overwriting the
        // previous tile's values.
        cardThumbnailBinding.icon.setImageResource(fileTypeItem.iconRes);
        cardThumbnailBinding.label.setText(fileTypeItem.title);
        ((LinearLayoutCompat) cardThumbnailBinding.container).setOnClickListener(new MultiActionClickListener(this, 4, fileTypeItem));
    }

    @Override
    public FileTypeViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // A null parent throws here, before any inflation.
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only to supply layout params.
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558644, recyclerView, false);
        // missingId records which lookup is in progress, so the exception below names the first
        // view not found. If the icon exists but the label does not, the message names R.id.label.
        int missingId = R.id.icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.icon);
        if (appCompatImageView != null) {
            missingId = R.id.label;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.label);
            if (appCompatTextView != null) {
                // The inflated root is cast to LinearLayoutCompat, so the layout's root must be of
                // that type.
                return new FileTypeViewHolder(new CardThumbnailBinding((LinearLayoutCompat) viewInflate, appCompatImageView, appCompatTextView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
