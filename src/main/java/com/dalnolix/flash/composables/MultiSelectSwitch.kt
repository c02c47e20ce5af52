package com.dalnolix.flash.composables

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalnolix.app.composables.Illustrations

/**
 * The multi-select switch of MultiSelectSwitchKt.java (decompiled, which Java cannot compile): the
 * "multi_select_on" animation, 24 dp, played forwards when selected and backwards otherwise.
 */
@Composable
fun MultiSelectSwitch(isSelected: Boolean, modifier: Modifier = Modifier) {
    LottieView(
        Illustrations.LottieType.Animation(Illustrations.LottieType.Source.Asset("multi_select_on")),
        modifier.then(Modifier.size(24.dp)), speed = if (isSelected) 1f else -1f
    )
}
