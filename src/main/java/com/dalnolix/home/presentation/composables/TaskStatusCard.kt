/*
 * Builds a clickable task card: a rounded panel with a diagonal two-colour gradient and a coloured
 * shadow, holding an icon, a title, a description and an outlined button at the bottom. The
 * styling modifier is built first and handed to TaskCard with clickable added last. The button
 * calls the same onClick, so tapping the card or the button triggers one action.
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

object TaskStatusCard {

    @Composable
    fun GradientTaskCard(
        onClick: () -> Unit
    ) {

        // Shadow and background use this one shape, so the shadow outline matches the filled
        // corners.
        val shape = RoundedCornerShape(
            16.dp
        )

        // Order matters here: shadow and background cover the full bounds, padding insets
        // everything after it, and fillMaxHeight stretches the card to the height the parent
        // allows. Infinite offsets in linearGradient resolve to the drawn size, so the gradient
        // runs from the bottom-left corner to the top-right corner.
        val modifier = Modifier
            .shadow(
                elevation = 16.dp,
                shape = shape,
                ambientColor = Color(0xFF2344B9),
                spotColor = Color(0xFF0368F2)
            )
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF4CC3B5),
                        Color(0xFF7896FF),
                    ),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                ),
                shape = shape
            )
            .padding(
                horizontal = 24.dp,
                vertical = 32.dp
            )
            .fillMaxHeight()

        // Because clickable comes after padding, its touch area is the inner content region and
        // leaves out the 24.dp side padding and the 32.dp top and bottom padding.
        TaskCard(modifier = modifier.clickable { onClick() }) {

            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(DrawableResources.taskCardIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.height(16.dp))
            AppText(
                text = stringResource(AppStrings.taskTitle),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 32.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            AppText(
                text = stringResource(AppStrings.taskDescription),
                color = Color.White,
                fontSize = 18.sp,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The weighted spacer takes up the leftover height and pushes the button to the
            // bottom, while the fixed 24.dp spacer above it keeps a minimum gap.
            Spacer(modifier = Modifier.weight(1f))
            // The transparent background with a 1.dp white border lets the gradient show through.
            AutoSizeTextButton(
                text = stringResource(AppStrings.taskButtonLabel),
                textColor = Color.White,
                backgroundColor = Color.Transparent,
                textSize = 18.sp,
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.SemiBold,
                cornerRadius = 16.dp,
                height = 48.dp,
                border = BorderStroke(1.dp, Color.White),
                onClick = onClick
            )

        }
    }
}
