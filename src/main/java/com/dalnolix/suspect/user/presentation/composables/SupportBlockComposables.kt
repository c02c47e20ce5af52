/*
 * Renders a full-screen, vertically scrollable notice stacked in the centre: an icon, a bold
 * title, a description and one button. A tap on the button is passed to the caller through
 * onContactSupportClick. Apart from the scroll position, the composable holds no state, and each
 * element carries a test tag so UI tests can find it.
 */
package com.dalnolix.suspect.user.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.DrawableResources

/**
 * All text comes from string resources and the callback is the only behaviour, so the caller
 * decides what contacting support does.
 */
@Composable
fun SupportBlock(
    onContactSupportClick: () -> Unit
) {
    // Padding comes before verticalScroll in the chain, so the 24 dp side margins stay fixed while
    // the content scrolls between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 24.dp
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative, so screen readers skip it and
        // the title carries the meaning.
        Image(
            painter = painterResource(DrawableResources.blockIcon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .testTag("BlockIcon_Tag")
        )

        // The 16 dp vertical padding gives the gap both to the icon above and to the description
        // below, so neither of those needs spacing of its own.
        Text(
            text = stringResource(AppStrings.blockTitle),
            modifier = Modifier
                .padding(
                    vertical = 16.dp
                )
                .testTag("BlockTitle_Tag"),
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 32.sp
            ),
            textAlign = TextAlign.Center
        )

        // The description has no padding of its own; its gap to the button comes from the button's
        // 24 dp top padding.
        Text(
            text = stringResource(AppStrings.blockDescription),
            modifier = Modifier.testTag("BlockDescription_Tag"),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp
            ),
            textAlign = TextAlign.Center
        )

        // Modifier order matters here: the outer 32 dp side padding comes first, then
        // wrapContentWidth sizes the button to its label, then the 24 dp top padding. The state is
        // fixed as Enabled, so the button stays tappable.
        ProgressButton(
            buttonStyle = ButtonStyle(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.buttonBackground(),
                    contentColor = Color.White,
                )
            ),
            state = ButtonState.Enabled(
                ButtonLabel.ErrorMessageResource(AppStrings.contactSupport)
            ),
            modifier = Modifier
                .padding(
                    horizontal = 32.dp
                )
                .wrapContentWidth()
                .padding(top = 24.dp)
                .testTag("SupportButton_Tag"),
            onClick = onContactSupportClick
        )
    }
}
