package com.evsatro.evsatro.ui.files.open;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs FilesMediaFragment$setupPage$1.a for one page as a Runnable. It holds the fragment until it
 * runs.
 */
public final class SetupPageTask implements Runnable {
    public final FilesMediaFragment fragment;
    public final int pageIndex;

    public final CoroutineScope callback;

    public SetupPageTask(FilesMediaFragment filesMediaFragment, int pageIndex, CoroutineScope scope) {
        this.fragment = filesMediaFragment;
        this.pageIndex = pageIndex;
        this.callback = scope;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FilesMediaFragment$setupPage$1.a(this.fragment, this.pageIndex, this.callback);
    }
}
