/*
 * Draws the white home top bar: an account icon, the logo, and a tappable points group at the end.
 * The bar reads a PointsDisplay state and reports taps through the onInteraction callback, so it
 * keeps no state of its own. The state sets three things: which icon and size the points group
 * shows, which interaction a tap sends, and whether taps and the trailing arrow are on at all.
 * PointsDisplay.Placeholder turns taps off and hides the arrow, and any other state turns both on.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.home.presentation.HomeInteraction
import com.dalnolix.home.presentation.HomeModuleE
import com.dalnolix.home.presentation.PointsDisplay
import com.dalnolix.home.presentation.HomeModuleF

object UserPointsAppBar {
    @Composable
    fun showAppBar(
        userPointsState: PointsDisplay,
        onInteraction: (HomeInteraction) -> Unit,
    ) {
        // Destructures a Pair. A Redeemable state gets the redeemable icon at 22.dp, and every
        // other state, Placeholder included, gets the points icon at 16.dp.
        val (iconRes, iconSizing) = if (userPointsState is PointsDisplay.Redeemable) {
            DrawableResources.redeemableIcon to 22.dp
        } else {
            DrawableResources.pointsIcon to 16.dp
        }

        // Zero elevation removes the bar's shadow.
        TopAppBar(backgroundColor = Color.White, elevation = 0.dp) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Padding comes before clickable in the chain, so the 4.dp ring inside the 34.dp
                // box does not take taps. Only the image area does.
                Box(modifier = Modifier.size(34.dp), contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(DrawableResources.accountIcon),
                        contentDescription = stringResource(AppStrings.accountIconDescription),
                        modifier = Modifier
                            .padding(4.dp)
                            .clickable { onInteraction(HomeInteraction.AccountClick) }
                    )
                }
                Spacer(modifier = Modifier.size(24.dp))
                Image(painter = painterResource(DrawableResources.logo), contentDescription = null)
                // Weight 1f takes all the spare width in the Row, which pushes the points group to
                // the trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                // Taps are ignored while the placeholder shows. Otherwise a redeemable balance
                // sends HomeModuleF (rewards), and any other state sends HomeModuleE (history).
                Row(
                    modifier = Modifier
                        .clickable(enabled = userPointsState !is PointsDisplay.Placeholder) {
                            // The state is checked again when the tap happens, not when the lambda
                            // is built. Whichever object is picked is passed to onInteraction as
                            // the HomeInteraction.
                            onInteraction(
                                (if (userPointsState is PointsDisplay.Redeemable) {
                                    HomeModuleF.INSTANCE
                                } else {
                                    HomeModuleE.INSTANCE
                                })
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Uses the size picked together with the icon, so the redeemable icon draws
                    // 6.dp larger than the points icon.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(iconSizing)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // animateContentSize animates the width change when formattedPoints changes
                    // length, for example from a placeholder string to a real number.
                    AppText(
                        text = userPointsState.formattedPoints,
                        modifier = Modifier.animateContentSize(),
                        color = Color.Black,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTheme.appFontFamily,
                            lineHeight = 28.sp
                        )
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The visibility test is the same one that enables the tap, so the arrow shows
                    // exactly when taps are handled. Its content is the shared lambda, which
                    // receives this AnimatedVisibilityScope.
                    AnimatedVisibility(
                        visible = userPointsState !is PointsDisplay.Placeholder,
                        content = ArrowIconComposables.composableLambda
                    )
                }
            }
        }
    }
}
