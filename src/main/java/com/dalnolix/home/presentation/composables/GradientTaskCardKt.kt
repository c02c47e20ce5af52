/*
 * Draws a full-height promotional card with a rounded diagonal gradient, an icon, a bold title,
 * body text and an outlined button at the bottom. The whole caller-supplied onClick goes to both
 * the card surface and the button, so either one triggers the same action.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun GradientTaskCard(onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    // Modifiers apply outside-in: the shadow and the gradient background both use the same 16dp
    // rounded shape, so the shadow follows the rounded corners. Padding comes before clickable, so
    // the click target covers only the area inside the 24dp/32dp padding. The infinite gradient
    // offsets are resolved against the drawn size, so the gradient stretches to any card height.
    TaskCard(
        modifier = Modifier
            .shadow(16.dp, shape, ambientColor = Color.Red, spotColor = Color.Red)
            .background(
                // Diagonal gradient running from the bottom-left to the top-right corner
                brush = Brush.linearGradient(
                    listOf(
                        ColorPalette.gradientColor1(),
                        ColorPalette.gradientColor2(),
                        ColorPalette.gradientColor3(),
                        ColorPalette.gradientColor4(),
                        ColorPalette.gradientColor5(),
                        ColorPalette.gradientColor6()
                    ),
                    start = Offset(Offset.Zero.x, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, Offset.Zero.y)
                ),
                shape = shape
            )
            .fillMaxHeight()
            .padding(horizontal = 24.dp, vertical = 32.dp)
            .clickable(onClick = onClick)
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(DrawableResources.taskCardIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.height(16.dp))
        AppText(
            stringResource(AppStrings.taskCardTitle),
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(AppStrings.taskCardBody),
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The card fills the available height, and this weighted spacer takes whatever height is
        // left, which pins the button to the bottom edge. The fixed 24dp spacer above it keeps a
        // minimum gap even when the weighted spacer shrinks to zero. Modifier.weight compiles here
        // only because TaskCard gives its content a row or column scope.
        Spacer(modifier = Modifier.weight(1f))
        // The button has a transparent fill with a 1dp white outline, so the gradient shows
        // through it. It reuses the card's onClick, so pressing it behaves exactly like tapping
        // the card.
        AutoSizeTextButton(
            text = stringResource(AppStrings.taskCardButton),
            textColor = Color.White,
            backgroundColor = Color.Transparent,
            textSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.wrapContentWidth(),
            cornerRadius = 24.dp,
            height = 48.dp,
            border = BorderStroke(1.dp, Color.White),
            onClick = onClick
        )
    }
}
