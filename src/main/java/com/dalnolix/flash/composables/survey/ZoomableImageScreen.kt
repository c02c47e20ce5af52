/*
 * Shows a remote image full screen on white, with pinch, pan, double-tap and button zoom plus a
 * close button. Three remembered states drive it: scale and offset feed the image's graphics
 * layer, and size holds its laid-out size for the pan limits. Every input keeps scale within 1 to
 * 5, but only the gesture path clamps offset; double-tap and zoom-out reset it to zero instead.
 * The controls sit in a ConstraintLayout over the image, placed by TopEndConstraint and
 * BottomConstraint.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun ImageViewer(
    url: String,
    onCloseClick: () -> Unit
) {
    // Each change recomposes and is applied through graphicsLayer, so zooming never re-measures
    // the image.
    var scale by remember { mutableStateOf(1f) }
    // Pixel translation from the centered position; at scale 1 the gesture clamp forces it back to
    // zero.
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Zero until the first layout pass, so a gesture before then gets pan limits of zero.
    var size by remember { mutableStateOf(IntSize.Zero) }

    val minScale = 1f
    val maxScale = 5f

    // Coil request with a crossfade; the painter below shows the placeholder drawable while
    // loading and on error.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .crossfade(true)
        .build()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .pointerInput(Unit) {
                    // Keyed on Unit, so the handler is set up once, yet it reads the current scale
                    // and offset through state on each event; pinching by 1.5 at scale 4 asks for
                    // 6 and is clamped to 5.
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale = (scale * zoom).coerceIn(minScale, maxScale)
                        // graphicsLayer scales about the center by default, so the image overhangs
                        // its box by half the extra size on each side: at scale 2 and width 1000
                        // px, maxX is 500 and offset.x may range from -500 to 500.
                        val extraWidth = (scale - 1) * size.width
                        val extraHeight = (scale - 1) * size.height
                        val maxX = extraWidth / 2
                        val maxY = extraHeight / 2
                        // Pan is multiplied by the new scale, so a 10 px drag at scale 3 moves the
                        // offset 30 px before clamping.
                        offset = Offset(
                            x = (offset.x + pan.x * scale).coerceIn(-maxX, maxX),
                            y = (offset.y + pan.y * scale).coerceIn(-maxY, maxY)
                        )
                    }
                }
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onDoubleClick = {
                        if (scale > minScale) {
                            // Any zoom above 1 snaps back to fit; otherwise the tap jumps straight
                            // to 5, both recentered.
                            scale = minScale
                            offset = Offset.Zero
                        } else {
                            scale = maxScale
                            offset = Offset.Zero
                        }
                    },
                    onClick = {}
                )
                .onSizeChanged {
                    // Records the unscaled layout size, since graphicsLayer does not change
                    // measurement.
                    size = it
                }
                .graphicsLayer {
                    translationX = offset.x
                    translationY = offset.y
                    scaleX = scale
                    scaleY = scale
                },
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            painter = rememberAsyncImagePainter(
                model = imageRequest,
                placeholder = painterResource(DrawableResources.imagePlaceholder),
                error = painterResource(DrawableResources.imagePlaceholder),
                contentScale = ContentScale.FillWidth,
            )
        )

        // Close button
        ConstraintLayout(Modifier.fillMaxSize()) {
            // Declared after the Image in the Box, so these buttons draw over the image.
            val (buttonRef, iconContainerRef) = createRefs()
            OutlinedButton(
                onClick = onCloseClick,
                modifier = Modifier.size(48.dp).constrainAs(buttonRef, TopEndConstraint),
                shape = CircleShape,
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.White,
                    contentColor = ColorPalette.buttonContentColor()
                ),
                content = OutlinedIconComposables.outlinedIconOne
            )

            // Icon Button's Container
            Row(
                modifier = Modifier.fillMaxWidth()
                    .constrainAs(iconContainerRef, BottomConstraint),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Leaves offset alone, because a larger scale only widens the pan limits and the
                // current offset still fits them.
                OutlinedButton(
                    onClick = {
                        scale = (scale + 0.2f).coerceIn(minScale, maxScale)
                    },
                    modifier = Modifier.size(48.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color.White,
                        contentColor = ColorPalette.buttonContentColor()
                    ),
                    content = OutlinedIconComposables.outlinedIconTwo
                )

                Spacer(modifier = Modifier.width(24.dp))

                // Recenters because offset is clamped only in the gesture handler, and the
                // narrower limits at a smaller scale could leave the image shifted past its edge;
                // from 1.1 the result 0.9 clamps to 1.
                OutlinedButton(
                    onClick = {
                        scale = (scale - 0.2f).coerceIn(minScale, maxScale)
                        offset = Offset.Zero
                    },
                    modifier = Modifier.size(48.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color.White,
                        contentColor = ColorPalette.buttonContentColor()
                    ),
                    content = OutlinedIconComposables.outlinedIconThree
                )
            }
        }
    }
}
