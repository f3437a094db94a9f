/*
 * Routes a dialog button press to the preview fragment's photos view model. Action 0 calls
 * addAllToAlbum with the id of the fragment's album item, action 1 calls addAllToTimeline, and any
 * other action does nothing. The which argument is ignored, so which button was pressed does not
 * matter.
 */
package app.ui.events;

import android.content.DialogInterface;

import app.photos.preview.PreviewFragmentHolder;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

public final class PhotoActionClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final PreviewFragmentHolder holder;

    public PhotoActionClickListener(PreviewFragmentHolder holder, int action) {
        this.action = action;
        this.holder = holder;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                PreviewFragmentHolder holder = this.holder;
                // A null holder turns the click into a no-op for both actions.
                if (holder != null) {
                    PreviewFragment fragment = holder.fragment;
                    PhotosRootVM vm = fragment.getPhotosViewModel();
                    AlbumItem albumItem = fragment.albumItem;
                    vm.addAllToAlbum(albumItem.getId());
                }
                return;
            case 1:
                holder = this.holder;
                if (holder != null)
                    holder.fragment.getPhotosViewModel().addAllToTimeline();
                return;
            default:
                return;
        }
    }
}
