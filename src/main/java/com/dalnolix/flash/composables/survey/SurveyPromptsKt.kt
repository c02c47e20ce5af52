/*
 * Draws a survey's prompts top to bottom inside one padded column, choosing the layout for each
 * entry by its prompt type. Image prompts load their image asynchronously with Coil, keep the
 * image's aspect ratio when one is given, and lay a half-transparent gradient and a fullscreen
 * icon over the image's bottom edge. Tapping that icon hands the image URL back through the
 * caller's callback, and the caller decides how to show the preview. Instruction and text prompts
 * use the formatted renderer when styles are attached, and plain styled text otherwise.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.DrawableResources
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.Prompt
import com.dalnolix.flash.survey.Prompt.ImagePrompt
import com.dalnolix.flash.survey.Prompt.InstructionPrompt
import com.dalnolix.flash.survey.Prompt.TextPrompt
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun PromptList(
    prompts: List<Prompt>,
    modifier: Modifier = Modifier,
    showPreviewClick: (imageUrl: String) -> Unit,
) {
    // The caller's modifier is chained after fillMaxWidth, so it can add padding, backgrounds or
    // tighter size limits on top of the full width.
    Box(modifier = Modifier.fillMaxWidth().then(modifier), contentAlignment = Alignment.TopStart) {

        // This 16dp padding wraps the whole column, so images are inset by the same amount as the
        // text.
        val textModifier = Modifier.padding(all = 16.dp)
        // spacedBy puts 8dp between every pair of children, and that includes the Spacer children
        // added by the branches below.
        Column(
            modifier = textModifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Prompts are drawn in list order. A prompt that matches none of the three branches
            // draws nothing.
            prompts.forEach { prompt ->
                when (prompt) {
                    is ImagePrompt -> {
                        // Together with the column spacing, this puts an image 32dp below the
                        // previous item (8 + 16 + 8). If the image comes first, it sits 24dp below
                        // the top padding (16 + 8).
                        Spacer(modifier = Modifier.height(height = 16.dp))
                        val imageAspectRatio = prompt.image.ratio
                        // With a ratio of 1.5 and a 300dp width, the image is 200dp tall and Fit
                        // shows the whole picture. Compose's aspectRatio requires a positive
                        // ratio. Without a ratio, the height is left unbounded so the image takes
                        // whatever height FillWidth scaling gives it.
                        val aspectRatioModifierModifier =
                            if (imageAspectRatio != null) {
                                Modifier.aspectRatio(ratio = imageAspectRatio.toFloat())
                            } else {
                                Modifier.wrapContentHeight(align = Alignment.Top, unbounded = true)
                            }
                        val contentScale = if (imageAspectRatio == null) ContentScale.FillWidth else ContentScale.Fit
                        // The painter is remembered across recompositions. It shows the
                        // placeholder drawable while the request loads, then crossfades to the
                        // downloaded image.
                        val painter =
                            rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(prompt.image.url)
                                    .crossfade(true)
                                    .build(),
                                placeholder = painterResource(id = DrawableResources.imagePlaceholder),
                                fallback = painterResource(id = DrawableResources.imagePlaceholder),
                            )
                        // Box draws its children in order, so the scrim covers the image and the
                        // icon covers the scrim.
                        Box {
                            // The image has no content description, so screen readers skip it.
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier =
                                    Modifier.clip(RoundedCornerShape(8.dp))
                                        .fillMaxWidth()
                                        .then(aspectRatioModifierModifier),
                                contentScale = contentScale,
                            )
                            // Gradient scrim behind the fullscreen icon
                            Box(
                                modifier =
                                    Modifier.fillMaxWidth()
                                        .height(height = 56.dp)
                                        .alpha(alpha = 0.5f)
                                        .background(
                                            brush =
                                                Brush.verticalGradient(
                                                    colors =
                                                        listOf(
                                                            ColorPalette.scrimColor()
                                                                .copy(alpha = 0f),
                                                            ColorPalette.scrimColor(),
                                                        )
                                                )
                                        )
                                        .align(Alignment.BottomStart)
                            )
                            // The interaction source is remembered so it survives recomposition.
                            // Passing it with indication = null means the tap shows no ripple.
                            val interactionSource = remember { MutableInteractionSource() }
                            // clickable comes after padding and size, so only the 28dp icon
                            // responds to taps, not the 16dp margin around it. The click passes
                            // this prompt's own image URL.
                            val showPreviewModifier =
                                Modifier.align(Alignment.BottomEnd)
                                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                                    .size(size = 28.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = { showPreviewClick(prompt.image.url) },
                                    )
                            Icon(
                                imageVector = Icons.Filled.Fullscreen,
                                contentDescription = null,
                                modifier = showPreviewModifier,
                                tint = Color.White,
                            )
                        }
                    }

                    is InstructionPrompt -> {
                        // Instruction prompts get an extra 8dp spacer, so they start 24dp below
                        // the previous item. Text prompts get none and keep only the 8dp column
                        // gap.
                        Spacer(modifier = Modifier.height(height = 8.dp))
                        // The let block returns Unit, never null, so the elvis branch runs only
                        // when textFormattingStyles is null. With styles present, FormattedText
                        // gets 16sp text on 28sp lines. Otherwise the plain Text uses the same
                        // sizes in normal weight and the normal text color.
                        prompt.textFormattingStyles?.let {
                            FormattedText(
                                text = prompt.text,
                                formattingStyles = it,
                                size = 16.sp,
                                lineHeight = 28.sp,
                            )
                        }
                            ?: Text(
                                text = prompt.text,
                                color = ColorPalette.normalText(),
                                style =
                                    TextStyle(
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = appFontFamily,
                                        lineHeight = 28.sp,
                                    ),
                            )
                    }

                    is TextPrompt -> {
                        // Text prompts follow the same null check as instructions, but they are
                        // larger and tighter: 18sp on 24sp lines, in medium weight and the primary
                        // text color when drawn as plain Text.
                        prompt.textFormattingStyles?.let {
                            FormattedText(
                                text = prompt.text,
                                formattingStyles = it,
                                size = 18.sp,
                                lineHeight = 24.sp,
                            )
                        }
                            ?: Text(
                                text = prompt.text,
                                color = ColorPalette.primaryText(),
                                style =
                                    TextStyle(
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = appFontFamily,
                                        lineHeight = 24.sp,
                                    ),
                            )
                    }
                }
            }
        }
    }
}
