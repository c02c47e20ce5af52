/*
 * Holds four composable lambdas that draw the parts of a not-available message: an icon, a title,
 * an image and a subtitle. A caller places and orders them, and must call the icon and image
 * inside a Column because they need its scope.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources

object NotAvailableComposables {

    /**
     * The ColumnScope receiver is what allows Modifier.align(Alignment.Start); the null content
     * description keeps screen readers from announcing the icon.
     */
    val iconLambda: @Composable ColumnScope.() -> Unit = {
        Icon(
            painter = painterResource(id = DrawableResources.drawableLowerVAlt),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Start)
                .size(32.dp),
            tint = ColorPalette.textColor()
        )
    }

    /**
     * Has no receiver, so unlike the icon and image it can be called outside a Column.
     */
    val titleLambda = @Composable {
        AppText(
            text = stringResource(id = AppStrings.notAvailableTitle),
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.appFontFamily,
            fontSize = 20.sp,
            color = ColorPalette.textColor(),
            lineHeight = 28.sp
        )
    }

    val imageLambda: @Composable ColumnScope.() -> Unit = {
        Image(
            painter = painterResource(id = DrawableResources.drawableLowerC1),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Start)
                .width(140.dp)
        )
    }

    /**
     * Drawn in fixed black rather than ColorPalette.textColor(), so it ignores the palette that
     * the title and icon follow.
     */
    val subtitleLambda = @Composable {
        AppText(
            text = stringResource(id = AppStrings.notAvailableSubtitle),
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.appFontFamily,
            fontSize = 18.sp,
            color = Color.Black,
            lineHeight = 24.sp
        )
    }
}
