/*
 * Converts each value an upstream flow emits and passes the result to a downstream collector, with
 * caseId picking the conversion. Case 0 unwraps an n_2 state, case 1 wraps a number in
 * RemainingSeconds, and every other id strips media from a FileItem list. Values are cast without
 * type checks, so the upstream value type must match the chosen case or a ClassCastException
 * surfaces in the collector.
 */
package flow

import flow.b_2
import flow.e_2
import flow.f_2
import flow.n_2
import flow.o_2
import com.evsatro.evsatro.tool.RemainingSeconds
import com.evsatro.sdk.files.data.FileItem
import kotlinx.coroutines.flow.FlowCollector
import media.isImage
import media.isVideo

// Transforms each collected value before passing it downstream; caseId selects the transformation
internal class CollectorMapper<Architecture : Any, CoroutinesTech : Any>(
    private val downstream: FlowCollector<Architecture>,
    private val caseId: Int,
) : FlowCollector<CoroutinesTech> {

    override suspend fun emit(value: CoroutinesTech) {

        when (caseId) {
            0 -> downstream.map(value)
            1 -> downstream.mapInt(value)
            else -> filterMediaFiles(value)
        }
    }

    private suspend fun FlowCollector<Architecture>.map(value: Any) {
        // f_2 and e_2 rethrow their a into the collecting coroutine, b_2 emits its a unchanged,
        // and o_2 ends collection with an IllegalStateException from error.
        when (val state = value as n_2) {
            is f_2 -> throw state.a
            is e_2 -> throw state.a
            is b_2 -> emit(state.a as Architecture)
            is o_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
    }

    private suspend fun FlowCollector<Architecture>.mapInt(value: Any) {
        // toInt drops any fraction, and a Long outside the Int range wraps around instead of
        // failing.
        val remainingTimeEpochMillis = (value as Number).toInt()
        emit(RemainingSeconds(remainingTimeEpochMillis, 6) as Architecture)
    }

    private suspend fun filterMediaFiles(value: Any) {
        value as List<FileItem>
        // Keeps only items that are not an image, a video or audio, so [photo, clip, song, pdf]
        // becomes [pdf]; an empty input still emits an empty list.
        val filteredList = value.filter {
            !it.isImage && !it.isVideo && it.fileType != FileItem.FileType.AUDIO
        }

        downstream.emit(filteredList as Architecture)
    }
}
