package app.photos.action;

import com.evsatro.sdk.photos.features.share.SharedLinks;

import kotlin.jvm.internal.Intrinsics;

public final class SharedLinkLoaded extends PhotosBlockingOperation {
    public final String linkId;
    public final SharedLinks share;

    public SharedLinkLoaded(SharedLinks share, String linkId) {
        // Only share goes through Intrinsics.checkNotNullParameter; linkId is stored as given.
        Intrinsics.checkNotNullParameter(share, "share");
        this.share = share;
        this.linkId = linkId;
    }

}
