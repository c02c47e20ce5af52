/*
 * Draws one reward as a tappable white card with rounded corners and a fixed height. On the left,
 * a circular image sits over a progress indicator. On the right are the reward name, an optional
 * payout icon and value, and a price line. Coil loads the image from the reward's square image
 * URL, and the reward's own placeholder drawable stands in when there is no URL or loading fails.
 * The `isAvailable` flag changes two things: it turns the image grayscale, and it tints the payout
 * icon and value with the secondary colour instead of the primary.
 */
package com.dalnolix.reward.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.reward.presentation.list.RewardListItem

import coil.compose.rememberAsyncImagePainter

import coil.request.ImageRequest

/**
 * The composable only reads `reward`. `onRewardClicked` takes no arguments, so the caller must
 * capture which reward was tapped.
 */
@Composable
fun RewardItem(
    reward: RewardListItem.Reward,
    onRewardClicked: () -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // The interaction source is remembered so it survives recomposition. It is passed to
        // `clickable` with a null indication, so a tap triggers the callback without any ripple or
        // highlight.
        val interactionSource = remember { MutableInteractionSource() }

        // Modifier order shapes the card. The first padding is a 16dp side margin outside the
        // white background. The background and click area cover only the 112dp-high region inside
        // that margin. The second padding insets the content, leaving 112 − 2×12 = 88dp of height,
        // which is exactly the image box size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
                .height(112.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .clickable(interactionSource, null, onClick = { onRewardClicked() })
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Coil shows `fallback` when `imageUrlSquare` is null and `error` when the request
            // fails, and both use `reward.placeholder`. The shared `imagePlaceholder` appears only
            // while the request is in flight.
            val imageLoader = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(reward.imageUrlSquare)
                    .build(),
                fallback = painterResource(id = reward.placeholder),
                error = painterResource(id = reward.placeholder),
                placeholder = painterResource(DrawableResources.imagePlaceholder)
            )

            // Children of this box are drawn in order, so the image is painted over whatever
            // `CircularProgress` draws. The 82dp image centred in the 88dp box leaves a 3dp band
            // on each side.
            Box(
                modifier = Modifier
                    .size(88.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgress(reward.progress)

                // The image is clipped to a circle and then sized to 82dp. The 3dp white border is
                // drawn along that same circle, inside the 82dp bounds.
                Image(
                    painter = imageLoader,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(82.dp)
                        .border(3.dp, Color.White, CircleShape),
                    // Unavailable rewards are shown in grayscale
                    colorFilter = if (!reward.isAvailable) {
                        // A saturation of 0 removes all colour. Available rewards get a null
                        // filter, so their image is drawn unchanged.
                        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                    } else null
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // `fillMaxHeight` stretches the column to the 88dp content height, so
            // `Arrangement.Center` centres the text block vertically beside the image.
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weight gives the name whatever width remains after the payout icon and
                    // value are measured. A long name therefore wraps to at most two lines instead
                    // of pushing the payout out of the row.
                    AppText(
                        text = reward.name,
                        modifier = Modifier.weight(1f, true),
                        color = ColorPalette.primary(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 24.sp,
                        maxLines = 2
                    )

                    // The spacer and icon are emitted only when `payoutIcon` is non-null. The
                    // value below follows the same rule, so with both null the name spans the full
                    // row width.
                    reward.payoutIcon?.let { icon ->
                        Spacer(modifier = Modifier.width(2.dp))
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = null,
                            tint = if (reward.isAvailable) ColorPalette.primary() else ColorPalette.secondary(),
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }

                    reward.payoutValue?.let { value ->
                        Spacer(modifier = Modifier.width(8.dp))
                        AppText(
                            text = value,
                            color = if (reward.isAvailable) ColorPalette.primary() else ColorPalette.secondary(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppTheme.appFontFamily,
                            lineHeight = 24.sp,
                            maxLines = 1
                        )
                    }
                }
                Spacer(modifier = Modifier.height(2.dp))

                // The price line has a fixed 28dp height, and the 16dp icon is centred vertically
                // within it.
                Row(
                    modifier = Modifier.height(28.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(DrawableResources.priceIcon),
                        contentDescription = null,
                        tint = ColorPalette.secondary(),
                        modifier = Modifier.size(16.dp)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // `priceFormatted` is shown exactly as provided, and no `maxLines` limit is
                    // set here.
                    AppText(
                        text = reward.priceFormatted,
                        color = ColorPalette.secondary(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 28.sp,
                    )
                }
            }
        }
    }
}
