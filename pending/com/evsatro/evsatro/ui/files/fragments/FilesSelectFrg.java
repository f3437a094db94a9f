/*
 * Concrete file-selection fragment. After its content view is created, it hides the host's
 * progress bar. This happens only when both the host and its progress controller exist.
 */
package com.evsatro.evsatro.ui.files.fragments;

import android.os.Bundle;
import android.view.View;

import com.evsatro.evsatro.ui.files.controller.FilesActionHost;
import com.evsatro.evsatro.ui.utils.ProgressBarController;

import java.util.HashMap;

import kotlin.e.b.k;

public final class FilesSelectFrg extends BaseFilesSelectFrg {
    private HashMap viewCache;

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void onContentViewCreated(View view, Bundle bundle) {
        k.d(view, "view");
        super.onContentViewCreated(view, bundle);
        FilesActionHost adapter = getAdapter();
        // Either the host or its controller may be missing, and in both cases nothing is hidden.
        ProgressBarController progressController = adapter != null ? adapter.getProgressController() : null;
        if (progressController != null) {
            progressController.setVisible(false);
        }
    }

    @Override
    public void o() {
        super.o();
        clearCachedViews();
    }
}
