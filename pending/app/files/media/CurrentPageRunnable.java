/*
 * Deferred page work for a FilesMediaFragment that picks its action by id and reads the pager's
 * current item when it runs, not when it is created.
 */
package app.files.media;

import app.reflect.KProperty;

import com.evsatro.evsatro.ui.files.open.FilesMediaFragment;

public final class CurrentPageRunnable implements Runnable {
    public final FilesMediaFragment fr;
    public final int id;

    public CurrentPageRunnable(FilesMediaFragment filesMediaFragment, int id) {
        this.id = id;
        this.fr = filesMediaFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FilesMediaFragment filesMediaFragment = this.fr;
        switch (this.id) {
            // Id 0 re-sends the current page to the fragment's page listener; any other id runs
            // setupPage for that page instead.
            case 0:
                filesMediaFragment.pageChangeListener.onPageSelected(filesMediaFragment.getViewBinding().viewPager.getCurrentItem());
                return;
            default:
                KProperty[] delegatedProperties = FilesMediaFragment.delegatedProperties;
                FilesMediaFragment.setupPage(filesMediaFragment, filesMediaFragment.getViewBinding().viewPager.getCurrentItem());
                return;
        }
    }
}
