/*
 * Builds a full-screen camera capture screen, plus helpers for a circular capture button, an
 * animated circle marker and finding the hosting Activity. TakeImage remembers a preview and an
 * image-capture use case once and passes them, with the flash and selection state, to
 * ScannerComposables.CameraView. Close and flash buttons sit over the top corners. A capture
 * button sits at the bottom centre. A capture runs in a coroutine: it raises selectedContentArea,
 * calls takePicture with the current flash setting, lowers the flag, then reports the observed
 * image count through updateImageUri.
 */
package com.evsatro.evsatro.ui.docs.scanner

import B.F_2
import B.O_2

import D.D_2
import D.E_2
import D.G_2
import D.P_2

import F0.p_2

import X.t_2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.evsatro.evsatro.R

import e1.s_2

import kotlinx.coroutines.launch

import l1.j_2

/**
 * A 220 ms tween that SimpleTargetCircle uses to animate the marker's offset.
 */
val defaultShape: TweenSpec<Offset> = tween(220, easing = t_2.b)

val resourceMap =
    FontFamily(
        Font(R.drawable.ic_fit, s_2.B0),
        Font(R.drawable.ic_free_scale, s_2.A0),
        Font(R.drawable.ic_rect, s_2.D0),
        Font(R.drawable.ic_round_square, s_2.E0),
    )

@Composable
fun CaptureButton(
    imageCaptureEnabled: Boolean = true,
    onCaptureImage: () -> Unit = {},
) {
    // The tap area covers the whole box, outer padding included. Each side is 2 + 6 + 50 + 6 + 2,
    // so the box is 66dp across. The ring is drawn 2dp inside the edge, and the filled 50dp disc
    // leaves a 6dp gap inside the ring.
    Box(
        modifier =
            Modifier
                .clickable(enabled = imageCaptureEnabled, onClick = onCaptureImage)
                .padding(2.dp)
                .border(2.dp, p_2.c, CircleShape)
                .padding(6.dp)
                .size(50.dp)
                .background(p_2.c, CircleShape),
    )
}

@Composable
fun TakeImage(
    updateImageUri: (Int) -> Unit = {},
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current

    // Remembered so the folder is looked up only once, not on every recomposition. observeFile
    // then exposes its captured images as a list through .value.
    val folder = remember { getImageFolder(context) }
    val capturedImageList = observeFile(folder)

    // Saved across configuration changes such as rotation. The selection states below use plain
    // remember and reset to their start values instead.
    val flashEnabled = rememberSaveable { mutableStateOf(false) }

    val selectedColorIndex = remember { mutableStateOf(1) }
    val selectedShapeIndex = remember { mutableStateOf(1) }
    val cornerPoints = remember { mutableStateOf(emptyList<Offset>()) }

    val flashOffPainter = rememberVectorPainter(Icons.Filled.FlashOff)
    val flashOnPainter = rememberVectorPainter(Icons.Filled.FlashOn)

    val selectedContentArea = remember { mutableStateOf(false) }

    // Camera preview use case built from its options bundle
    val preview: F_2 =
        remember {
            // Runs only on first composition, so every recomposition hands CameraView the same
            // preview instance.
            val builder = u.a_2(2)
            val options = builder.b
            options.p(G_2.i, 0)
            options.p(D_2.Y, 0)
            options.p(D_2.A0, 1)
            val config = D_2(P_2.b(options))
            G_2.B(config)
            F_2(config)
        }

    // Image capture use case built from its options bundle
    val imageCapture: O_2 =
        remember {
            val builder = u.a_2(3)
            val options = builder.b
            options.p(E_2.Y, 0)
            options.p(E_2.Z, 2)
            options.p(G_2.i, 0)
            // The result of builder.c() becomes the remembered capture use case, which is shared
            // by CameraView and takePicture.
            builder.c()
        }

    val coroutineScope = rememberCoroutineScope()

    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxSize(),
    ) {
        val (
            imagePreview,
            backButton,
            flashButton,
            captureButton,
        ) = createRefs()
        // Constrained to all four parent edges so it fills the layout. It is declared first, so
        // the buttons that follow are drawn over it.
        ScannerComposables.CameraView(
            preview = preview,
            imageCapture = imageCapture,
            flashEnabled = flashEnabled.value,
            selectedColorIndex = selectedColorIndex.value,
            selectedShapeIndex = selectedShapeIndex.value,
            selectedContentArea = selectedContentArea.value,
            cornerPoints = cornerPoints.value,
            modifier =
                Modifier
                    .constrainAs(imagePreview) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
        )
        IconButton(
            onClick = onBack,
            modifier =
                Modifier
                    .constrainAs(backButton) {
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                    },
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
            )
        }
        // The toggle both swaps the icon and changes the flash value passed to CameraView and to
        // the next takePicture call.
        IconButton(
            onClick = { flashEnabled.value = !flashEnabled.value },
            modifier =
                Modifier
                    .constrainAs(flashButton) {
                        top.linkTo(parent.top, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
        ) {
            Icon(
                painter = if (flashEnabled.value) flashOnPainter else flashOffPainter,
                contentDescription = null,
            )
        }
        Box(
            modifier =
                Modifier
                    .constrainAs(captureButton) {
                        // Linking start and end to the parent centres the button horizontally,
                        // 20dp above the bottom.
                        bottom.linkTo(parent.bottom, margin = 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
        ) {
            // The button is disabled while selectedContentArea is true, so a second capture cannot
            // start until the running one clears the flag.
            CaptureButton(
                imageCaptureEnabled = !selectedContentArea.value,
                onCaptureImage = {
                    coroutineScope.launch {
                        selectedContentArea.value = true
                        ScannerComposables.takePicture(context, imageCapture, flashEnabled.value)
                        selectedContentArea.value = false
                        // This reads the list size after takePicture returns, so the count
                        // reflects whatever observeFile holds at that moment.
                        updateImageUri(capturedImageList.value.size)
                    }
                },
            )
        }
    }
}

@Composable
fun SimpleTargetCircle(
    targetOffset: () -> Offset?,
    containerLeftBound: Float,
    containerTopBound: Float,
    selectorSize: Float,
    color: Color = p_2.e,
) {
    // When no offset is given, nothing is composed. The animation state is then dropped, so the
    // next non-null offset appears in place rather than sliding from the last position.
    val offset =
        targetOffset() ?: return

    val animatedOffset =
        animateOffsetAsState(
            targetValue = offset,
            animationSpec = defaultShape,
        )

    Box(
        modifier =
            Modifier
                .offset {
                    // Converts the absolute position into container-relative pixels and shifts it
                    // by selectorSize, truncating with toInt. For example, (300, 200) with bounds
                    // (100, 50) and selectorSize 20 gives (180, 130). Reading the animated value
                    // inside the offset lambda updates only placement on each frame.
                    IntOffset(
                        x =
                            (
                                animatedOffset.value.x -
                                    containerLeftBound -
                                    selectorSize
                            ).toInt(),
                        y =
                            (
                                animatedOffset.value.y -
                                    containerTopBound -
                                    selectorSize
                            ).toInt(),
                    )
                }.background(Color(0x28FFFFFF), CircleShape)
                .size(37.dp)
                .border(3.dp, color, CircleShape),
    )
}

fun readColor(state: MutableState<j_2>) = state.value.a

/**
 * Walks the ContextWrapper chain through baseContext and returns the first Activity it finds. It
 * returns null when it reaches a context that is not a wrapper, such as the base of the
 * application context.
 */
fun Context.findActivity(): Activity? {
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
