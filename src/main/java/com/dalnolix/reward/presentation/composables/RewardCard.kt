/*
 * Renders a reward card as a padded, rounded column holding a title, body text, a caller-supplied
 * drawable and an outlined action button. One onClick callback is wired to both the whole card and
 * the button, so either tap reaches the same handler. Text comes from the shared string resources,
 * and colors come from the palette.
 */
package com.dalnolix.reward.presentation.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.presentation.ColorPalette

/**
 * Holds no state. imageId must be a drawable resource id, and onClick defaults to a no-op so the
 * card can be shown without tap handling.
 */
@Composable
fun RewardCardContent(
    @DrawableRes imageId: Int,
    onClick: () -> Unit = {}
) {
    // Modifier order matters: the outer 16dp side padding is applied first, so it lies outside the
    // clickable and clipped area. The background comes after clip so it fills the rounded shape,
    // and the final 24dp padding insets the content within the colored area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .clickable(onClick = { onClick() })
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.card)
            .padding(24.dp),
    ) {
        // The title and body differ only in size, weight and line height, and each keeps 8dp of
        // bottom spacing.
        AppText(
            text = stringResource(AppStrings.rewardCardTitle),
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.White,
            lineHeight = 32.sp,
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily
            )
        )
        AppText(
            text = stringResource(AppStrings.rewardCardBody),
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.White,
            lineHeight = 28.sp,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily
            ),
        )
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 8.dp),
        )
        // The button's background matches the card, so only its 1dp white border outlines it.
        AutoSizeTextButton(
            text = stringResource(AppStrings.rewardCardAction),
            textColor = Color.White,
            backgroundColor = ColorPalette.card,
            textSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.wrapContentWidth(),
            cornerRadius = 16.dp,
            border = BorderStroke(1.dp, Color.White),
            onClick = { onClick() },
        )
    }
}
