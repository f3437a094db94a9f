/*
 * Handles two kinds of callbacks for the navigation activity, and the constructor's type chooses
 * which one runs. Method b receives a Uri. For type 0 it keeps write access to a picked location
 * and downloads there every file in the operations map. For any other type it checks whether a
 * file handed to another app was changed, queues it for upload back to its folder, and then clears
 * the stored record. Method a maps a reselected menu item to a tab by its title and passes that
 * tab to the view model.
 */
package com.evsatro.evsatro.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;

import androidx.lifecycle.k_2;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.files.utils.FilesHelper;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.work.Prefs2;
import com.evsatro.sdk.files.data.FileItem;

import ea.w0_2;

import app.ui.events.DocsTab;
import app.ui.events.FamilyTab;
import app.ui.events.FilesTab;
import app.ui.events.MoreTab;
import app.ui.events.PhotosTab;
import app.ui.events.TabItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * One class serves several callers. type is fixed per instance and selects the branch taken in b,
 * and a does not look at it.
 */
public final class NavActivityListener implements f.a_2, b9.g_2 {
    public final int type;
    public final NavActivity activity;

    public NavActivityListener(NavActivity navActivity, int type) {
        this.type = type;
        this.activity = navActivity;
    }

    @Override
    public final void b(Object item) {
        int type = this.type;
        Context context = this.activity;
        // The cast runs before the switch, so item must be a Uri or null for every type, even in
        // the default branch that ignores it.
        Uri uri = (Uri) item;
        switch (type) {
            case 0:
                // A null Uri, such as a dismissed picker, leaves the case without doing anything.
                if (uri != null) {
                    // Flag 2 is Intent.FLAG_GRANT_WRITE_URI_PERMISSION, so write access to the
                    // chosen location lasts beyond this call.
                    context.getContentResolver().takePersistableUriPermission(uri, 2);
                    Collection values = AppHelpers.getOperationsMap().values();
                    Iterable iterable = (Iterable) values;
                    // Only the ids of the queued items are passed on, in the map's value order.
                    ArrayList arrayList = new ArrayList<>(cb.a_2.a0(iterable, 10));
                    for (FileItem fileItem : (Iterable<FileItem>) iterable) {
                        arrayList.add(fileItem.getId());
                    }
                    FilesHelper.downloadFiles(arrayList, uri);
                }
                return;
            default:
                // Re-upload a file opened in another app if it was modified there, then forget it.
                SharedPreferences prefs = Prefs2.prefs;
                String path = prefs.getString("open_with_file_path", null);
                long lastModified = prefs.getLong("open_with_file_mod", 0L);
                String dir = prefs.getString("open_with_file_dir", null);
                // An empty or missing stored path is treated the same as a file that no longer
                // exists.
                File file = (path == null || path.length() == 0) ? null : new File(path);
                if (file == null || !file.exists()) {
                    AppUtils.logError("NavActivity", "Opened file does not exist", null);
                } else if (lastModified != file.lastModified()) {
                    AppUtils.logInfo("NavActivity", "Opened file has changed");
                    Uri fileUri = UiExtensionsKt.getFileUri(file);
                    // Without a content Uri or a target folder, the change is only logged and
                    // nothing is uploaded.
                    if (fileUri != null && dir != null && dir.length() != 0) {
                        AppUtils.logInfo("NavActivity", "Enqueue file to upload");
                        FilesHelper.uploadFiles(dir, P7.d_2.G(fileUri));
                    }
                }
                // The three keys are cleared on every path, including the missing-file one, so a
                // given opened file is checked at most once.
                prefs.edit().putString("open_with_file_path", null).apply();
                prefs.edit().putLong("open_with_file_mod", 0L).apply();
                prefs.edit().putString("open_with_file_dir", null).apply();
                return;
        }
    }

    public final void a(MenuItem item) {
        NavActivity navActivity = this.activity;
        CharSequence title = item.getTitle();
        // The title is compared with four resource strings in turn, giving PhotosTab, FilesTab,
        // DocsTab or FamilyTab on the first match. Any other title falls back to MoreTab.
        TabItem tabItem = P7.d_2.d(title, navActivity.getString(2132017322)) ? PhotosTab.INSTANCE : P7.d_2.d(title, navActivity.getString(2132018236)) ? FilesTab.INSTANCE : P7.d_2.d(title, navActivity.getString(2132017318)) ? DocsTab.INSTANCE : P7.d_2.d(title, navActivity.getString(2132017319)) ? FamilyTab.INSTANCE : MoreTab.INSTANCE;
        NavActivityVM viewModel = navActivity.getViewModel();
        // The tab is handed to the view model's postReselectedTab coroutine body, so this menu
        // callback returns without waiting for it.
        w0_2.x(k_2.i(viewModel), null, null, new NavActivityVM$postReselectedTab$1(viewModel, tabItem, null), 3);
    }
}
