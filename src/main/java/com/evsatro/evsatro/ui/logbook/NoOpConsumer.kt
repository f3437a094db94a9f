/*
 * Consumer that ignores each Unit it receives, for streams subscribed only for side effects.
 */
package com.evsatro.evsatro.ui.logbook

import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Unit> {
    override fun accept(t: Unit) {
    }
}
