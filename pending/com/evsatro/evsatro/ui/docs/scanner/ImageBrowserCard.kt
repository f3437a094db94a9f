/*
 * Shows a horizontal pager of files, sorted by name, where each page builds a processed image off
 * the main thread and shows it with a loading spinner and a close button. Each page runs an effect
 * that makes up to four load attempts, keeps the running job in the shared jobs map under the file
 * name, and removes it when the effect ends. When a file goes missing, or the user closes it, the
 * file and its cache and thumbnail copies are deleted. If the pending directory is then empty,
 * onEmpty is called. Content must be called inside the given ConstraintLayoutScope, because it
 * places topRef below pageRef.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.absoluteValue

internal class ImageBrowserCard(
    private val pagerState: PagerState,
    private val constraintScope: ConstraintLayoutScope,
    private val topRef: ConstrainedLayoutReference,
    private val pageRef: ConstrainedLayoutReference,
    private val filesState: State<List<File>>,
    private val sizeState: MutableState<Int>,
    private val currentPage: MutableState<Int>,
    private val jobs: SnapshotStateMap<String, Job>,
    private val cacheDir: File,
    private val thumbDir: File,
    private val context: Context,
    private val pendingDir: File,
    private val onEmpty: () -> Unit,
    private val loadingState: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        val pagerModifier = with(constraintScope) {
            Modifier.constrainAs(topRef) {
                top.linkTo(pageRef.bottom)
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = pagerModifier,
            contentPadding = PaddingValues(10.dp),
        ) { page ->

            if (page >= filesState.value.sortedBy { it.name }.size) return@HorizontalPager

            val file = filesState.value.sortedBy { it.name }[page]
            val scale = remember { mutableFloatStateOf(1f) }

            Box(
                modifier = Modifier.graphicsLayer {
                    // Shrinks pages that are scrolled away from the center
                    val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                    // For example, half a page away gives a pageOffset of 0.5 and a scale of 0.95.
                    // One page or more away is clamped to 0.9.
                    scale.floatValue = 1f - 0.1f * pageOffset.coerceIn(0f, 1f)
                    scaleX = scale.floatValue
                    scaleY = scale.floatValue
                }
            ) {
                val showLoading = remember { mutableStateOf(true) }
                val resultFile = remember { mutableStateOf<File?>(null) }
                val size = sizeState.value
                val pager = currentPage.value

                // The load restarts whenever the file, the shared size or the current page
                // changes, and the previous run is cancelled.
                LaunchedEffect(file, size, pager) {
                    showLoading.value = true
                    try {
                        // Only a FileNotFoundException leads to another attempt. Any other failure
                        // is logged inside the job, and the loop then ends through break.
                        for (i in 0..3) {
                            try {
                                var notFound: FileNotFoundException? = null
                                val job = launch(Dispatchers.IO) {
                                    // If the file is gone, the job ends with no result and
                                    // resultFile keeps its earlier value.
                                    if (!file.exists()) return@launch
                                    try {
                                        resultFile.value = getOrCreateEffectImageFile(file, context, sizeState.value)
                                    } catch (e: FileNotFoundException) {
                                        AppUtils.logError("ImageBrowser", "getOrCreateEffectImageFile $file", e)
                                        // The exception is stored here because it is caught inside
                                        // the child job and would never reach the retry loop. It
                                        // is rethrown after join.
                                        notFound = e
                                    } catch (th: Throwable) {
                                        AppUtils.logError("ImageBrowser", "getOrCreateEffectImageFile $file", th)
                                    }
                                }
                                // The job is stored under the file name, so whoever holds the map
                                // can see or cancel the running load.
                                jobs[file.name] = job
                                job.join()
                                // Rethrowing hands the failure to the catch below, which decides
                                // whether to retry.
                                notFound?.let { throw it }
                                break
                            } catch (e: FileNotFoundException) {
                                // On the third failed attempt the file and its copies are removed.
                                // The fourth attempt then finds no file and leaves the loop with
                                // no result.
                                if (i == 2) {
                                    file.delete()
                                    File(cacheDir, file.name).delete()
                                    File(thumbDir, file.name).delete()
                                    Toast.makeText(context, context.getString(R.string.remote_error_internal), Toast.LENGTH_SHORT).show()
                                    // The code assumes listFiles() returns non-null.
                                    if (pendingDir.listFiles()!!.isEmpty()) {
                                        onEmpty()
                                    }
                                }
                                // Waits one second before the next attempt.
                                delay(1000)
                            }
                        }
                        // This is reached after success or after all attempts fail, but not when
                        // the effect is cancelled.
                        showLoading.value = false
                    } finally {
                        // This runs on cancellation as well, so the map never keeps a finished job
                        // for this file.
                        jobs.remove(file.name)
                    }
                }

                showPolygonSet(
                    Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp).fillMaxSize(),
                    resultFile.value,
                    loadingState.value or showLoading.value,
                    currentPage.value + sizeState.value,
                )
                // The spinner is drawn over the image while it is still loading or has no result.
                // During a reload, resultFile may still hold the previous image.
                if (resultFile.value == null || showLoading.value) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
                showCloseButton(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 15.dp),
                    onClick = {
                        if (loadingState.value) return@showCloseButton
                        try {
                            file.delete()
                            File(cacheDir, file.name).delete()
                            File(thumbDir, file.name).delete()
                        } catch (e: Exception) {
                        }
                        if (pendingDir.listFiles()!!.isEmpty()) {
                            onEmpty()
                        }
                    }
                )
            }
        }
    }
}
