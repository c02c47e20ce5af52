/*
 * Builds the app's Poppins font family and wraps composable content in the survey theme with the
 * app's own colors. applyTheme starts from the current MaterialTheme colors, replaces primary,
 * secondary, their variants and error with ColorPalette values, and passes them with the content
 * to ApplySurveyTheme. AppTheme returns the same top-level FontFamily through a static getter.
 */
package com.dalnolix.app

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.dalnolix.R
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.ApplySurveyTheme

/**
 * Each entry maps a weight and style pair to a Poppins resource; the first entry gives neither, so
 * it takes Font's defaults of normal weight and normal style.
 */
val appFontFamily = FontFamily(
    Font(R.font.poppins_regular),
    Font(R.font.poppins_regularitalic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.poppins_bold, FontWeight.Bold),
    Font(R.font.poppins_bolditalic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.poppins_light, FontWeight.Light),
    Font(R.font.poppins_lightitalic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.poppins_semibold, FontWeight.SemiBold),
    Font(R.font.poppins_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.poppins_medium, FontWeight.Medium),
    Font(R.font.poppins_mediumitalic, FontWeight.Medium, FontStyle.Italic)
)

@Composable
fun applyTheme(content: @Composable () -> Unit) {
    // Copying MaterialTheme.colors keeps every color not named here from the enclosing theme;
    // error deliberately reuses the primary color.
    ApplySurveyTheme(
        colors = MaterialTheme.colors.copy(
            primary = ColorPalette.primaryColor(),
            primaryVariant = ColorPalette.primaryVariantColor(),
            secondary = ColorPalette.secondaryColor(),
            secondaryVariant = ColorPalette.secondaryVariantColor(),
            error = ColorPalette.primaryColor()
        ),
        content = content
    )
}

/**
 * Most callers read the font family as AppTheme.appFontFamily (Java ones through getAppFontFamily).
 */
object AppTheme {
    /**
     * The getter reads the top-level value on each access, so both names return the same instance.
     */
    @JvmStatic
    val appFontFamily: FontFamily get() = com.dalnolix.app.appFontFamily
}
