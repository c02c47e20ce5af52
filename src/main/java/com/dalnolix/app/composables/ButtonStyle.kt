/*
 * Holds the visual settings a button label and its shape are drawn with; every setting except
 * colors has a default, so building one needs only a ButtonColors value.
 */
package com.dalnolix.app.composables

import androidx.compose.material.ButtonColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme

/**
 * As a data class it supports copy(), so a variant such as copy(upperCase = false) keeps every
 * other setting.
 */
data class ButtonStyle(
    val textColor: Color = Color.Unspecified,
    val upperCase: Boolean = true,
    val colors: androidx.compose.material.ButtonColors,
    val fontFamily: FontFamily = AppTheme.appFontFamily,
    val size: TextUnit = 18.sp,
    val lineHeight: TextUnit = 18.sp,
    val fontWeight: FontWeight = FontWeight.SemiBold,
    val letterSpacing: TextUnit = 0.sp,
    val cornerRadius: Dp = 24.dp,
    val progressColor: Color = Color.White,
)
