/*
 * Shows a white circular spinner with a localized loading caption beneath it. Both are centred
 * horizontally inside a column whose size and position come from the caller's modifier.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier
) {
    // The column itself arranges children from the top and start. Each child overrides the
    // horizontal alignment to centre itself, so the pair stacks as one centred group.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .size(32.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
        // The 16 dp top padding sets the gap below the 32 dp spinner. The caption is resolved from
        // AppStrings.loadingText at composition time.
        Text(
            text = stringResource(AppStrings.loadingText),
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTheme.appFontFamily
        )
    }
}
