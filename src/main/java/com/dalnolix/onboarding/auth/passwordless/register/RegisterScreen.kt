/*
 * Shows a full-screen white page that scrolls vertically. It displays the title and paragraphs
 * from the given LearnMoreUiState under a close button at the top end. The state only supplies
 * text, and the close button is the only action, calling navigateUp on the NavController.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalnolix.app.AppTheme
import com.dalnolix.onboarding.auth.passwordless.composables.ArrowText
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.HasLearnMore.LearnMoreUiState

@Composable
fun RegisterScreen(
    uiState: LearnMoreUiState,
    navController: NavController
) {
    // Scrolling is needed because the number of paragraphs has no limit, so tall content scrolls
    // instead of being clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // align(End) overrides the column's Start alignment for this child only, which places the
        // close button at the top end while the text stays at the start.
        IconButton(
            onClick = { navController.navigateUp() },
            modifier = Modifier
                .align(alignment = Alignment.End)
                .padding(end = 16.dp, top = 8.dp).size(24.dp),
        ) {
            EndIcon(color = Grey93)
        }

        ArrowText(
            text = uiState.title, modifier = Modifier.padding(top = 40.dp, bottom = 24.dp)
        )

        // Each paragraph gets its own Text followed by a 24dp spacer, so the last one is followed
        // by a spacer too; an empty list shows only the title.
        uiState.paragraphs.forEach {
            Text(
                it,
                color = Color.Black,
                modifier = Modifier
                    .padding(horizontal = 32.dp),
                fontSize = 18.sp,
                fontFamily = AppTheme.appFontFamily,
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}
