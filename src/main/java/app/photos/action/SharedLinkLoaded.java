package app.photos.action;

import com.evsatro.sdk.photos.features.share.SharedLinks;

import P7.d_2;

public final class SharedLinkLoaded extends PhotosBlockingOperation {
    public final String linkId;
    public final SharedLinks share;

    public SharedLinkLoaded(SharedLinks share, String linkId) {
        // Only share goes through d_2.l; linkId is stored as given.
        d_2.l("share", share);
        this.share = share;
        this.linkId = linkId;
    }

}
