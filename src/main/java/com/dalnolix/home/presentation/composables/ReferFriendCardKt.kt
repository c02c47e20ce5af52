/*
 * Renders the refer-a-friend promo tile from a HomeCard.PromoCard.ReferFriend. The tile is a
 * rounded, shadowed card with a two-colour diagonal gradient, holding a white icon, a bold title,
 * a description that embeds the promo's points and survey count, and an outlined button. The
 * modifier chain is built first and passed to TaskCard with a click handler appended. The button
 * receives the same onClick, so the caller gets one callback whichever of the two is tapped.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.home.presentation.HomeCard

@Composable
fun ReferFriendCard(
    referFriend: HomeCard.PromoCard.ReferFriend,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(16.dp)
    // Compose resolves infinite offsets to the edges of the drawn area, so the first colour starts
    // at the bottom-left corner and the second ends at the top-right, whatever size the card has.
    val gradient = Brush.linearGradient(
        colors = listOf(
            Color(0xFFFC9D67),
            Color(0xFFF10591)
        ),
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    )
    // Order matters here. The shadow and background share one shape, so the shadow follows the
    // rounded corners. Padding comes after background, so the gradient also fills the padded
    // margin. fillMaxHeight lets the card stretch to whatever height its parent allows.
    val modifier  = Modifier
        .shadow(
            elevation = 16.dp,
            shape = shape,
            ambientColor = Color.Red,
            spotColor = Color.Red
        )
        .background(
            brush = gradient,
            shape = shape
        )
        .padding(horizontal = 24.dp, vertical = 32.dp)
        .fillMaxHeight()

    TaskCard(
        modifier = modifier.clickable { onClick() }
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(id = DrawableResources.referFriendIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )

        Spacer(modifier = Modifier.height(16.dp))

        AppText(
            text = stringResource(id = AppStrings.referFriendTitle),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 32.sp
        )

        Spacer(modifier = Modifier.height(12.dp))

        // points and surveysCount are passed, in that order, as format arguments to the
        // description string resource.
        AppText(
            text = stringResource(id = AppStrings.referFriendDescription, referFriend.points, referFriend.surveysCount),
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 24.sp
        )

        Spacer(modifier = Modifier.height(24.dp))
        // The fixed 24.dp spacer keeps a minimum gap. The weighted spacer then takes whatever
        // space is left in the card's content, pushing the button to the far end.
        Spacer(modifier = Modifier.weight(1f))

        AutoSizeTextButton(
            text = stringResource(id = AppStrings.referFriendButton),
            textColor = Color.White,
            backgroundColor = Color.Transparent,
            textSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.SemiBold,
            horizontalPadding = 16.dp,
            height = 48.dp,
            border = BorderStroke(width = 1.dp, color = Color.White),
            onClick = onClick
        )
    }
}
