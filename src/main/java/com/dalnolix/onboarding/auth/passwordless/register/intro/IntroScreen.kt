/*
 * Draws a row with an optional consent switch followed by a sentence in which the terms and
 * privacy labels are underlined and linked. Each link span is found by searching the sentence for
 * its label and is tagged with the matching URL. A tap on the text looks up the tags at the tapped
 * offset and reports that URL and its label through onSpanClick. Taps on the switch go to
 * onTermsAndPrivacyClick instead.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.flash.composables.MultiSelectSwitch
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.ScreenUiState.PointsUiState.IntroUiState.TermsAndConditionsUiState

@Composable
fun TermsAndPrivacyText(
    modifier: Modifier = Modifier,
    uiState: TermsAndConditionsUiState,
    onSpanClick: (url: String, label: String) -> Unit,
    onTermsAndPrivacyClick: (isSelected: Boolean) -> Unit
) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The switch appears only when consent is required; without it the text starts flush, as
        // its padding below also drops to zero.
        if (uiState.isRequired) {
            MultiSelectSwitch(
                isSelected = uiState.isSelected,
                modifier = Modifier
                    .clickable {
                        // The click is taken by this modifier, and the callback receives the
                        // isSelected value from the current uiState.
                        onTermsAndPrivacyClick.invoke(
                            uiState.isSelected
                        )
                    }
                    .testTag("LottieTick_Tag")
            )
        }

        val labelText = buildAnnotatedString {
            append(uiState.termsAndPrivacy)

            val appFontFamily = AppTheme.appFontFamily

            pushStyle(
                SpanStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = appFontFamily,
                )
            )

            // indexOf takes termsLabel's first occurrence in termsAndPrivacy. For example, in "Read
            // Terms and Privacy" the label "Terms" gives start 5 and end 10; a label not found
            // gets no link.
            val termsStart = uiState.termsAndPrivacy.indexOf(uiState.termsLabel)
            // When the label is absent, termsStart is -1 and termsEnd is not a real index, so each
            // use below first checks termsStart >= 0. An empty label matches at 0 and yields a
            // zero-length span.
            val termsEnd = termsStart + uiState.termsLabel.length
            if (termsStart >= 0) addStringAnnotation(
                tag = "terms",
                annotation = uiState.termsUrl,
                start = termsStart,
                end = termsEnd
            )
            // The underline covers the same range as the annotation, so the text that looks like a
            // link is exactly the text that reacts to a tap.
            if (termsStart >= 0) addStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.Underline
                ),
                termsStart,
                termsEnd
            )

            // The same for privacyLabel. In "Read Terms and Privacy" the label "Privacy" gives start
            // 15 and end 22.
            val privacyStart = uiState.termsAndPrivacy.indexOf(uiState.privacyLabel)
            // This uses the same guard as the terms range: privacyEnd is read only when
            // privacyStart >= 0.
            val privacyEnd = privacyStart + uiState.privacyLabel.length
            if (privacyStart >= 0) addStringAnnotation(
                tag = "privacy",
                annotation = uiState.privacyUrl,
                start = privacyStart,
                end = privacyEnd
            )
            if (privacyStart >= 0) addStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.Underline
                ),
                privacyStart,
                privacyEnd
            )
            pop()
            toAnnotatedString()
        }
        // Both tags are checked on every tap with a zero-width query at the tapped offset. A tap
        // outside both labels does nothing, and overlapping labels would report both.
        ClickableText(
            text = labelText,
            modifier = Modifier.padding(start = if (uiState.isRequired) 16.dp else 0.dp),
            onClick = { offset ->
                labelText.getStringAnnotations(
                    tag = "terms",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let { annotation ->
                    onSpanClick(annotation.item, uiState.termsLabel)
                }

                labelText.getStringAnnotations(
                    tag = "privacy",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let { annotation ->
                    onSpanClick(annotation.item, uiState.privacyLabel)
                }
            }
        )
    }
}
