/*
 * Reusable composable lambdas for the account screen: a bold 20sp title read from a string
 * resource, an icon tinted from the palette, and full-width coloured spacer rows. The spacer
 * lambdas take LazyItemScope as their receiver, so they can be passed directly as item content in
 * a lazy list.
 */
package com.dalnolix.account.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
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
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette

/**
 * Each property is a lambda value rather than a function, so it can be handed directly to any slot
 * parameter of the matching type.
 */
object AccountComposables {
    val titleComposable: @Composable () -> Unit = {
        AppText(
            stringResource(AppStrings.accountTitle),
            fontSize = 20.sp,
            lineHeight = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily
        )
    }
    /**
     * The null contentDescription makes accessibility services skip the icon. The tint is read
     * from the palette at composition time.
     */
    val iconComposable: @Composable () ->Unit = {
        Icon(
            painter = painterResource(DrawableResources.accountIcon),
            contentDescription = null,
            tint = ColorPalette.iconTint()
        )
    }
    /**
     * A full-width band 24dp tall, painted with the palette's spacer background colour.
     */
    val spacer24Composable: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(ColorPalette.spacerBackground())
        )
    }

    /**
     * This is the same 24dp band as spacer24Composable, kept as a separate value.
     */
    val secondSpacer24Composable: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(ColorPalette.spacerBackground())
        )
    }

    val thirdSpacer24Composable: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(ColorPalette.spacerBackground())
        )
    }

    /**
     * A 16dp variant of the same full-width coloured band.
     */
    val spacer16Composable: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(ColorPalette.spacerBackground())
        )
    }
}
