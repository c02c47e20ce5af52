package com.dalnolix.app.presentation

import androidx.compose.ui.graphics.Color

/**
 * The colours of [ColorTable] under the names the UI reads them by. ColorTable holds each colour
 * packed in a long (a Java class cannot hand Kotlin a Color), so each name unpacks one here.
 */
object ColorPalette {
    private fun color(packed: Long) = Color(packed.toULong())

    fun primaryColor() = color(ColorTable.getColor5())
    fun primaryVariantColor() = color(ColorTable.getColor3())
    fun secondaryColor() = color(ColorTable.getColor37())
    fun secondaryVariantColor() = color(ColorTable.getColor39())

    fun accent() = color(ColorTable.getColor5())
    fun inactive() = color(ColorTable.getColor79())
    fun selectedIndicatorColor() = color(ColorTable.getColor5())
    fun unselectedIndicatorColor() = color(ColorTable.getColor79())
    fun selectedFillColor() = color(ColorTable.getColor5())
    fun unselectedBorderColor() = color(ColorTable.getColor76())

    fun textPrimary() = color(ColorTable.getColor44())
    fun greyColor() = color(ColorTable.getColor76())
    fun borderColor() = color(ColorTable.getColor44())
    fun errorRedColor() = color(ColorTable.getColor85())
    fun errorTextColor() = color(ColorTable.getColor85())

    // area: start
    fun textColor() = color(ColorTable.getColor44())
    fun primaryText() = color(ColorTable.getColor44())
    fun accentColor() = color(ColorTable.getColor5())
    fun surface() = color(ColorTable.getColor56())
    fun buttonBackground() = color(ColorTable.getColor5())
    fun disabledButtonBackground() = color(ColorTable.getColor79())

    // account
    fun background() = color(ColorTable.getColor56())
    fun spacerBackground() = color(ColorTable.getColor56())
    fun primary() = color(ColorTable.getColor44())
    fun secondary() = color(ColorTable.getColor76())
    fun headerTextColor() = color(ColorTable.getColor76())
    fun iconTint() = color(ColorTable.getColor44())
    fun badge() = color(ColorTable.getColor5())
    fun dividerColor() = color(ColorTable.getColor79())
    fun linkColor() = color(ColorTable.getColor5())
    fun foregroundColor() = color(ColorTable.getColor44())

    // ---- onboarding ----
    val arrowColor get() = color(ColorTable.getColor5())
    fun selectedColor() = color(ColorTable.getColor5())
    fun unselectedColor() = color(ColorTable.getColor79())
    fun progressTrackColor() = color(ColorTable.getColor79())
    fun toolbarTitleColor() = color(ColorTable.getColor44())
    fun toolbarLogoTint() = color(ColorTable.getColor5())
}
