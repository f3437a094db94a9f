/*
 * Builds the scanner image browser inside a ConstraintLayout scope. It places a pager area and a
 * bottom bar pinned to the parent's bottom, and both share the two refs from createRefs. The bar
 * shows a 1-based page counter and three icon buttons whose click handlers are the Reveal, Upload
 * and Recycle action objects. Those actions check readFlag() on loadingState and do nothing while
 * it returns true. The upload action sets that flag before launching, and its job clears it.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Every field is passed straight through to the page composable or to an action and none is
 * changed here, so what each state means is decided by the caller, which builds a new instance on
 * each recomposition.
 */
class ImageBrowserContent(
	private val constraintState: ConstraintLayoutScope,
	private val pagerState: PagerState,
	private val itemsState: State<List<File>>,
	private val selectedState: MutableState<Boolean>,
	private val countState: MutableState<Int>,
	private val pendingMap: Map<String, Job>,
	private val cacheFile: File,
	private val targetDir: File,
	private val context: Context,
	private val folder: File,
	private val onDone: () -> Unit,
	private val loadingState: MutableState<Boolean>,
	private val busyState: MutableState<Boolean>,
	private val sourceFile: File?,
	private val scope: CoroutineScope,
	private val checkedState: State<Int>,
) {
	@Composable
	operator fun invoke() {
		with(constraintState) {
			// barRef is handed to the page composable and also anchors the Column below, so both
			// work with the same bar reference.
			val (pagerRef, barRef) = createRefs()
			ScannerContainer {
				ImageBrowserPageComposable(
					pagerState,
					constraintState,
					pagerRef,
					barRef,
					itemsState,
					selectedState,
					countState,
					pendingMap,
					cacheFile,
					targetDir,
					context,
					folder,
					onDone,
					loadingState
				)
			}
			// Bottom bar: page counter and the action buttons
			Column(
				modifier = Modifier
					.constrainAs(barRef) { bottom.linkTo(parent.bottom) }
					.fillMaxWidth()
			) {
				Row(
					modifier = Modifier.padding(bottom = 10.dp).fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceEvenly,
					verticalAlignment = Alignment.CenterVertically
				) {
					// With currentPage 0 and five files the string is formatted with 1 and 5; an
					// empty list still gives 1 and 0.
					Text(
						text = context.getString(2132017235, pagerState.currentPage + 1, itemsState.value.size),
						modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp)
					)
				}
				Row(
					modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.primary),
					horizontalArrangement = Arrangement.SpaceEvenly,
					verticalAlignment = Alignment.CenterVertically
				) {
					// remember without keys builds this action once and keeps the first
					// loadingState and busyState it saw; by argument order it reads loadingState
					// and sets busyState.
					IconButton(onClick = remember { ImageBrowserRevealAction(loadingState, busyState) }) {
						Icon(Icons.Filled.Edit, contentDescription = null)
					}
					IconButton(
						onClick = ImageBrowserUploadAction(
							sourceFile,
							scope,
							loadingState,
							pendingMap,
							targetDir,
							countState
						)
					) {
						Icon(Icons.Filled.Refresh, contentDescription = null)
					}
					// By constructor order the action receives targetDir as its file, checkedState
					// as its count and itemsState as its list.
					IconButton(
						onClick = ImageBrowserRecycleAction(
							context,
							loadingState,
							targetDir,
							onDone,
							checkedState,
							itemsState
						)
					) {
						Icon(Icons.Filled.Delete, contentDescription = null)
					}
				}
			}
		}
	}
}
