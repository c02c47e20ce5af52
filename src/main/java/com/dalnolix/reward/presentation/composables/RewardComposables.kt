/*
 * Holds two reusable composable lambdas for a reward header: a centered bold title and a
 * decorative image. As vals on an object, each lambda is created once and shared by every caller,
 * who invokes it from inside composition.
 */
package com.dalnolix.reward.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme

internal object RewardComposables {
    /**
     * Full width lets TextAlign.Center center the title in the available space; a 28.sp line
     * height leaves room around the 20.sp text.
     */
    val titleComposable = @Composable {
        Text(
            text = stringResource(id = AppStrings.rewardTitle),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
            style = TextStyle(
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
            )
        )
    }

    /**
     * A null contentDescription marks the image as decorative, so accessibility services skip it.
     */
    val iconComposable = @Composable {
        Image(
            painter = painterResource(id = DrawableResources.rewardImage),
            contentDescription = null
        )
    }
}
