/*
 * Draws one choice of a two-way selector as a 64 dp bordered box with a centred bold label. Its
 * background, border and text colours are chosen from the option's isEnabled and isSelected flags,
 * and each colour animates whenever its target changes. A tap passes the option's optionId to
 * onSelect. The function holds no selection state of its own, so the colours change only when a
 * new SelectOption is passed in.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.ScreenUiState.PointsUiState.BinarySelectUiState.SelectOption

@Composable
fun SelectOptionButton(
    selectOption: SelectOption,
    modifier: Modifier = Modifier,
    onSelect: (Int) -> Unit
) {

    val backgroundColor = animateColorAsState(
        targetValue = if (selectOption.isEnabled && selectOption.isSelected) {
            ColorPalette.selectedColor()
        } else if (selectOption.isEnabled) {
            Color.White
        } else if (selectOption.isSelected.not() && selectOption.isEnabled.not()) {
            Color.White
        } else {
            ColorPalette.unselectedColor()
        }
    )

    val borderColor = animateColorAsState(
        targetValue = if (selectOption.isEnabled) {
            ColorPalette.selectedColor()
        } else {
            ColorPalette.unselectedColor()
        }
    )

    // Selected options get white text whether or not they are enabled, so a disabled selected
    // option shows white on the unselected colour.
    val textColor = animateColorAsState(
        targetValue = if (selectOption.isSelected) {
            Color.White
        } else {
            if (selectOption.isEnabled) {
                ColorPalette.selectedColor()
            } else {
                ColorPalette.unselectedColor()
            }
        }
    )

    Box(
        modifier = modifier.height(64.dp)
            .background(backgroundColor.value)
            .border(width = 2.dp, color = borderColor.value)
            .clickable(
                enabled = selectOption.isEnabled
            ) {

                onSelect(selectOption.optionId)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = selectOption.text,
            color = textColor.value,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily
        )
    }
}
