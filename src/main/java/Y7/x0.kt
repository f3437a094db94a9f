// Forwards to io.reactivex.rxkotlin.plusAssign (CompositeDisposable += Disposable).
package Y7

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

/** `this += disposable` (io.reactivex.rxkotlin.plusAssign). */
fun CompositeDisposable.x0(disposable: Disposable) {
    this += disposable
}
