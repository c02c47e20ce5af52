/*
 * Shows the start screen for an InitState: an error text with a retry button for Error, and a
 * spinner otherwise. When the state is Navigate, it calls onNavigate through a LaunchedEffect.
 */
package com.dalnolix.init.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings

/** The Compose start: a progress while it prepares, the error with a retry, and the navigation once it knows where to go. */
@Composable
fun InitScreen(state: InitState, onRetry: () -> Unit, onNavigate: (Destination) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only Error shows the retry. Loading and Navigate both keep the spinner, so the screen
        // stays busy until navigation takes over.
        if (state == InitState.Error) {
            Text(stringResource(AppStrings.start_error_title), textAlign = TextAlign.Center)
            Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) { Text(stringResource(AppStrings.start_retry)) }
        } else {
            CircularProgressIndicator()
        }
    }
    if (state is InitState.Navigate) {
        // The effect is keyed on the state. Navigate is a data class, so recomposing with an equal
        // Navigate does not call onNavigate again, while a new destination launches it anew.
        // Running it in an effect keeps navigation out of the composition pass.
        LaunchedEffect(state) { onNavigate(state.destination) }
    }
}
