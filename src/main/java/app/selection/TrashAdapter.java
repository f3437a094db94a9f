/*
 * RecyclerView adapter that lists trash entries and lets the user tick them. items supplies the
 * rows, and selectedItems is the shared selection, which binding reads for each checkbox and
 * MultiClickListener kind 0 edits on tap. onSelectionChanged is handed to each TrashViewHolder
 * when it is created. onBindViewHolder writes to a row only when its entry is a TrashFileItem.
 */
package app.selection;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VariantCardBinding;
import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestBuilder;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.files.adapter.FilesAdapter;
import com.evsatro.sdk.cleaner.data.TrashFileItem;
import com.evsatro.sdk.cleaner.data.TrashItem;

import android.view.LayoutInflater;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TrashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before the adapter is used; getItemCount and onBindViewHolder read it without a
     * null check.
     */
    public List items;
    /**
     * Each bound row's listener captures this list instance and edits it in place, so replacing
     * the list leaves already-bound rows editing the old one.
     */
    public List selectedItems;
    /**
     * Read only when a holder is created, so a later change reaches only holders created
     * afterwards.
     */
    public kotlin.jvm.functions.Function0 onSelectionChanged;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrashViewHolder holder = (TrashViewHolder) viewHolder;
        TrashItem item = (TrashItem) this.items.get(position);
        List selectedItems = this.selectedItems;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
        if (item instanceof TrashFileItem) {
            // Size and date are read from disk on every bind; a missing file gives a length of 0
            // and a lastModified of 0.
            File file = new File(((TrashFileItem) item).getPath());
            VariantCardBinding binding = holder.binding;
            binding.titleText.setText(item.getName());
            // The string resource is filled with the formatted size and a medium-style date in the
            // app locale.
            String details = AppUtils.getString(2132018186, new Object[]{
                    AppUtils.formatSize(file.length()),
                    DateFormat.getDateInstance(DateFormat.MEDIUM, AppUtils.getLocale()).format(new Date(file.lastModified()))});
            ((AppCompatTextView) binding.detailView).setText(details);
            ((AppCompatCheckBox) binding.secondaryView).setChecked(selectedItems.contains(item));
            String name = item.getName();
            // The extension is the text after the last dot, lower-cased with Locale.ROOT; with no
            // dot the whole name is used, e.g. "Report.PDF" gives "pdf" and "README" gives
            // "readme", which keeps the default icon.
            String extension = kotlin.text.StringsKt.substringAfterLast(name, '.', name).toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "toLowerCase(...)");
            // Icon for the file extension
            int iconRes = 2131231420;
            // Extensions not listed keep the generic icon set just above.
            switch (extension) {
                case "apk":
                case "exe":
                    iconRes = 2131231413;
                    break;
                case "xlsx":
                case "xls":
                    iconRes = 2131231430;
                    break;
                case "docx":
                case "doc":
                    iconRes = 2131231421;
                    break;
                case "pptx":
                case "ppt":
                    iconRes = 2131231428;
                    break;
                case "pdf":
                    iconRes = 2131231425;
                    break;
                case "ebook":
                    iconRes = 2131231424;
                    break;
                case "txt":
                case "rtf":
                    iconRes = 2131231423;
                    break;
                case "zip":
                case "7z":
                case "rar":
                    iconRes = 2131231414;
                    break;
                case "bin":
                    iconRes = 2131231418;
                    break;
                case "wav":
                case "mp3":
                case "aac":
                case "flac":
                case "wma":
                    iconRes = 2131231416;
                    break;
                case "gif":
                case "png":
                case "jpg":
                    iconRes = 2131231427;
                    break;
                case "mp4":
                case "avi":
                case "mkv":
                    iconRes = 2131231431;
                    break;
            }
            AppCompatImageView iconImage = binding.iconImage;
            // Only the image and video icons lead to thumbnail loading, so the type is recognised
            // here by comparing the chosen resource id.
            if (iconRes == 2131231427 || iconRes == 2131231431) {
                // Images and videos show a thumbnail of the file itself
                RequestBuilder<Drawable> request = Glide.with(binding.getConstraintRoot()).as(Drawable.class).load(file);
                // The size is taken from FilesAdapter, so trash thumbnails are requested at the
                // same square size as the files list.
                int size = ((Number) FilesAdapter.imgSize.getValue()).intValue();
                // The type icon serves as both placeholder and error image, so a file that fails
                // to decode still shows its type icon.
                request.override(size, size)
                        .placeholder(AppUtils.getDrawable(iconImage.getContext(), iconRes))
                        .error(AppUtils.getDrawable(iconImage.getContext(), iconRes))
                        .apply((com.bumptech.glide.request.RequestOptions) FilesAdapter.requestOptions.getValue()).into(iconImage);
            } else {
                iconImage.setImageResource(iconRes);
            }
            ((ConstraintLayout) binding.extraView).setOnClickListener(new MultiClickListener(holder, selectedItems, item, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // The row is inflated without attaching it, because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(2131558641, recyclerView, false);
        // missingId tracks the view currently being looked up, so the exception can name the first
        // one that was not found.
        int missingId = 2131362144;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(itemView, 2131362144);
        if (checkBox != null) {
            // The root layout is passed twice to the binding constructor below.
            ConstraintLayout root = (ConstraintLayout) itemView;
            missingId = 2131363322;
            AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, 2131363322);
            if (labelView != null) {
                missingId = 2131363410;
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, 2131363410);
                if (iconView != null) {
                    missingId = 2131363433;
                    AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, 2131363433);
                    if (captionView != null) {
                        VariantCardBinding binding = new VariantCardBinding(root, checkBox, root, labelView, iconView, captionView);
                        kotlin.jvm.functions.Function0 onSelectionChanged = this.onSelectionChanged;
                        return new TrashViewHolder(binding, onSelectionChanged);
                    }
                }
            }
        }
        // Reached when any lookup fails; the message names the resource held in missingId, e.g.
        // the label's id when the checkbox was found but the label was not.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
