/*
 * Shows a centred spinner above a line naming the bank of the running session, and passes the
 * system Back press on to the caller's onBackPress. The page holds no state of its own; everything
 * it shows comes from launchState.
 */
package com.dalnolix.safe.ui

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings
import com.dalnolix.flash.composables.survey.BackHandler
import com.dalnolix.safe.presentation.SafeSessionState

/** The page under Plaid while a safe session runs: the bank being connected and a progress; Back cancels. */
@Composable
fun SafeSessionPage(
    launchState: SafeSessionState.Launch,
    onBackPressedDispatcher: OnBackPressedDispatcher,
    onBackPress: () -> Unit,
) {
    // The dispatcher and onBackPress are handed to the app's BackHandler, which is how a Back
    // press reaches the caller while this page is composed.
    BackHandler(onBackPressedDispatcher, onBackPress)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        // The bank name fills the string resource's placeholder, and the top padding keeps the
        // text clear of the spinner.
        Text(stringResource(AppStrings.safe_session_connecting, launchState.session.bankName), modifier = Modifier.padding(top = 16.dp))
    }
}
