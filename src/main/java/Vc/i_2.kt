// Forwards to retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory: i_2.a() = create(), i_2(scheduler) = createWithScheduler(scheduler).
package Vc

import io.reactivex.Scheduler
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object i_2 {
    @JvmStatic
    fun a(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
}

fun i_2(scheduler: Scheduler): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler)
