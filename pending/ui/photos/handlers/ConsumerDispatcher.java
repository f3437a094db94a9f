/*
 * Passes each accepted value to a target chosen by the kind fixed at construction, so one class
 * can serve many call sites. Kinds 0 to 5 call invoke on the stored function with the value
 * directly. Kinds 6 to 11, and every other value through the default branch, hand the function and
 * the value to a static helper in a repository, summary controller, trash operation or album
 * operation class. The instance holds no state beyond its two final fields, so the same dispatcher
 * can be called any number of times.
 */
package ui.photos.handlers;

import ac.c_2;

import com.evsatro.evsatro.ui.photos.search.SearchFragment;
import com.evsatro.evsatro.ui.photos.search.TimelineViewHolder;
import com.evsatro.evsatro.ui.photos.timeline.TimelineBaseFragment;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.repository.LibraryPhotoRepositoryImpl;
import com.evsatro.sdk.photos.features.timeline.summary.TimelineSummaryControllerImpl;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationDeletePhotosKt;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationEmptyKt;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestoreAllKt;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestorePhotosKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumContentKt;

import hc.j_2;

import qc.e_2;

public final class ConsumerDispatcher implements sb.d_2 {
    // Selects which of the targets below receives the accepted value.
    public final int kind;
    /**
     * Target for the accepted value: kinds 0 to 5 call its invoke method, and the later kinds pass
     * it to a helper along with the value.
     */
    public final c_2 function;

    public ConsumerDispatcher(int kind, c_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // The kind never changes after construction, so every call on one instance takes the same
        // branch.
        switch (this.kind) {
            case 0: {
                c_2 function = this.function;
                P7.d_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            }
            case 1: {
                c_2 function = this.function;
                j_2[] properties = SearchFragment.propertyDelegates;
                P7.d_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            }
            case 2: {
                c_2 function = this.function;
                int initialValue = TimelineViewHolder.INITIAL_VALUE;
                P7.d_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            }
            case 3: {
                c_2 function = this.function;
                j_2[] properties = TimelineBaseFragment.propertyDelegates;
                P7.d_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            }
            case 4: {
                c_2 function = this.function;
                e_2 scope = PhotosHelper.scope;
                P7.d_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            }
            case 5: {
                c_2 function = this.function;
                e_2 scope = PhotosHelper.scope;
                P7.d_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            }
            // From here on the function is not invoked in this class; the named static helper gets
            // both the function and the value.
            case 6:
                LibraryPhotoRepositoryImpl.invokeCallback(this.function, obj);
                return;
            case 7:
                TimelineSummaryControllerImpl.invokeSummaryCallback(this.function, obj);
                return;
            case 8:
                OperationDeletePhotosKt.accept(this.function, obj);
                return;
            case 9:
                OperationEmptyKt.accept(this.function, obj);
                return;
            case 10:
                OperationRestoreAllKt.acceptResult(this.function, obj);
                return;
            case 11:
                OperationRestorePhotosKt.acceptResult(this.function, obj);
                return;
            // Catches kind 12 and any value not listed above, including negatives, so an
            // unexpected kind still reaches the album content helper and is not ignored.
            default:
                OperationFetchAlbumContentKt.invokeAlbumContentCallback(this.function, obj);
                return;
        }
    }
}
