/*
 * Each method branches on kind to pick one of several small behaviours: reflectively loading a
 * media3 extractor constructor, reporting an SDK level from the application info, or handling Play
 * in-app review tasks. For reviews, a kind 0 handler receives the review-request task and launches
 * the review flow. It then registers a kind 1 handler, which only logs when that flow finishes.
 */
package app.dispatch

import android.content.Context
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.Logger
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.gms.tasks.Task
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import androidx.media3.extractor.Extractor

// One shared implementation for many small callbacks; [kind] selects the behaviour in each method.
class DispatchHandler(val kind: Int) {
    fun noop() { }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class)
    fun loadExtractorConstructor(): Constructor<*>? {
        when (kind) {
            7 -> {
                // Comparing against Boolean.TRUE makes a null result from the static isAvailable
                // call count as unavailable.
                val isFlacExtDeclaredInDynamicBuild = java.lang.Boolean.TRUE ==
                        Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                            .getMethod("isAvailable").invoke(null)
                return if (isFlacExtDeclaredInDynamicBuild)
                       Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                           .asSubclass(Extractor::class.java)
                           .getConstructor(Int::class.javaPrimitiveType)
                       else null
            }
            else -> {
                // Every kind other than 7 takes the MIDI path, which looks up the no-argument
                // constructor; lookup failures propagate as the declared exceptions.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(Extractor::class.java)
                    .getConstructor()
            }
        }
    }

    fun getSdkVersionString(context: Context): String {
        val appInfo = context.getApplicationInfo()
        val defaultVersionString = ""
        when (kind) {
            // Kind 28 reports the target SDK, so a target of 33 gives "33"; other kinds report the
            // minimum SDK, and a null appInfo yields the empty default.
            28 -> return (appInfo?.targetSdkVersion?.toString() ?: defaultVersionString)
            else -> return (appInfo?.minSdkVersion?.toString() ?: defaultVersionString)
        }
    }

    fun onReviewComplete(task: Task<*>) {
        when (kind) {
            0 -> {
                if (task.isSuccessful()) {
                    Logger.info("REVIEW_TAG", "We've got the ReviewInfo object")
                    val reviewInfo = task.getResult() as ReviewInfo
                    // Without a live main activity the review info is dropped and no flow is
                    // launched.
                    val activity = App.instance.mainActivityRef
                    if (activity != null) {
                        // A fresh kind 1 handler routes the flow's completion to the logging
                        // branch below.
                        App.reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(DispatchHandler(1)::onReviewComplete)
                    }
                } else {
                    val reviewException = task.getException()
                    val reviewErrorCode = (reviewException as ReviewException).errorCode
                    Logger.error("REVIEW_TAG", "reviewErrorCode = $reviewErrorCode", null)
                }
            }
            else -> {
                // This runs whenever the launched flow completes.
                Logger.info("REVIEW_TAG", "launchReviewFlow finished")
            }
        }
    }
}
