/*
 * Draws the promo card for a HomeCard.PromoCard.DalnoLixPlus task. The layout runs top to bottom:
 * a category header with an optional dismiss icon, then the title, a rating and points row, a
 * duration row, the description, and a full-width action button held at the bottom. task.state
 * (locked or unlocked) decides whether the dismiss icon shows, how the button is styled and which
 * callback the button fires. task.isRefreshing adds a shimmer and stops every callback from
 * firing. All data comes in through the task and all actions go out through the callbacks, so the
 * caller owns state changes and must recompose with a new task to show them.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.DrawableResources
import com.dalnolix.PluralStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.composables.RatingBar
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.shimmerModifier
import com.dalnolix.home.presentation.HomeCard

@Composable
fun PlusTaskCard(
    task: HomeCard.PromoCard.DalnoLixPlus,
    onCompleteClicked: () -> Unit,
    onRateClicked: () -> Unit,
    onDismissClicked: () -> Unit
) {
    // An empty Modifier makes the later .then(shimmer) a no-op, so the shimmer effect is present
    // only while refreshing.
    val shimmer = if (task.isRefreshing) Modifier.shimmerModifier() else Modifier

    // Order matters here. The border and shadow come first, then the white rounded background, and
    // the padding comes after the background so the 24/32 dp inset sits inside the white card.
    // fillMaxHeight lets the card take the parent's height, and the weighted spacer near the end
    // relies on that height.
    TaskCard(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = ColorPalette.borderColor(),
                shape = RoundedCornerShape(16.dp)
            )
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(16.dp),
                ambientColor = Color(0xFF6E80A1),
                spotColor = Color(0xFF4392FF)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 24.dp, vertical = 32.dp)
            .fillMaxHeight()
            .then(shimmer)
    ) {
        // The category text takes weight 1f, so it fills all the width the dismiss icon leaves and
        // pushes the icon to the right edge. When the icon is absent, the text fills the row.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
        ) {
            // Uppercased with the current locale list, so the casing rules follow the device
            // locale rather than a fixed one.
            AppText(
                text = task.category.toUpperCase(LocaleList.current),
                color = ColorPalette.textColor(),
                letterSpacing = 0.04.sp,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTheme.appFontFamily
                )
            )
            // The dismiss icon appears only in the unlocked state. Its click is disabled while
            // refreshing, so onDismissClicked cannot fire during a refresh.
            if (task.state == HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.UnlockedDalnoLixPlusState) {
                Icon(
                    painterResource(id = DrawableResources.dismissIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            enabled = !task.isRefreshing,
                            onClick = { onDismissClicked() }
                        ),
                    tint = ColorPalette.textColor()
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Long titles stop at four lines so the rows below keep their place.
        AppText(
            text = task.title,
            maxLines = 4,
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
        ) {
            // The rating stars and the points icon share a 20 dp size so the row lines up. The
            // points value is shown as text exactly as given.
            RatingBar(ratings = task.ratings, size = 20.dp)
            Spacer(modifier = Modifier.width(24.dp))
            Icon(
                painterResource(DrawableResources.pointsIcon),
                null,
                modifier = Modifier
                    .size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            AppText(
                text = task.points,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTheme.appFontFamily
                )
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painterResource(DrawableResources.durationIcon),
                null,
                modifier = Modifier.size(20.dp),
                tint = ColorPalette.textColor(),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // task.duration is passed twice: once to choose the plural form and once to fill the
            // placeholder. For example, a duration of 5 takes the "other" form in English and
            // formats it with 5.
            AppText(
                text = pluralStringResource(
                    PluralStrings.duration,
                    task.duration,
                    task.duration
                ),
                color = ColorPalette.textColor(),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    fontFamily = AppTheme.appFontFamily
                )
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        AppText(
            text = task.description,
            style = TextStyle(
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontFamily = AppTheme.appFontFamily
            )
        )

        // This fixed 24 dp gap is the minimum space between the description and the button. It
        // stays even when the weighted spacer below gets no height.
        Spacer(modifier = Modifier.height(24.dp))

        // This spacer absorbs any leftover card height, which keeps the button at the bottom of
        // taller cards. When the content already fills the card, it shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))

        // The label comes from task.action. Each when is an expression and must cover both states.
        // Locked gives a filled accent button with white text and an accent border. Unlocked gives
        // a white button with accent text and no border.
        AutoSizeTextButton(
            text = task.action,
            backgroundColor = when (task.state) {
                HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.LockedDalnoLixPlusState -> ColorPalette.accentColor()
                HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.UnlockedDalnoLixPlusState -> Color.White
            },
            textColor = when (task.state) {
                HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.LockedDalnoLixPlusState -> Color.White
                HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.UnlockedDalnoLixPlusState -> ColorPalette.accentColor()
            },
            textSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            border = when (task.state) {
                HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.LockedDalnoLixPlusState -> BorderStroke(
                    width = 1.dp,
                    color = ColorPalette.accentColor()
                )
                HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.UnlockedDalnoLixPlusState -> null
            },
            onClick = {
                if (!task.isRefreshing) {
                    // Reached only when not refreshing, because the button has no enabled flag and
                    // the check is made inside onClick instead. Locked routes to onRateClicked and
                    // unlocked routes to onCompleteClicked, so the same button carries a different
                    // action in each state.
                    when (task.state) {
                        HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.LockedDalnoLixPlusState -> {
                            onRateClicked()
                        }
                        HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.UnlockedDalnoLixPlusState -> {
                            onCompleteClicked()
                        }
                    }
                }
            }
        )
    }
}
