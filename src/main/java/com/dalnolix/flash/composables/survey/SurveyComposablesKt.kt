/*
 * Draws one selectable survey answer made of an image and an optional caption.
 * ImageAnswerOptionItem wraps the whole answer in a clickable column that reports the option id.
 * Inside it, PreviewImage sits under a fading selection overlay, and the caption is drawn below.
 * PreviewImage loads the image url with Coil, tints the image when selected, and adds a fullscreen
 * icon that passes the url to a separate preview callback. Selection comes only from
 * answerOption.isSelected; this code never stores or changes it.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.common.AnswerOption
import com.dalnolix.flash.survey.ImageData

@Composable
private fun PreviewImage(
    tinted: Boolean,
    image: ImageData,
    onPreviewClick: Function1<String, Unit>,
) {
    // checkNotNull throws IllegalStateException when ratio is null, so every ImageData shown here
    // needs a ratio.
    val aspectRatio = checkNotNull(image.ratio)
    // Portrait images are shown in a square box, landscape ones keep their own ratio
    val imageModifier = if (aspectRatio < 1f) {
        // matchHeightConstraintsFirst sizes the square from the height constraint first, so a 0.75
        // image still gets a 1:1 box.
        Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true)
    } else {
        Modifier.fillMaxWidth().aspectRatio(aspectRatio)
    }
    // With FillHeight, a 0.75 image in a square is scaled to the full height and ends up narrower
    // than the box. With FillBounds, the image fills a box that already has its ratio, so it is
    // not distorted.
    val contentScale = if (aspectRatio < 1f) ContentScale.FillHeight else ContentScale.FillBounds
    val colorFilter = if (tinted) {
        // SrcOver draws the accent color at 60% opacity over every image pixel.
        ColorFilter.tint(ColorPalette.accentColor().copy(alpha = 0.6f), BlendMode.SrcOver)
    } else {
        null
    }

    // The outer box and the Image both use imageModifier, so the image takes exactly the box's
    // size.
    Box(
        modifier = Modifier.then(imageModifier),
        contentAlignment = Alignment.Center,
    ) {
        Box(modifier = Modifier) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(image.url)
                        .crossfade(true)
                        .build(),
                    placeholder = painterResource(DrawableResources.imagePlaceholder),
                    error = painterResource(DrawableResources.imagePlaceholder),
                ),
                contentDescription = image.caption,
                modifier = Modifier.then(imageModifier),
                contentScale = contentScale,
                colorFilter = colorFilter,
            )
            // This is a 56dp strip along the bottom that fades from transparent to the base color,
            // drawn at half opacity, so the white icon keeps contrast on light images.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .alpha(0.5f)
                    .background(
                        Brush.verticalGradient(
                            listOf(ColorPalette.baseColor().copy(alpha = 0f), ColorPalette.baseColor())
                        )
                    )
                    .align(Alignment.BottomStart)
            )
            // The icon has its own clickable with no indication. Because the innermost clickable
            // consumes the tap, tapping the icon opens the preview and does not also select the
            // option.
            Icon(
                imageVector = Icons.Filled.Fullscreen,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 16.dp)
                    .size(28.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        onPreviewClick(image.url)
                    },
                tint = Color.White,
            )
        }
    }
}

/**
 * onClick gets answerOption.id, which the callback type allows to be null.
 */
@Composable
public fun ImageAnswerOptionItem(
    answerOption: AnswerOption.ImageAnswerOption,
    onClick: Function1<String?, Unit>,
    showPreviewClick: Function1<String, Unit>,
) {
    val source = remember { MutableInteractionSource() }
    // remember has no keys, so the accent color is read only on first composition, and later
    // palette changes do not reach the ripple.
    val ripple = remember { ripple(color = ColorPalette.accentColor()) }
    // Padding comes before clickable, so the 8dp margin lies outside the tap and ripple area.
    Column(
        modifier = Modifier.padding(8.dp).clickable(
            interactionSource = source,
            indication = ripple,
        ) {
            onClick(answerOption.id)
        }.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            PreviewImage(
                tinted = answerOption.isSelected,
                image = answerOption.image,
                onPreviewClick = { showPreviewClick(it) }
            )
            // The content from AnimatedIconComposables is drawn at the image's top-start corner,
            // fading in or out as isSelected changes. Its AnimatedVisibilityScope is passed on as
            // this.
            androidx.compose.animation.AnimatedVisibility(
                visible = answerOption.isSelected,
                enter = fadeIn(),
                exit = fadeOut(),
                content = START@ {
                    AnimatedIconComposables.animatedIconContent(this)
                }
            )
        }

        // When caption is null, no text row is drawn. Inside apply, this is the caption string
        // that Text displays.
        answerOption.image.caption?.apply {
            val fontWeight =
                if (answerOption.isSelected) FontWeight.SemiBold else FontWeight.Normal
            val background = if (answerOption.isSelected) {
                ColorPalette.selectedColor()
            } else {
                ColorPalette.unselectedColor()
            }

            // Background comes before padding, so the colored band also covers the padding around
            // the text.
            Text(
                this,
                modifier = Modifier.fillMaxWidth()
                    .background(background)
                    .padding(vertical = 8.dp, horizontal = 16.dp),
                color = ColorPalette.baseColor(),
                fontSize = 16.sp,
                fontWeight = fontWeight,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp
            )
        }
    }
}
