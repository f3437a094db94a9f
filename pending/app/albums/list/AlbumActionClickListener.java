/*
 * Routes a click on a person-album screen to one of four fragment actions, chosen by the integer
 * code fixed at construction, so one listener class can serve several buttons.
 */
package app.albums.list;

import android.view.View;

import albumops.AlbumOperation;

import checks.NullChecks;

import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.albums.persons.PersonAlbumFragment;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

public final class AlbumActionClickListener implements View.OnClickListener {

    /** Selects which of the fragment's click actions this listener runs. */
    public final int action;
    public final PersonAlbumFragment fragment;

    public AlbumActionClickListener(PersonAlbumFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PersonAlbumFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // Code 0 leaves selection mode and navigates up, then resets the root view model's
                // selection count to 0 after navigating.
                fragment.getRootVM().setSelectionMode(false);
                fragment.navigateUp();
                fragment.getRootVM().selectionCount = 0;
                return;
            case 1:
                PhotosRootVM vm = fragment.getRootVM();
                AlbumItem album = fragment.album;
                // Code 1 passes the fragment's album to checkNotNull before any operation is built
                // from it.
                NullChecks.checkNotNull(album);
                vm.startAlbumOperation(new AlbumOperation(album, 40, 1));
                return;
            case 2:
                PhotosOpBaseFragment.showAlbumActions(fragment, fragment.album, false, 5);
                return;
            default:
                // Any code other than 0, 1 or 2 navigates to a fixed destination id with no
                // arguments.
                fragment.navigate(2131362597, null);
                return;
        }
    }
}
