/*
 * Builds a styled string from the description, with black 18 sp text in the app font and the
 * e-mail span made bold, and shows it as padded Text.
 */
package com.dalnolix.onboarding.auth.passwordless.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme

// Shows the description with the e-mail address inside it in bold.
@Composable
fun showDescription(
    description: String,
    email: String,
) {
    val annotatedString = buildAnnotatedString {
        val typeSpan = SpanStyle(color = Color.Black, fontSize = 18.sp, fontFamily = AppTheme.appFontFamily)
        pushStyle(typeSpan)
        append(description)

        val startIndex = description.indexOf(email)
        val endIndex = startIndex + email.length
        // An email not found in the description is left unstyled.
        if (startIndex >= 0) addStyle(
            style = typeSpan.copy(fontWeight = FontWeight.Bold),
            start = startIndex,
            end = endIndex,
        )

        // Closes the base style pushed above so it spans exactly the appended description.
        pop()
    }
    Text(
        text = annotatedString,
        modifier = Modifier.padding(top = 24.dp, start = 32.dp, end = 32.dp)
    )
}
