/*
 * Wraps one callback together with a numeric kind so that one object can serve both as an Rx
 * mapping function and as an Rx predicate. The kind is fixed at construction and picks which
 * static helper receives the callback and the incoming value. apply and test each switch on it
 * separately. Kinds 0 and 1 run the callback through BundleHelper.invokeChecked and cast the
 * result. The other listed kinds hand the callback to a mapper in the sharing, timeline, copy or
 * album repository classes.
 */
package app.photos.search;

import callbacks.Callback1;

import helpers.BundleHelper;

import rxfunctions.RxFunction;
import rxfunctions.RxPredicate;

import com.evsatro.sdk.photos.features.share.SharedLinksImpl;
import com.evsatro.sdk.photos.features.timeline.TimelineImpl;
import com.evsatro.sdk.photos.features.timeline.operations.OperationCopyToAnotherCloudKt;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepositoryImpl;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepositoryImpl;
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrashImpl;
import com.evsatro.sdk.photos.features.timeline.util.FetchPhotosByBackendIdsOnSub;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepositoryImpl;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepositoryImpl;

public final class DelegatingFunction
implements RxFunction,
RxPredicate {
    /**
     * Selects the branch in apply and test; it never changes after construction, so one instance
     * always takes the same branch.
     */
    public final int kind;
    /**
     * The wrapped callback, passed unchanged as the first argument to whichever helper the kind
     * selects.
     */
    public final Callback1 function;

    public DelegatingFunction(int n, Callback1 function) {
        this.kind = n;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // Any kind without its own case falls to the default, which calls applyGetPhotosByLinks;
        // this includes 1, negative values and anything above 27.
        switch (this.kind) {
            case 0: {
                // The callback's result is cast to String, so a result of another type throws
                // ClassCastException here; the incoming value is passed twice, under the labels
                // shown.
                return (String) BundleHelper.invokeChecked("$tmp0", this.function, "p0", object, object);
            }
            case 2: {
                return SharedLinksImpl.mapCollaboratorList(this.function, object);
            }
            case 3: {
                return SharedLinksImpl.mapSharedLinkItemList(this.function, object);
            }
            case 4: {
                // Kinds 4 to 6 and 24 route to timeline and trash mappers; the kind alone decides
                // which one runs, not the type of the value.
                return TimelineImpl.applyBackendStatusMap(this.function, object);
            }
            case 5: {
                return TimelineImpl.applyLocalStatusMap(this.function, object);
            }
            case 6: {
                return TimelineImpl.mapPhotoContent(this.function, object);
            }
            case 7: {
                return OperationCopyToAnotherCloudKt.mapFamilyOperationResult(this.function, object);
            }
            case 8: {
                return OperationCopyToAnotherCloudKt.mapFamilyUploadResult(this.function, object);
            }
            case 9: {
                return OperationCopyToAnotherCloudKt.mapPersonalOperationResult(this.function, object);
            }
            case 10: {
                return OperationCopyToAnotherCloudKt.mapPersonalUrls(this.function, object);
            }
            case 11: {
                // Kinds 11 to 19 all go to TimelineDatabaseRepositoryImpl, 20 to 23 go to the
                // network repository, and 26 and 27 go to the album paging transforms.
                return TimelineDatabaseRepositoryImpl.applyMonthlySections(this.function, object);
            }
            case 12: {
                return TimelineDatabaseRepositoryImpl.applyTrashMonthlySections(this.function, object);
            }
            case 13: {
                return TimelineDatabaseRepositoryImpl.applyTimelinePagingSource(this.function, object);
            }
            case 14: {
                return TimelineDatabaseRepositoryImpl.applySectionPhotos(this.function, object);
            }
            case 15: {
                return TimelineDatabaseRepositoryImpl.applyTrashSectionPhotos(this.function, object);
            }
            case 16: {
                return TimelineDatabaseRepositoryImpl.applyFilteredPagingSource(this.function, object);
            }
            case 17: {
                return TimelineDatabaseRepositoryImpl.applyGetPhotoByIdMapper(this.function, object);
            }
            case 18: {
                return TimelineDatabaseRepositoryImpl.applyFilteredSectionPhotos(this.function, object);
            }
            case 19: {
                return TimelineDatabaseRepositoryImpl.applyTrashPagingSource(this.function, object);
            }
            case 20: {
                return TimelineNetworkRepositoryImpl.applyReadPhotoItems(this.function, object);
            }
            case 21: {
                return TimelineNetworkRepositoryImpl.applyEditPhotos(this.function, object);
            }
            case 22: {
                return TimelineNetworkRepositoryImpl.applyFetchUpdates(this.function, object);
            }
            case 23: {
                return TimelineNetworkRepositoryImpl.applyExecuteGlobalOperation(this.function, object);
            }
            case 24: {
                return TimelineTrashImpl.mapPhotoContent(this.function, object);
            }
            case 25: {
                return FetchPhotosByBackendIdsOnSub.applyMapper(this.function, object);
            }
            case 26: {
                return AlbumsDatabaseRepositoryImpl.applyAlbumContentPagingTransform(this.function, object);
            }
            case 27: {
                return AlbumsDatabaseRepositoryImpl.applyAlbumsPagingTransform(this.function, object);
            }
            default: {
                return AlbumsNetworkRepositoryImpl.applyGetPhotosByLinks(this.function, object);
            }
        }
    }

    @Override
    public final boolean test(Object object) {
        // test has only two branches: kind 1 casts the callback's result to Boolean, and every
        // other kind calls AlbumsNetworkRepositoryImpl.applyEditPhotos.
        switch (this.kind) {
            case 1: {
                // A null result throws NullPointerException when the Boolean is unboxed to the
                // primitive return type, and a non-Boolean result throws ClassCastException.
                return (Boolean) BundleHelper.invokeChecked("$tmp0", this.function, "p0", object, object);
            }
            default: {
                return AlbumsNetworkRepositoryImpl.applyEditPhotos(this.function, object);
            }
        }
    }
}
