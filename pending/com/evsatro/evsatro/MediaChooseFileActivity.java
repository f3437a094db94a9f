/*
 * Starts the shared media chooser in file-only mode and passes each chosen item to chooseItem with
 * a callback bound to this activity and that item.
 */
package com.evsatro.evsatro;

import android.os.Bundle;

import com.evsatro.evsatro.util.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class MediaChooseFileActivity extends MediaChooseActivity {
    private ArrayList<File> selectedFiles = null;
    private String currentPath = null;

    @Override
    public void onCreate(final Bundle bundle) {
        super.init(bundle, SelectionMode.FileOnly);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!checkPermissions()) {
        }
    }

    @Override
    protected boolean onItemChosen(final MediaItem item) {
        // The item goes to chooseItem together with its own callback, and this method then returns
        // false.
        chooseItem(item, new ItemChooseCallback(this, item), true);
        return false;
    }

}
