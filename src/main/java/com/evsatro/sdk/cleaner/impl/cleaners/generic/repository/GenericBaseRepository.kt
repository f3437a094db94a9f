/*
 * Filters and deletes trash items as cold flows. fetch passes on each item from a source flow that
 * the filter accepts, and it logs a cancellation before rethrowing it. delete works through a list
 * in order and checks whether each path exists. It then calls the supplied delete function and
 * folds the outcome into a DeleteParam. That maps to a DeleteStatus, and one DeleteResultDto is
 * emitted per item.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.generic.repository

import com.evsatro.sdk.cleaner.data.TrashFileItem
import com.evsatro.sdk.cleaner.impl.data.DeleteResultDto
import com.evsatro.sdk.cleaner.impl.data.DeleteStatus
import com.evsatro.sdk.cleaner.impl.utils.toDeleted
import com.evsatro.sdk.core.logger.LoggerWrapper
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield

internal open class GenericBaseRepository(
    internal val filter: (source: TrashFileItem) -> Boolean,
    internal val logger: LoggerWrapper,
    internal val tag: String
) {

    /**
     * A non-null throwable gives ERROR and null gives UNKNOWN; result reads this only when error
     * is set, so that path always yields ERROR.
     */
    private val Throwable?.deleteStatus: DeleteStatus
        get() = this?.let { DeleteStatus.ERROR } ?: DeleteStatus.UNKNOWN

    /**
     * Yields a function that builds the item's DeleteResultDto through toDeleted, with this status
     * in scope as receiver.
     */
    private val DeleteStatus.intoResultDto: (source: TrashFileItem) -> DeleteResultDto
        get() = { source: TrashFileItem -> toDeleted(source) }

    /**
     * Order matters: an error wins over the flags, existed and deleted gives SUCCESS, and a
     * missing file gives NOT_EXIST even if the delete function returned true. A file that existed
     * but was not deleted falls to UNKNOWN.
     */
    private val DeleteParam.result: DeleteStatus
        get() = when {
            isErroneous -> error.deleteStatus
            isExisted && isDeleted -> DeleteStatus.SUCCESS
            !isExisted -> DeleteStatus.NOT_EXIST
            else -> DeleteStatus.UNKNOWN
        }

    private data class DeleteParam(
        val item: TrashFileItem,
        val isExisted: Boolean,
        val isDeleted: Boolean,
        val error: Throwable?
    ) {
        val isErroneous: Boolean
            get() = error != null

        override fun toString(): String {
            return buildString {
                append("Is Existed - ")
                append(isExisted)
                append(". Is Deleted - ")
                append(isDeleted)
                append(". Erroneous - ")
                append(isErroneous)
                append(". Item - ")
                append(item)
            }
        }
    }

    suspend fun fetch(fetchSource: Flow<TrashFileItem>) = flow {
        logger.logV(tag, "Start fetch")

        // Rejected items are dropped silently, and an accepted item is logged only after
        // downstream has received it.
        val process = fetchSource.onEach { item: TrashFileItem ->
            if (filter(item)) {
                emit(item)
                val uri = item.uri
                val size = item.size
                val path = item.path
                val name = item.name
                logger.logV(tag, "Item from downloads media store:\n\turi - $uri\n\tsize - $size\n\tpath - '$path'\n\tname - $name")
            }
        }

        try {
            process.collect()
        } catch (ce: CancellationException) {
            logger.logW(tag, "Fetch process cancelled!")
            throw ce
        } finally {
            logger.logV(tag, "End fetch")
        }
    }

    suspend fun delete(
        list: List<TrashFileItem>,
        deleteTrashItem: (TrashFileItem) -> Boolean
    ) = flow {
        // Items go in list order with one DTO each; yield lets a cancelled collector stop between
        // items, and an empty list emits nothing.
        list.onEach { item: TrashFileItem ->
            yield()
            // Existence is checked before the removal attempt
            val isExisted = File(item.path).exists()
            // An exception from deleteTrashItem is caught and logged, then recorded with isDeleted
            // false, so one failing item does not stop the rest.
            val data = runCatching {
                DeleteParam(
                    item = item,
                    isExisted = isExisted,
                    isDeleted = deleteTrashItem(item),
                    error = null
                )

            }.getOrElse {
                logger.logE(tag, "Catch exception during removal item - $item!", it)

                DeleteParam(
                    item = item,
                    isExisted = isExisted,
                    isDeleted = false,
                    error = it
                )
            }

            val status = data.result
            status.intoResultDto(data.item).also { dto: DeleteResultDto ->
                emit(dto)
                logger.logV(tag, "Element deletion result. Status $status. $data")
            }
        }
    }
}
