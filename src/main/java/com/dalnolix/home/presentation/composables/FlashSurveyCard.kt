/*
 * Draws a tappable flash-survey promo card on a rounded blue gradient. From top to bottom it shows
 * a survey icon and title, a translucent badge holding endsIn, an optional duration row, and an
 * outlined button whose label is built from points. The FlashSurvey supplies only those three
 * values. The same onClick is wired to both the card body and the button, so either one triggers
 * the caller's action.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.HomeCard

@Composable
fun flashSurveyCard(flashSurvey: HomeCard.PromoCard.FlashSurvey, onClick: () -> Unit) {
    // Modifier order matters here. The shadow comes before the background, so the glow sits behind
    // the rounded gradient. The clickable comes after the 24/32 dp padding, so taps inside that
    // padding band miss the card's handler, while taps on the inner content area still reach it.
    TaskCard(
        modifier = Modifier
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(16.dp),
                ambientColor = Color(0xFF2344B9),
                spotColor = Color(0xFF0368F2)
            )
            .background(
                brush = Brush.linearGradient(
                    listOf(Color(0xFF0368F2), Color(0xFF2344B9))
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .fillMaxHeight()
            .padding(horizontal = 24.dp, vertical = 32.dp)
            .clickable { onClick() }
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the title below.
        Icon(
            painterResource(DrawableResources.flashSurveyIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.height(16.dp))
        AppText(
            text = stringResource(AppStrings.flashSurveyTitle),
            color = Color.White,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily
        )
        Spacer(modifier = Modifier.height(12.dp))
        Spacer(modifier = Modifier.width(16.dp))

        // The badge color 0x33FFFFFF is white at alpha 0x33 (51 of 255, about 20%). The padding is
        // applied after the background, so the tint covers the text plus 8 dp on each side and 2
        // dp above and below.
        Box(
            modifier = Modifier
                .background(Color(0x33FFFFFF), RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // maxLines = 1 keeps the badge a single line tall, however long the endsIn text is.
            AppText(
                text = flashSurvey.endsIn,
                color = Color.White,
                fontSize = 18.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Start,
                maxLines = 1,
                fontFamily = AppTheme.appFontFamily
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The duration row appears only when duration is non-null; the 12 dp spacer above stays
        // either way, so without it the end time is followed by 36 dp of space.
        flashSurvey.duration?.let {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This icon is also decorative. At 20 dp it is slightly smaller than the 24 dp
                // icon at the top of the card.
                Icon(
                    painterResource(DrawableResources.durationIcon),
                    tint = Color.White,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                AppText(
                    text = it,
                    color = Color.White,
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    fontFamily = AppTheme.appFontFamily
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The weighted spacer takes whatever space is left after the fixed items, pushing the
        // button to the far end of the card. Together with the 24 dp spacer before it, the button
        // always has at least 24 dp of gap above it.
        Spacer(modifier = Modifier.weight(1f))
        AutoSizeTextButton(
            text = stringResource(AppStrings.flashSurveyPointsButton, flashSurvey.points),
            textSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.SemiBold,
            textColor = Color.White,
            backgroundColor = ColorPalette.buttonBackground(),
            modifier = Modifier,
            horizontalPadding = 24.dp,
            border = BorderStroke(1.dp, Color.White),
            onClick = onClick
        )
    }
}
