/*
 * Defines reusable Compose slot lambdas for the personal details screen: a bold title, a
 * navigation icon, a lazy-list item that shows the profile header, and a divider. Each lambda
 * reads its colour from ColorPalette when it is composed, so it follows the current palette
 * wherever it is passed.
 */
package com.dalnolix.account.presentation.personaldetails

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

internal object PersonalDetailsComposables {

    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = AppStrings.personalDetailsTitle),
            color = ColorPalette.contentColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 24.sp
        )
    }

    /**
     * The content description is null, so accessibility services skip the icon; it uses the same
     * tint as the title.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableResources.navigationIcon),
            tint = ColorPalette.contentColor(),
            contentDescription = null
        )
    }

    /**
     * Typed as a LazyItemScope extension so it and the divider can be passed straight to a lazy
     * list's item call.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        ProfileHeader()
    }

    val dividerContent: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 16.dp),
            color = ColorPalette.dividerColor()
        )
    }
}
