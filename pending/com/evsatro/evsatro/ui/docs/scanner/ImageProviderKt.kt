/*
 * Binds a camera to a visibility-aware lifecycle owner from Compose, and draws bitmaps, given
 * directly or decoded from a file, as the background drawable of a plain Android View.
 * ImageAnalyser resolves the camera provider off the main thread, attaches the frame callback,
 * then binds the use cases and keeps the returned Camera in state. Both MyImage overloads pass
 * their changing inputs to a drawable created once, through State objects, and call invalidateSelf
 * when those inputs change. drawBitmapToCanvas clears and rotates the canvas, downscales large
 * bitmaps, and draws the result centered at a fitting scale.
 */
package com.evsatro.evsatro.ui.docs.scanner

import B.F_2
import B.O_2
import B.b0_2
import S0.B_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import imaging.CustomImageOwner
import imaging.FileImageDrawable
import imaging.ImageInfo
import imaging.MyCustomDrawable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.withContext
import l1.j_2

@Composable
fun ImageAnalyser(
    isVisible: Boolean = true,
    analyzer: F_2? = null,
    useCases: O_2? = null,
    autoStop: Boolean = false,
    lensFacing: b0_2? = null,
    cameraSelector: CameraSelector = remember {
        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
    },
    onImageReady: ((ImageProxy) -> Unit)? = null
) {
    val context = LocalContext.current
    // getInstance returns a future; remembering it keeps one future across recompositions, and it
    // is resolved only inside the effect below.
    val cameraProviderFuture =
        remember {
            ProcessCameraProvider.getInstance(context)
        }
    // Lifecycle owner for the camera that follows the composition's owner and isVisible
    val lifecycleOwner = LocalLifecycleOwner.current
    // Built once with the first lifecycleOwner and isVisible; later visibility changes reach it
    // only through setVisible.
    val customImageOwner = remember {
        CustomImageOwner(lifecycleOwner, isVisible)
    }
    LaunchedEffect(isVisible) {
        customImageOwner.setVisible(isVisible)
    }
    // A null key runs this once, so destroy is called a single time when ImageAnalyser leaves the
    // composition.
    DisposableEffect(null) {
        onDispose {
            customImageOwner.destroy()
        }
    }
    // Analyzer callbacks run on the Default dispatcher's thread pool, not the main thread.
    val cameraExecutor = remember { Dispatchers.Default.asExecutor() }
    val camera = remember {
        mutableStateOf<Camera?>(null)
    }
    // The torch can only be switched on cameras that have a flash unit
    if (camera.value?.cameraInfo?.hasFlashUnit() == true) {
        camera.value?.cameraControl?.enableTorch(autoStop)
    }
    // Runs once; get() blocks, so the future is awaited on Dispatchers.IO. Each frame goes to
    // onImageReady, which then must close it; without a callback it is closed at once, because
    // ImageAnalysis delivers no further frames until each one is closed.
    LaunchedEffect(null) {
        val cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        (analyzer as? ImageAnalysis)?.setAnalyzer(cameraExecutor) { image ->
            if (onImageReady != null) onImageReady(image) else image.close()
        }
        // Null arguments are dropped and only UseCase instances are kept. Writing camera.value
        // triggers recomposition, which runs the flash check above.
        camera.value = cameraProvider.bindToLifecycle(
            customImageOwner,
            cameraSelector,
            *listOfNotNull(analyzer, useCases, lensFacing).filterIsInstance<UseCase>().toTypedArray()
        )
    }
}

@Composable
fun MyImage(
    modifier: Modifier = Modifier,
    bitmap: Bitmap,
    rotation: Int = 0,
    flip: Boolean = false
) {
    val context = LocalContext.current

    // The drawable is created once, and it reads the newest values through these State wrappers
    // instead of being rebuilt.
    val bitmap_ = rememberUpdatedState(bitmap)
    val rotation_ = rememberUpdatedState(rotation)
    val flip_ = rememberUpdatedState(flip)

    val drawable = remember {
        MyCustomDrawable(context, bitmap_, rotation_, flip_)
    }

    AndroidView(factory = {
        View(it).apply {
            background = drawable
        }
    }, modifier = modifier)

    // A new bitmap, rotation or flip restarts this effect, which asks the drawable to redraw.
    LaunchedEffect(bitmap_.value, rotation_.value, flip_.value) {
        drawable.invalidateSelf()
    }
}

/**
 * Shared by every drawBitmapToCanvas call.
 */
val clearPaint = Paint().apply {
    color = Color.TRANSPARENT
}

fun drawBitmapToCanvas(
    canvas: Canvas,
    view: View,
    bitmap: Bitmap,
    rotation: Int,
    isFiltering: Boolean
) {
    canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), clearPaint)
    // The canvas turns about its center, so the unrotated dst rect below is drawn rotated about
    // that same center.
    canvas.rotate(
        rotation.toFloat(), canvas.width / 2f, canvas.height / 2f
    )
    // Bitmaps under the 3000 threshold are drawn unchanged. Larger ones are scaled with
    // ScanHelper.getScaledSize, using the canvas's longer side, into a copy that is recycled at
    // the end.
    val bitmapFixed = if (bitmap.width < 3000 && bitmap.height <= 3000) {
        bitmap
    } else {
        val size = ScanHelper.getScaledSize(
            bitmap.height,
            bitmap.width,
            if (canvas.width > canvas.height) {
                canvas.width
            } else {
                canvas.height
            }
        )
        val bm = Bitmap.createScaledBitmap(bitmap, size.width.toInt(), size.height.toInt(), true)
        bm
    }
    // Size of the image as it is shown after the rotation
    val imageInfo = if (rotation % 180 == 90) {
        ImageInfo(bitmapFixed.height, bitmapFixed.width, bitmapFixed.width, bitmapFixed.height, rotation)
    } else {
        ImageInfo(bitmapFixed.width, bitmapFixed.height, bitmapFixed.width, bitmapFixed.height, rotation)
    }
    // Takes the smaller of the two view-to-image ratios, so the image described by imageInfo fits
    // the view in both directions.
    val scale = Math.min(
        view.height.toFloat() / imageInfo.height,
        view.width.toFloat() / imageInfo.width
    )
    val src = Rect(
        0, 0, bitmapFixed.width, bitmapFixed.height
    )
    // Centers the scaled bitmap on the canvas. For example, a 1000x1000 canvas, a 2000x1000 bitmap
    // and a scale of 0.5 give the rect (0, 250) to (1000, 750).
    val dst = Rect(
        ((canvas.width - bitmapFixed.width * scale) / 2).toInt(),
        ((canvas.height - bitmapFixed.height * scale) / 2).toInt(),
        (bitmapFixed.width * scale + (canvas.width - bitmapFixed.width * scale) / 2).toInt(),
        (scale * bitmapFixed.height + (canvas.height - bitmapFixed.height * scale) / 2).toInt()
    )
    // A null paint draws with default sampling. This Paint smooths scaled pixels.
    val paint = if (isFiltering) {
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
    } else {
        null
    }
    canvas.drawBitmap(
        bitmapFixed,
        src,
        dst,
        paint
    )
    // Only the copy made above is recycled; the caller's bitmap is left untouched.
    if (bitmapFixed != bitmap) {
        bitmapFixed.recycle()
    }
}

@Composable
fun MyImage(
    modifier: Modifier = Modifier,
    file: File,
    flip: Boolean = false,
    rotation: Int = 0
) {
    val context = LocalContext.current

    val file_ = rememberUpdatedState(file)

    // Holds the layout size the decode ran for, paired with the resulting bitmap; it stays null
    // until a decode succeeds.
    val loadedBitmapState = remember {
        mutableStateOf<Pair<j_2, Bitmap>?>(null)
    }

    val layoutSize = remember {
        mutableStateOf<j_2?>(null)
    }

    val loadedBitmap_ = rememberUpdatedState(loadedBitmapState.value)

    val drawable = remember {
        FileImageDrawable(context, loadedBitmap_)
    }

    // The lambda given to B_2 stores its argument in layoutSize, which is a key of the effect
    // below.
    AndroidView(modifier = modifier.then(B_2 {
        layoutSize.value = it
    }), factory = {
        View(it).apply {
            background = drawable
        }
    })

    LaunchedEffect(
        file_.value, layoutSize.value, flip, rotation
    ) {
        // Nothing is decoded until a layout size is known.
        val size = layoutSize.value ?: return@LaunchedEffect
        // decodeFile returns null for a file it cannot decode; the effect then ends and keeps the
        // previous bitmap.
        val decoded = withContext(Dispatchers.IO) {
            BitmapFactory.decodeFile(file_.value.path)
        } ?: return@LaunchedEffect
        loadedBitmapState.value = size to if (flip || rotation != 0) {
            // preScale(-1, 1) mirrors the image horizontally; postRotate then turns it by rotation
            // degrees.
            Bitmap.createBitmap(
                decoded,
                0,
                0,
                decoded.width,
                decoded.height,
                Matrix().apply {
                    if (flip) preScale(-1f, 1f)
                    postRotate(rotation.toFloat())
                },
                true
            )
        } else {
            decoded
        }
        // The new pair is already in state, so the redraw picks it up through loadedBitmap_.
        drawable.invalidateSelf()
    }
}
