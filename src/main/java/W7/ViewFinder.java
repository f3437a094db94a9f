// Forwards to androidx.paging.PagingDataTransforms.
package W7;

import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class ViewFinder {

    private ViewFinder() {
    }

    /** PagingDataTransforms.map(pagingData, executor, transform). */
    public static <T, R> PagingData<R> mapPagingData(PagingData<T> pagingData, Executor executor,
            Function1<? super T, ? extends R> transform) {
        return PagingDataTransforms.map(pagingData, executor, transform);
    }
}
