/*
 * Binds file-type summaries held as TimeValue items to rows that show a localized type name, a
 * pluralized item count and a size string. onCreateViewHolder inflates the row, looks up its three
 * text views and wraps them in a TypedContainerBinding inside a FileTypeViewHolder.
 * onBindViewHolder casts the holder back to that class and fills the three views from one item.
 */
package app.filelist;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import app.binding.TypedContainerBinding;
import android.view.LayoutInflater;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.tool.TimeValue;

import java.util.List;

public final class FileTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list expected to contain only TimeValue objects; it must be set before the adapter is
     * queried, because getItemCount calls size on it.
     */
    public List items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FileTypeViewHolder viewHolder = (FileTypeViewHolder) holder;
        TimeValue item = (TimeValue) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        TypedContainerBinding viewBinding = viewHolder.binding;
        TextView typeView = (AppCompatTextView) viewBinding.extra;
        String typeName;
        // A string switch throws NullPointerException when text is null; any key not listed falls
        // to the default string resource.
        switch (item.text) {
            case "all":
                typeName = AppUtils.getString(null, 2132018514);
                break;
            case "application":
                typeName = AppUtils.getString(null, 2132018515);
                break;
            case "archive":
                typeName = AppUtils.getString(null, 2132018516);
                break;
            case "audio":
                typeName = AppUtils.getString(null, 2132018517);
                break;
            case "binary":
                typeName = AppUtils.getString(null, 2132018518);
                break;
            case "code":
                typeName = AppUtils.getString(null, 2132018519);
                break;
            case "database":
                typeName = AppUtils.getString(null, 2132018520);
                break;
            case "document":
                typeName = AppUtils.getString(null, 2132018521);
                break;
            case "document_office":
                typeName = AppUtils.getString(null, 2132018529);
                break;
            case "document_text":
                typeName = AppUtils.getString(null, 2132018540);
                break;
            case "ebook":
                typeName = AppUtils.getString(null, 2132018522);
                break;
            case "ebook_adobe":
                typeName = AppUtils.getString(null, 2132018513);
                break;
            case "emaildata":
                typeName = AppUtils.getString(null, 2132018523);
                break;
            case "font":
                typeName = AppUtils.getString(null, 2132018525);
                break;
            case "image":
                typeName = AppUtils.getString(null, 2132018526);
                break;
            case "internet":
                typeName = AppUtils.getString(null, 2132018527);
                break;
            case "presentation":
                typeName = AppUtils.getString(null, 2132018535);
                break;
            case "presentation_office":
                typeName = AppUtils.getString(null, 2132018531);
                break;
            case "settings":
                typeName = AppUtils.getString(null, 2132018536);
                break;
            case "spreadsheet":
                typeName = AppUtils.getString(null, 2132018537);
                break;
            case "spreadsheet_office":
                typeName = AppUtils.getString(null, 2132018532);
                break;
            case "system":
                typeName = AppUtils.getString(null, 2132018538);
                break;
            case "vector":
                typeName = AppUtils.getString(null, 2132018543);
                break;
            case "video":
                typeName = AppUtils.getString(null, 2132018544);
                break;
            default:
                typeName = AppUtils.getString(null, 2132018542);
                break;
        }

        typeView.setText(typeName);
        // The quantity string resource picks its plural form from count.
        String countText = AppUtils.getQuantityString(2131886087, item.count);
        viewBinding.label.setText(countText);
        TextView sizeView = (AppCompatTextView) viewBinding.content;
        long size = item.time;
        String sizeText;
        // Moves on to the next unit from 820 of the current one.
        if (size < 820L) {
            sizeText = AppUtils.getFormattedString(2132018505, size);
        } else {
            float scaledSize;
            if (size < 839680L) {
                // For 1000, the result is about 0.977 after dividing by 1024, formatted with one
                // of two resources chosen by hasZeroDecimal.
                scaledSize = size / 1024.0F;
                sizeText = AppUtils.getFormattedString(TimeValue.hasZeroDecimal(scaledSize) ? 2132018509 : 2132018508, scaledSize);
            } else if (size < 859832320L) {
                scaledSize = size / 1048576.0F;
                sizeText = AppUtils.getFormattedString(TimeValue.hasZeroDecimal(scaledSize) ? 2132018511 : 2132018510, scaledSize);
            } else {
                // Values from 859832320 upward are divided by 1024 cubed.
                scaledSize = size / 1.07374182E9F;
                sizeText = AppUtils.getFormattedString(TimeValue.hasZeroDecimal(scaledSize) ? 2132018507 : 2132018506, scaledSize);
            }
        }

        sizeView.setText(sizeText);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558653, parent, false);
        // missingId tracks the view being looked up, so the exception names the first child that
        // is absent.
        int missingId = 2131363512;
        AppCompatTextView extraView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, 2131363512);
        if (extraView != null) {
            missingId = 2131363513;
            AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, 2131363513);
            if (labelView != null) {
                missingId = 2131363514;
                AppCompatTextView contentView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, 2131363514);
                if (contentView != null) {
                    ConstraintLayout layout = (ConstraintLayout) itemView;
                    // Type 5 is passed through to the binding; FileTypeViewHolder reads container
                    // for its root whatever the type value.
                    TypedContainerBinding viewBinding = new TypedContainerBinding(layout, extraView, labelView, contentView, 5);
                    return new FileTypeViewHolder(viewBinding);
                }
            }
        }

        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        // Inflation is expected to provide all three children; a layout lacking any of them fails
        // here rather than during binding.
        throw new NullPointerException(message);
    }
}
