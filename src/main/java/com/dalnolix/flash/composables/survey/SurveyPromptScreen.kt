/*
 * Shows a full-size, vertically scrolling white prompt. It stacks an image, a bold centered title,
 * the body text and a button supplied by the caller, and it reports through a callback once the
 * prompt has been shown. The nullable list decides whether the body is shown as plain text or is
 * handed to FormattedText as its formatting styles.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme

@Composable
fun SurveyPrompt(
    title: String,
    text: String,
    list: List<*>?,
    progressButton: @Composable () -> Unit,
    onUserPromptDisplayed: () -> Unit,
    modifier: Modifier
) {
    // Keyed on the constant Unit, so the callback runs once when the prompt enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        onUserPromptDisplayed()
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(DrawableResources.drawableLowerVAlt),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Only a null list takes the plain path; any non-null list, even an empty one, goes
        // through FormattedText with the same 16sp size and 28sp line height.
        if (list == null) {
            Text(
                text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )
        } else {
            FormattedText(
                text = text,
                formattingStyles = list,
                size = 16.sp,
                lineHeight = 28.sp
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        Spacer(modifier = Modifier.weight(1f))

        // Drawn last, below the body and spacers, inside the same scrolling column.
        progressButton.invoke()
    }
}
