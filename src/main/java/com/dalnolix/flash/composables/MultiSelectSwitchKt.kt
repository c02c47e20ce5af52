package com.dalnolix.flash.composables

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalnolix.app.composables.Illustrations

/**
 * The multi_select_on animation, played forwards when selected and backwards otherwise. The
 * caller's modifier comes first and the 24 dp size last, so the size always applies.
 */
@Composable
fun MultiSelectSwitch(isSelected: Boolean, modifier: Modifier = Modifier) {
    LottieView(
        Illustrations.LottieType.Animation(Illustrations.LottieType.Source.Asset("multi_select_on")),
        modifier.then(Modifier.size(24.dp)),
        speed = if (isSelected) 1.0f else -1.0f,
    )
}
