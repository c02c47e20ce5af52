/*
 * Holds a composable lambda that draws the nickname icon tinted with the palette's icon colour,
 * with a null content description so accessibility services treat it as decorative.
 */
package com.dalnolix.nickname.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

object NicknameComposables {
    val nicknameIconLambda = @Composable {
        Image(
            painter = painterResource(DrawableResources.nicknameIcon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.iconTint()),
        )
    }
}
