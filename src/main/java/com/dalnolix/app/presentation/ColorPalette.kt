/*
 * Maps UI colour names, grouped by screen area, onto ColorTable entries, unpacking the entry on
 * every call. Many names share one entry, so editing a ColorTable literal recolours every name
 * that reads it, while changing one getter call here recolours that name alone. onPrimary and the
 * headingText and bodyText properties are fixed White and ignore the table. The top-level values
 * at the end re-export three names under names of their own.
 */
package com.dalnolix.app.presentation

import androidx.compose.ui.graphics.Color

/**
 * The colours of [ColorTable] under the names the UI reads them by. ColorTable holds each colour
 * packed in a long (a Java class cannot hand Kotlin a Color), so each name unpacks one here.
 */
object ColorPalette {
    /**
     * Java returns the packed value as a signed long; toULong keeps the same 64 bits and the Color
     * constructor takes them as they are, so the result equals the colour ColorTable built.
     */
    private fun color(packed: Long) = Color(packed.toULong())

    /**
     * The four primary and secondary names read color5, color3, color37 and color39;
     * gradientColor1 to gradientColor6 in the home area read the same four entries.
     */
    fun primaryColor() = color(ColorTable.getColor5())
    fun primaryVariantColor() = color(ColorTable.getColor3())
    fun secondaryColor() = color(ColorTable.getColor37())
    fun secondaryVariantColor() = color(ColorTable.getColor39())

    fun accent() = color(ColorTable.getColor5())
    fun inactive() = color(ColorTable.getColor79())
    /**
     * RadioIndicator reads this name and the next two: the ring colour for selected and
     * unselected, and the dot fill.
     */
    fun selectedIndicatorColor() = color(ColorTable.getColor5())
    fun unselectedIndicatorColor() = color(ColorTable.getColor79())
    fun selectedFillColor() = color(ColorTable.getColor5())
    fun unselectedBorderColor() = color(ColorTable.getColor76())

    fun textPrimary() = color(ColorTable.getColor44())
    /**
     * greyColor reads color76, but borderColor reads color44, the same entry as textPrimary.
     */
    fun greyColor() = color(ColorTable.getColor76())
    fun borderColor() = color(ColorTable.getColor44())
    /**
     * Both error names read color85, which liveTask and errorColor also read.
     */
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
    fun headerTextColor() = color(ColorTable.getColor76())
    fun badge() = color(ColorTable.getColor5())
    fun linkColor() = color(ColorTable.getColor5())
    fun foregroundColor() = color(ColorTable.getColor44())
    // area: surveys
    fun outline() = color(ColorTable.getColor76())
    /**
     * The stack and shimmer names alternate color79 and color76.
     */
    fun stackFirst() = color(ColorTable.getColor79())
    fun stackSecond() = color(ColorTable.getColor76())
    fun shimmerHighlight() = color(ColorTable.getColor79())
    // rewards
    fun containerColor() = color(ColorTable.getColor56())
    fun titleText() = color(ColorTable.getColor44())
    fun iconTint() = color(ColorTable.getColor44())
    fun elementsPrimary() = color(ColorTable.getColor56())
    /**
     * contentColor and textBody read color47; messageTextColor is the only name here that reads
     * color48.
     */
    fun contentColor() = color(ColorTable.getColor47())
    fun placeholderBackground() = color(ColorTable.getColor81())
    fun messageTextColor() = color(ColorTable.getColor48())
    fun buttonTextColor() = color(ColorTable.getColor5())
    fun imageBorder() = color(ColorTable.getColor80())
    fun textSecondary() = color(ColorTable.getColor76())
    fun textDisabled() = color(ColorTable.getColor78())
    fun textBody() = color(ColorTable.getColor47())
    fun success() = color(ColorTable.getColor92())
    fun progressFill() = color(ColorTable.getColor92())
    fun progressTrack() = color(ColorTable.getColor81())
    fun buttonDisabled() = color(ColorTable.getColor79())
    fun primary() = color(ColorTable.getColor44())
    fun secondary() = color(ColorTable.getColor76())
    /**
     * A property, so it is read as ColorPalette.card without parentheses; it has no backing field
     * and unpacks again on each read. It is the only name here that reads color61.
     */
    val card get() = color(ColorTable.getColor61())

    // ---- onboarding ----
    val arrowColor get() = color(ColorTable.getColor5())
    fun selectedColor() = color(ColorTable.getColor5())
    fun unselectedColor() = color(ColorTable.getColor79())
    fun progressTrackColor() = color(ColorTable.getColor79())
    fun toolbarTitleColor() = color(ColorTable.getColor44())
    fun toolbarLogoTint() = color(ColorTable.getColor5())

    // area: flash
    fun primaryTextColor() = color(ColorTable.getColor44())
    fun normalText() = color(ColorTable.getColor44())
    fun baseColor() = color(ColorTable.getColor76())
    fun dividerColor() = color(ColorTable.getColor76())
    fun inactiveColor() = color(ColorTable.getColor79())
    fun rippleColor() = color(ColorTable.getColor5())
    fun buttonContentColor() = color(ColorTable.getColor5())
    fun errorColor() = color(ColorTable.getColor85())
    fun scrimColor() = color(ColorTable.getColor44())
    fun selectedBackground() = color(ColorTable.getColor56())
    fun surfaceColor() = color(ColorTable.getColor56())

    // area: flash (history)
    fun enoughPoints() = color(ColorTable.getColor92())
    /**
     * notEnoughPoints reads color5, the brand entry, while enoughPoints reads color92 like
     * success().
     */
    fun notEnoughPoints() = color(ColorTable.getColor5())
    fun secondaryText() = color(ColorTable.getColor76())
    fun buttonText() = color(ColorTable.getColor5())
    fun iconBackground() = color(ColorTable.getColor56())

    // area: home
    fun activeColor() = color(ColorTable.getColor5())
    fun bodyText() = color(ColorTable.getColor44())
    fun brandColor() = color(ColorTable.getColor5())
    /**
     * Reads color44, the entry of the text names such as bodyText() and textPrimary(), not
     * color61, which the card property reads.
     */
    fun cardBackground() = color(ColorTable.getColor44())
    fun circleColor() = color(ColorTable.getColor56())
    fun completedHighlightBackground() = color(ColorTable.getColor92())
    fun completedInactiveBackground() = color(ColorTable.getColor56())
    fun disabledColor() = color(ColorTable.getColor79())
    fun expiredTask() = color(ColorTable.getColor76())
    fun gradientColor1() = color(ColorTable.getColor5())
    fun gradientColor2() = color(ColorTable.getColor3())
    fun gradientColor3() = color(ColorTable.getColor37())
    fun gradientColor4() = color(ColorTable.getColor5())
    fun gradientColor5() = color(ColorTable.getColor3())
    fun gradientColor6() = color(ColorTable.getColor39())
    fun headingText() = color(ColorTable.getColor44())
    fun highlightBackground() = color(ColorTable.getColor56())
    fun highlightBorder() = color(ColorTable.getColor5())
    fun inactiveBackground() = color(ColorTable.getColor56())
    fun inactiveBorder() = color(ColorTable.getColor76())
    fun infoColor() = color(ColorTable.getColor5())
    fun installButtonColor() = color(ColorTable.getColor5())
    fun installMessageColor() = color(ColorTable.getColor44())
    fun lineColor() = color(ColorTable.getColor76())
    fun listBackground() = color(ColorTable.getColor56())
    fun liveTask() = color(ColorTable.getColor85())
    /**
     * The only name here that reads color10; the top-level liveTaskCardColor re-exports it.
     */
    fun liveTaskBackground() = color(ColorTable.getColor10())
    fun percentageBadgeDark() = color(ColorTable.getColor5())
    fun plusTasksBackground() = color(ColorTable.getColor56())
    fun progressBorder() = color(ColorTable.getColor76())
    fun progressGradientStart() = color(ColorTable.getColor5())
    fun progressIndicator() = color(ColorTable.getColor5())
    fun progressLight() = color(ColorTable.getColor56())
    fun progressMessageColor() = color(ColorTable.getColor44())
    fun rewardsBackground() = color(ColorTable.getColor56())
    fun stepDotDark() = color(ColorTable.getColor5())
    fun stepDotLight() = color(ColorTable.getColor76())
    fun successColor() = color(ColorTable.getColor92())
    fun tertiaryColor() = color(ColorTable.getColor5())
    fun trackBackgroundDark() = color(ColorTable.getColor44())
    fun trackBackgroundLight() = color(ColorTable.getColor56())
    /**
     * Compose's built-in White, not a ColorTable entry, so editing the table leaves it unchanged.
     */
    fun onPrimary() = Color.White
    // the claim card's texts (read as properties) stand on primary()
    val headingText get() = Color.White
    /**
     * A property and a function share each of these names: ColorPalette.bodyText gives White,
     * while bodyText() gives color44. The same split holds for headingText.
     */
    val bodyText get() = Color.White

    // area: search
    fun focusBorderColor() = color(ColorTable.getColor5())
    fun neutralColor() = color(ColorTable.getColor76())
    fun searchTextColor() = color(ColorTable.getColor76())
}

// The get-started card's colours, read by these top-level names (GetStartedKt): the card, the live
// card (a light red tint, under the same dark and grey texts as the card and its red chip), and its
// show more / show less row, which stands on both.
val cardColor get() = ColorPalette.listBackground()
/**
 * Like the other top-level values, it reads through again on each access.
 */
val liveTaskCardColor get() = ColorPalette.liveTaskBackground()
/**
 * Calls the function headingText(), so it gives color44, not the White property. It also differs
 * from ColorPalette.accentColor(), which reads color5.
 */
val accentColor get() = ColorPalette.headingText()
