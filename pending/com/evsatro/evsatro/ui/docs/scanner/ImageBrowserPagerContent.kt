/*
 * Wraps the scanner browser in a full-screen black ConstraintLayout and builds ImageBrowserContent
 * inside the layout's content lambda. It passes that lambda's scope as constraintState, so
 * createRefs and constrainAs in the content resolve against this layout. Every value is forwarded
 * unchanged except dismissState, which becomes busyState. That is the flag the edit button's
 * reveal action sets to true.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import java.io.File
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ImageBrowserPagerContent(
	private val pagerState: PagerState,
	private val itemsState: State<List<File>>,
	private val selectedState: MutableState<Boolean>,
	private val countState: MutableState<Int>,
	private val pendingMap: Map<String, Job>,
	private val cacheFile: File,
	private val targetDir: File,
	private val context: Context,
	private val folder: File,
	private val onDone: (() -> Unit),
	private val loadingState: MutableState<Boolean>,
	private val dismissState: MutableState<Boolean>,
	private val sourceFile: File?,
	private val scope: CoroutineScope,
	private val checkedState: State<Int>,
) {
	@Composable
	operator fun invoke(paddingValues: PaddingValues) {
		val modifier: Modifier = Modifier.fillMaxSize().background(Color.Black)
		ConstraintLayout(modifier = modifier) {
			// A new ImageBrowserContent is built and invoked on every recomposition of this
			// lambda; it holds only references, so nothing is lost between rebuilds.
			ImageBrowserContent(
				constraintState = this,
				pagerState = pagerState,
				itemsState = itemsState,
				selectedState = selectedState,
				countState = countState,
				pendingMap = pendingMap,
				cacheFile = cacheFile,
				targetDir = targetDir,
				context = context,
				folder = folder,
				onDone = onDone,
				loadingState = loadingState,
				busyState = dismissState,
				sourceFile = sourceFile,
				scope = scope,
				checkedState = checkedState
			).invoke()
		}
	}
}
