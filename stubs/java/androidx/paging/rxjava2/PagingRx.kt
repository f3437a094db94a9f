// Replacement for androidx.paging:paging-rxjava2 (not served by the registries this build reaches):
// the Pager.observable extension, built on the Pager's flow through kotlinx-coroutines-rx2.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.Observable
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asObservable

/**
 * A stream of PagingData that keeps only the latest generation while a subscriber is busy, like the
 * library's own Pager.observable.
 */
val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = flow.conflate().asObservable()
