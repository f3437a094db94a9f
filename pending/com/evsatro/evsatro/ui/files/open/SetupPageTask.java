/*
 * Bundles a FilesMediaFragment, a page index and an A_2 value into one Runnable, whose run hands
 * all three, unchanged, to FilesMediaFragment$setupPage$1.a.
 */
package com.evsatro.evsatro.ui.files.open;

import lc.A_2;

public final class SetupPageTask implements Runnable {
    public final FilesMediaFragment fragment;
    public final int pageIndex;

    public final A_2 callback;

    public SetupPageTask(FilesMediaFragment filesMediaFragment, int pageIndex, A_2 scope) {
        this.fragment = filesMediaFragment;
        this.pageIndex = pageIndex;
        this.callback = scope;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FilesMediaFragment$setupPage$1.a(this.fragment, this.pageIndex, this.callback);
    }
}
