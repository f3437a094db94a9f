/*
 * Shows how much storage the account uses, both overall and per file type. On each resume it reads
 * the shared StorageInfo, writes a summary line with used space, quota and percentage, and sets a
 * progress bar. It then turns the usage snapshot's types into list rows. Each row maps a type key
 * to a localized label through a fixed table and shows a pluralized item count and a size in
 * bytes, KB, MB or GB.
 */
package com.evsatro.evsatro.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.tool.AppInitializer;
import com.evsatro.evsatro.tool.ViewUtils;
import com.evsatro.evsatro.work.AppComponents;
import com.evsatro.evsatro.work.StorageInfo;
import com.evsatro.vodafone.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StorageUsageActivity extends BaseActivity {

    private StorageUsageAdapter adapter;
    private ProgressBar progressBar;

    /**
     * Maps type keys from the usage snapshot to localized labels; onCreate fills it once, before
     * onResume first reads it.
     */
    private HashMap typeNames;
    private View currentUsagesView;
    private View currentUsageTitleView;
    private TextView usageTextView;
    private StorageInfo storageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storage_usage);

        // header title
        setupTitle();

        usageTextView = findViewById(R.id.tv_storage_usage);
        currentUsagesView = findViewById(R.id.current_usages);
        currentUsageTitleView = findViewById(R.id.currentUsageTitle);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_storage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StorageUsageAdapter();
        recyclerView.setAdapter(adapter);

        initTypeNames();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rows are rebuilt from scratch on every resume; if the snapshot is null, the adapter
        // keeps whatever it already showed.
        ArrayList<StorageUsageItem> items = new ArrayList<>();
        storageInfo = AppComponents.getStorageInfo();

        updateUsageSummary();

        StorageInfo.UsageSnapshot usage = storageInfo.getUsageSnapshot();
        if (usage != null) {
            for (String type : usage.getTypes()) {
                // A type key that is not in typeNames gets a null label.
                items.add(new StorageUsageItem(this, (String) typeNames.get(type), usage.getSize(type), usage.getCount(type)));
            }

            adapter.setItems(items);
        }
    }

    /**
     * Builds the summary, counting missing values as zero. With a quota the text shows both used
     * space and quota; without one it shows only the used amount.
     */
    private void updateUsageSummary() {
        long usedBytes = 0L;
        long quotaBytes = 0L;
        if (storageInfo.getUsedBytes() != null) {
            usedBytes = storageInfo.getUsedBytes();
        }
        if (storageInfo.getBytesLimit() != null) {
            quotaBytes = storageInfo.getBytesLimit();
        }
        String usedSpaceString = AppInitializer.formatSize(usedBytes, false, getString(R.string.byteCountFormatter__format__integer), null);
        String quotaSpaceString = AppInitializer.formatSize(quotaBytes, false);
        String usageString = quotaBytes > 0 ? String.format(getString(R.string.settings__spaceUsed__format), usedSpaceString, quotaSpaceString)
                : String.format(getString(R.string.settings__spaceUsed__value__wo__quota), usedSpaceString);
        // The product is cast to float before dividing so the percent keeps its fraction. Example:
        // 512 MiB used of 2 GiB gives 100 × 536870912 / 2147483648 = 25.0, so the bar shows 25 and
        // the percent is appended. With a zero quota and nothing used the result is NaN, which
        // fails the >= 0 test, so the bar shows 100 and no percent is appended.
        float usagePercent = (float) (100L * usedBytes) / quotaBytes;
        if (usedBytes >= 0) {
            currentUsagesView.setVisibility(View.VISIBLE);
            currentUsageTitleView.setVisibility(View.VISIBLE);
            progressBar.setProgress(usagePercent >= 0 ? (int) usagePercent : 100);
            // The percent is appended to the text only when it is a finite, non-negative number.
            if (!Float.isNaN(usagePercent) && !Float.isInfinite(usagePercent) && usagePercent >= 0) {
                usageString = getString(R.string.settings__storageUsage__spaceUsed__format, usageString, usagePercent);
            }

            usageTextView.setText(usageString);
        } else {
            currentUsagesView.setVisibility(View.GONE);
            currentUsageTitleView.setVisibility(View.GONE);

        }
    }


    private void setupTitle() {
        setToolbarTitle(getString(R.string.settings__storageUsage__title));
    }

    private void initTypeNames() {
        // Double-brace initialization: an anonymous HashMap subclass whose instance initializer
        // runs the puts, with getString resolved against this activity.
        typeNames = new HashMap<String, String>() {{
            put("all", getString(R.string.settings__storageUsage__type__all));
            put("unknown", getString(R.string.settings__storageUsage__type__unknown));

            put("archive", getString(R.string.settings__storageUsage__type__archive));
            put("binary", getString(R.string.settings__storageUsage__type__binary));
            put("video", getString(R.string.settings__storageUsage__type__video));
            put("audio", getString(R.string.settings__storageUsage__type__audio));
            put("vector", getString(R.string.settings__storageUsage__type__vector));
            put("application", getString(R.string.settings__storageUsage__type__application));
            put("code", getString(R.string.settings__storageUsage__type__code));
            put("font", getString(R.string.settings__storageUsage__type__font));
            put("database", getString(R.string.settings__storageUsage__type__database));
            put("image", getString(R.string.settings__storageUsage__type__image));
            put("system", getString(R.string.settings__storageUsage__type__system));
            put("internet", getString(R.string.settings__storageUsage__type__internet));
            put("settings", getString(R.string.settings__storageUsage__type__settings));
            put("ebook", getString(R.string.settings__storageUsage__type__ebook));
            put("spreadsheet", getString(R.string.settings__storageUsage__type__spreadsheet));

            put("document_office", getString(R.string.settings__storageUsage__type__officeDocument));
            put("emaildata", getString(R.string.settings__storageUsage__type__emaildata));
            put("document", getString(R.string.settings__storageUsage__type__document));
            put("presentation_office", getString(R.string.settings__storageUsage__type__officePresentation));
            put("spreadsheet_office", getString(R.string.settings__storageUsage__type__officeSpreadsheet));

            put("presentation", getString(R.string.settings__storageUsage__type__presentation));
            put("ebook_adobe", getString(R.string.settings__storageUsage__type__ebookAdobe));

            put("document_text", getString(R.string.settings__storageUsage__type__documentText));
        }};
    }

    /**
     * Holds one row's label, byte size and item count, and keeps the context to look up format
     * strings.
     */
    private static class StorageUsageItem {
        private final int bytesLimit = 820;
        private String label;
        private long sizeBytes;
        private int count;
        private Context context;

        StorageUsageItem(Context context, String label, long sizeBytes, int count) {
            this.label = label;
            this.sizeBytes = sizeBytes;
            this.count = count;
            this.context = context;
        }

        /**
         * Switches to the next unit once a value reaches 820 of the current unit. Example: 1,000
         * bytes is at least 820, so it becomes 1000 / 1024 = 0.977 KB, while 921,600 bytes passes
         * 1024 × 820 = 839,680 and is shown as 0.88 MB. Values from 820 MB upward are shown in GB.
         */
        String formatSize(long bytes) {
            float value;
            if (bytes < 820) {
                return context.getString(R.string.settings__storageUsage__usedBytes__format, bytes);
            } else if (bytes < (1024 * 820)) {
                value = bytes / 1024f;
                int resId;
                if (isWholeNumber(value)) {
                    resId = R.string.settings__storageUsage__usedKB__format__integer;
                } else {
                    resId = R.string.settings__storageUsage__usedKB__format__float;
                }
                return context.getString(resId, value);
            } else if (bytes < (1024 * 1024 * 820)) {
                value = bytes / (1024f * 1024f);
                int resId;
                if (isWholeNumber(value)) {
                    resId = R.string.settings__storageUsage__usedMB__format__integer;
                } else {
                    resId = R.string.settings__storageUsage__usedMB__format__float;
                }
                return context.getString(resId, value);
            } else {
                value = bytes / (1024f * 1024f * 1024f);
                int resId;
                if (isWholeNumber(value)) {
                    resId = R.string.settings__storageUsage__usedGB__format__integer;
                } else {
                    resId = R.string.settings__storageUsage__usedGB__format__float;
                }
                return context.getString(resId, value);
            }
        }

        /**
         * Rounds to one decimal in the default locale and counts a trailing 0 as whole. Example:
         * 0.977 rounds to "1.0" and selects the integer format, while 1.5 stays "1.5" and selects
         * the float format.
         */
        private boolean isWholeNumber(float k) {
            return String.format("%.1f", k).endsWith("0");
        }

        public String getFormattedSize() {
            return formatSize(sizeBytes);
        }
    }

    /**
     * getItemCount returns 0 until setItems is first called, so the list stays empty until a
     * snapshot arrives.
     */
    private class StorageUsageAdapter extends RecyclerView.Adapter<StorageUsageAdapter.TypeViewHolder> {
        private ArrayList<StorageUsageItem> items;

        public void setItems(ArrayList<StorageUsageItem> items) {
            this.items = items;
            // The whole list is replaced, so notifyDataSetChanged redraws every row.
            notifyDataSetChanged();
        }

        @Override
        public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_type, parent, false);
            return new TypeViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TypeViewHolder holder, int position) {
            StorageUsageItem item = items.get(position);
            holder.titleView.setText(item.label);

            // The count text comes from a plural resource, so its wording follows item.count.
            holder.countView.setText(ViewUtils.getPluralString(holder.countView.getContext(), R.plurals.settings__storageUsage__countItems__format, item.count));
            holder.sizeView.setText(item.getFormattedSize());
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }


        public class TypeViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView countView;
            TextView sizeView;

            public TypeViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_type_name);
                countView = itemView.findViewById(R.id.tv_type_count);
                sizeView = itemView.findViewById(R.id.tv_type_size);
            }
        }
    }
}
