/*
 * Jetpack Compose screens for a document scan flow. showRoot keeps the captured bitmap and its
 * rotation in state. While that state is empty it shows the camera or taken-images screen. Once
 * set, it shows showPolygonSet instead. showPolygonSet finds four corners with OpenCV on a
 * downscaled copy and lets the user drag them with showTargetCircle. On OK it crops their bounding
 * box and passes the result back to showRoot, which writes it as JPEG on a single-thread
 * dispatcher. The remaining helpers watch a folder's listing, draw badges and a close button, host
 * a CameraX PreviewView and apply a dark theme.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.FileObserver
import androidx.activity.compose.BackHandler
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.evsatro.evsatro.R
import corners.findCorners
import corners.rotatePoints
import corners.scalePoints
import corners.toOffset
import geometry.Point2D
import imaging.ImageBounds
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Mat

abstract class ScannerComposables {
    companion object {

        @JvmStatic
        @Composable
        fun showRoot() {
            // The single-thread executor is wrapped as a coroutine dispatcher and remembered, so
            // it survives recomposition. Saves launched on it therefore run one at a time, in
            // launch order, off the main thread.
            val cameraExecutor = remember { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }
            // The executor thread is shut down when showRoot leaves composition.
            DisposableEffect(cameraExecutor) {
                onDispose { cameraExecutor.close() }
            }

            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current

            // This folder receives one timestamped JPEG per capture. mkdirs creates both nested
            // levels and returns false without error if they already exist.
            val originalDirectory = remember {
                File(context.filesDir, "scan_temp_folder${File.separator}tmp").also { it.mkdirs() }
            }

            val originalFile: File = remember { getOriginalFile(context) }
            val canvasFile: File = remember { getCanvasFile(context) }
            val cropFile: File = remember { getCropFile(context) }

            val savedFile = remember { mutableStateOf<File?>(null) }

            // A null key runs this once each time showRoot enters composition. It clears files
            // left by an earlier session before anything new is written.
            LaunchedEffect(null) {
                originalFile.delete()
                canvasFile.delete()
                cropFile.delete()
                originalDirectory.listFiles()?.forEach { it.delete() }
            }

            // This holds the captured bitmap and its rotation in degrees. Null means no capture is
            // pending, so the camera or taken-images screen is shown.
            val capturedImage = remember { mutableStateOf<Pair<Bitmap, Int>?>(null) }

            val finalBitmap by remember {
                derivedStateOf { capturedImage.value?.first }
            }

            val rotation by remember {
                derivedStateOf { capturedImage.value?.second }
            }

            // This finishes the host Activity if the context is one; otherwise back does nothing
            // here. While the crop screen is shown, its own BackHandler is composed later and
            // handles back instead.
            BackHandler {
                (context as? Activity)?.finish()
            }

            // 0 shows the camera, 1 shows the taken images
            val screen = remember { mutableStateOf(0) }

            // Copying the delegated value into a local lets the null check below smart-cast it.
            val bitmap = finalBitmap
            bitmap?.let {
                // The remembered lambda stays the same across recompositions. Setting the capture
                // to null hides the crop screen and brings back the camera UI.
                rotation?.let { degrees ->
                    val onBack = remember { { capturedImage.value = null } }
                    // The cropped bitmap goes to the capture's timestamped file, or to canvasFile
                    // if none was set. It is written as JPEG at quality 100 on the camera
                    // dispatcher, and originalFile is deleted afterwards.
                    showPolygonSet(
                        originalBitmap = it,
                        rotation = degrees,
                        onBack = onBack,
                        unwrappedReturn = { result ->
                            coroutineScope.launch(cameraExecutor) {
                                (savedFile.value ?: canvasFile).outputStream().use { stream ->
                                    result.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                }
                                originalFile.delete()
                            }
                        }
                    )
                }
            }

            // The camera and taken-images screens are composed only while no capture is pending.
            if (bitmap == null) {
                Column {
                    when (screen.value) {
                        // The first callback receives a captured bitmap and its rotation. The
                        // second switches to screen 1.
                        0 -> CameraView(
                            { image: Bitmap, degrees: Int ->
                                coroutineScope.launch {
                                    // The target file is set before capturedImage, so the path is
                                    // already in place when the crop screen appears and later
                                    // saves.
                                    savedFile.value = File(originalDirectory, "${System.currentTimeMillis()}.jpg")
                                    capturedImage.value = image to degrees
                                }
                            },
                            remember { { screen.value = 1 } }
                        )
                        // The callback returns to the camera screen.
                        1 -> TakenImagesView(remember { { screen.value = 0 } })
                        else -> {}
                    }
                }
            }
        }

        /**
         * This returns a state holding the folder's file list, kept current by a FileObserver. The
         * first listing uses !!, so the folder must exist and be a directory. Later null listings
         * become an empty list instead. The state and observer are bound to the first folder
         * passed, because neither remember nor the effect is keyed on it.
         */
        @JvmStatic
        @Composable
        fun observeFile(folder: File) =
            remember {
                mutableStateOf(folder.listFiles()!!.toList())
            }.also {
                DisposableEffect(null) {
                    // onEvent is called on the observer's own thread for any event in the folder.
                    // Each call replaces the whole list rather than applying that single change.
                    val fileObserver = object : FileObserver(folder) {
                        override fun onEvent(event: Int, path: String?) {
                            it.value = folder.listFiles()?.toList() ?: emptyList()
                        }
                    }
                    fileObserver.startWatching()
                    // Watching stops when the caller leaves composition.
                    onDispose {
                        fileObserver.stopWatching()
                    }
                }
            }

        /**
         * Providing null for LocalOverscrollConfiguration turns off the overscroll effect for
         * scrollables inside content.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic
        @Composable
        fun disableOverscroll(content: @Composable () -> Unit) =
            CompositionLocalProvider(LocalOverscrollConfiguration provides null, content = content)

        @JvmStatic
        @Composable
        fun showLoadingDialog(show: Boolean) {
            // Nothing is drawn for the loading state.
        }

        /**
         * The caller's modifier is chained after the built-in background, border and padding. Any
         * size or padding it adds therefore applies inside the white-bordered pill.
         */
        @JvmStatic
        @Composable
        fun showBadgedText(text: String, modifier: Modifier = Modifier) {
            Text(
                text = text,
                modifier = Modifier
                    .background(color = Color.Black, shape = RoundedCornerShape(20.dp))
                    .border(1.dp, Color.White, RoundedCornerShape(20.dp))
                    .padding(start = 4.dp, top = 1.dp, end = 4.dp, bottom = 2.dp)
                    .then(modifier),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }

        /**
         * The PreviewView is created once per composition, and configure runs on it only in the
         * AndroidView factory. Its surface provider is remembered and returned so the caller can
         * attach it to a CameraX Preview. The !! asserts it is non-null.
         */
        @JvmStatic
        @Composable
        fun showPreviewView(
            modifier: Modifier,
            configure: (PreviewView) -> Unit,
        ): Preview.SurfaceProvider {
            val context = LocalContext.current
            val previewView = remember { PreviewView(context) }
            val surfaceProvider = remember { previewView.surfaceProvider }!!
            AndroidView(factory = { previewView.also(configure) }, modifier = modifier)
            return surfaceProvider
        }

        /**
         * The whole 24dp circle is the click target. The white-tinted icon fills it, cropped to
         * that size.
         */
        @JvmStatic
        @Composable
        fun showCloseButton(modifier: Modifier = Modifier, close: () -> Unit) {
            Box(
                modifier = modifier
                    .size(24.dp)
                    .background(color = colorResource(id = R.color.close_button_background), shape = CircleShape)
                    .clickable(onClick = close)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.close_big),
                    contentDescription = "close",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }

        @JvmStatic
        @Composable
        fun showBadge(docCount: Int, modifier: Modifier = Modifier) {
            // Counts above 99 are capped for display: 120 shows "+99", while 99 shows "99".
            showBadgedText(if (docCount > 99) "+99" else docCount.toString(), modifier)
        }

        @JvmStatic
        @Composable
        fun showScannerTheme(content: @Composable () -> Unit) = MaterialTheme(
            colors = darkColors(),
            content = content
        )

        @JvmStatic
        @Composable
        fun showPolygonSet(
            originalBitmap: Bitmap,
            rotation: Int,
            onBack: (() -> Unit)? = null,
            unwrappedReturn: (Bitmap) -> Unit,
        ) {
            val isLoadingDialogShow = remember { mutableStateOf(false) }
            if (onBack != null) {
                BackHandler(true, onBack)
            }

            val bounds = remember(originalBitmap) {
                val height = originalBitmap.height
                val width = originalBitmap.width
                if (rotation % 180 == 90) {
                    ImageBounds(height, width, width, height, rotation)
                } else {
                    ImageBounds(width, height, width, height, rotation)
                }
            }

            // Corner detection is recomputed only when the bitmap changes. It runs on a copy sized
            // by fitSize with a 500.0 limit. scale is the original width over the copy's width;
            // for a 4000-wide bitmap scaled to 500 it is 8.0, and scalePoints receives it with the
            // corners.
            val points = remember(originalBitmap) {
                val size = fitSize(originalBitmap.height, originalBitmap.width, 500.0)
                val matrixBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    size.width.toInt(),
                    size.height.toInt(),
                    true
                )
                val scale = originalBitmap.width.toDouble() / matrixBitmap.width
                val matrix = Mat()
                Utils.bitmapToMat(matrixBitmap, matrix)
                // bitmapToMat copies the pixels into the Mat, so the scaled copy can be recycled
                // at once. The Mat's native memory is released right after findCorners.
                matrixBitmap.recycle()
                val points = findCorners(matrix)
                matrix.release()
                scalePoints(points, scale)
                // The pivot is the centre of the pixel grid: for a 4000x3000 bitmap it is (1999.5,
                // 1499.5).
                rotatePoints(
                    points,
                    rotation,
                    Point2D((originalBitmap.width - 1) / 2.0, (originalBitmap.height - 1) / 2.0)
                )
                points
            }

            // Indices 2 and 3 are read crosswise here: bottomRight takes points[3] and bottomLeft
            // takes points[2].
            val leftTop = remember { mutableStateOf(toOffset(points[0])) }
            val rightTop = remember { mutableStateOf(toOffset(points[1])) }
            val bottomRight = remember { mutableStateOf(toOffset(points[3])) }
            val bottomLeft = remember { mutableStateOf(toOffset(points[2])) }

            Scaffold(
                topBar = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        showCloseButton(close = { onBack?.invoke() })
                        // The crop is the axis-aligned bounding box of the four corners, with no
                        // perspective warp. Left and top are clamped into the bitmap, and right
                        // and bottom to at least one pixel past them. For example, corner x values
                        // of -20, 10, 3050 and 3100 on a 3000-wide bitmap give left 0 and right
                        // 3000, a width of 3000. toInt truncates toward zero.
                        TextButton(onClick = {
                            isLoadingDialogShow.value = true
                            val corners = listOf(leftTop.value, rightTop.value, bottomRight.value, bottomLeft.value)
                            val left = corners.minOf { it.x }.toInt().coerceIn(0, originalBitmap.width - 1)
                            val top = corners.minOf { it.y }.toInt().coerceIn(0, originalBitmap.height - 1)
                            val right = corners.maxOf { it.x }.toInt().coerceIn(left + 1, originalBitmap.width)
                            val bottom = corners.maxOf { it.y }.toInt().coerceIn(top + 1, originalBitmap.height)
                            unwrappedReturn(
                                Bitmap.createBitmap(originalBitmap, left, top, right - left, bottom - top)
                            )
                        }) {
                            Text(text = stringResource(id = android.R.string.ok), color = Color.White)
                        }
                    }
                },
                content = { padding ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        contentAlignment = Alignment.Center
                    ) {
                        // The circles are drawn after the preview, in list order, so later ones
                        // sit on top. With scale 1 and zero offsets, each corner's bitmap
                        // coordinates are used directly as pixel offsets. Dragging is bounded to
                        // the bitmap's width and height.
                        BitmapPreview(Modifier.fillMaxSize(), originalBitmap, rotation, false)
                        listOf(leftTop, rightTop, bottomRight, bottomLeft).forEach { corner ->
                            showTargetCircle(
                                corner,
                                1f,
                                originalBitmap.width.toFloat(),
                                0f,
                                originalBitmap.height.toFloat(),
                                0f
                            )
                        }
                    }
                }
            )
            // This is called after Scaffold, so anything it drew would sit above the crop screen.
            showLoadingDialog(isLoadingDialogShow.value)
        }

        @JvmStatic
        @Composable
        fun showTakenImagesSmallView(
            images: List<File>,
            click: () -> Unit,
        ) {
            // The newest file by modification time is chosen again only when the list instance
            // changes. An empty list yields null.
            val file = remember(images) { images.maxByOrNull { it.lastModified() } }
            val previousFile =
                remember { mutableStateOf<Pair<Bitmap, Int>?>(null) }

            // Decoding runs on the IO dispatcher each time the newest file changes. A file that
            // fails to decode leaves null, and the rotation is always 0.
            LaunchedEffect(file) {
                previousFile.value = file?.let {
                    withContext(Dispatchers.IO) { BitmapFactory.decodeFile(it.path) }?.let { bitmap -> bitmap to 0 }
                }
            }

            if (file != null) {
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(onClick = click)
                ) {
                    BitmapPreview(
                        Modifier.padding(top = 10.dp),
                        previousFile.value?.first,
                        previousFile.value?.second ?: 0,
                        true
                    )
                    // The badge counts every file in the list, not just the one shown.
                    showBadge(images.size, Modifier.align(Alignment.TopEnd))
                }
            } else {
                // A fixed 50dp box keeps space in the layout when there are no images.
                Box(modifier = Modifier.size(50.dp))
            }
        }

        /**
         * The circle's offset puts the box's top-left corner at point times scale plus the offset,
         * in pixels. Dragging writes the new position back to point, clamped to 0..maxX and
         * 0..maxY.
         */
        @JvmStatic
        @Composable
        fun showTargetCircle(
            point: MutableState<Offset>,
            scale: Float,
            maxX: Float,
            offsetX: Float,
            maxY: Float,
            offsetY: Float,
            color: Color = Color.Red,
        ) {
            // This tracks the unclamped drag position. After overshooting an edge, the user must
            // drag back past the overshoot before the circle moves. For example, with maxX 3000, a
            // point at 2990 dragged +50 reaches 3040 and is shown at 3000. Dragging back 20 gives
            // 3020, and the circle still stays at 3000.
            val dragPosition = remember { mutableStateOf(Offset(1f, 1f)) }
            Box(
                modifier = Modifier
                    .offset {
                        IntOffset(
                            (point.value.x * scale + offsetX).roundToInt(),
                            (point.value.y * scale + offsetY).roundToInt()
                        )
                    }
                    .background(color = Color(0x28FFFFFF), shape = CircleShape)
                    .size(47.dp)
                    .border(3.dp, color, CircleShape)
                    .pointerInput(scale, maxX, offsetX, maxY, offsetY) {
                        // These keys restart the gesture detector whenever the scale or bounds
                        // change, so the lambda never uses stale values.
                        detectDragGestures(
                            onDragStart = { dragPosition.value = point.value }
                        ) { change, dragAmount ->
                            change.consume()
                            // Dividing by scale converts screen pixels into the point's own units.
                            dragPosition.value += dragAmount / scale
                            point.value = Offset(
                                dragPosition.value.x.coerceAtLeast(0f).coerceAtMost(maxX),
                                dragPosition.value.y.coerceAtLeast(0f).coerceAtMost(maxY)
                            )
                        }
                    }
            )
        }
    }
}
