/*
 * Holds three reusable composable lambdas for the reward list: an item slot that always draws the
 * shimmer placeholder, plus an icon and a title for the not-available state.
 */
package com.dalnolix.reward.presentation.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette

object ListComposables {
    /**
     * Ignores the index, so every lazy item it renders is the same loading placeholder whatever
     * its position.
     */
    val itemsLambda: @Composable LazyItemScope .(index: Int) -> Unit = {
        Placeholder()
    }

    /**
     * Needs a ColumnScope receiver because align(Alignment.Start) exists only there. The null
     * content description marks the icon as decorative, so accessibility services skip it.
     */
    val notAvailableLambda: @Composable ColumnScope .() -> Unit = {
        Icon(
            painter = painterResource(DrawableResources.notAvailableIcon),
            null,
            modifier = Modifier
                .align(Alignment.Start)
                .size(32.dp),
            tint = ColorPalette.contentColor()
        )
    }

    val titleLambda: @Composable (() -> Unit) = {
        AppText(
            text = stringResource(AppStrings.notAvailableTitle),
            fontSize = 20.sp,
            lineHeight = 28.sp,
            fontFamily = AppTheme.appFontFamily,
            color = ColorPalette.contentColor(),
            fontWeight = FontWeight.Medium
        )
    }
}
