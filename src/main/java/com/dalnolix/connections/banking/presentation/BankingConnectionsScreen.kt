/*
 * Draws the bank connections screen from the view model's three states. Taps are reported both as
 * BankingEvent for analytics and as BankingAction for the interactor. While the consent form is
 * open, it replaces the content below the top bar. Otherwise the main state picks a spinner, an
 * error text or the dashboard list. The result dialog is drawn above whatever content is shown.
 */
package com.dalnolix.connections.banking.presentation

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings
import com.dalnolix.connections.main.presentation.StyledTexts
import com.dalnolix.connections.main.presentation.annotated
import com.dalnolix.flash.composables.survey.BackHandler

/**
 * The bank connections: the dashboard, the overview, each connection with its accounts, the
 * notifications, "Connect a bank"; the consent form over it while connecting; the result dialog.
 */
@Composable
fun BankingConnectionsScreen(
    uiState: BankingUiState,
    panelUi: BankingPanelState,
    dialogUi: BankingDialogState,
    onEvent: (BankingEvent) -> Unit,
    onAction: (BankingAction) -> Unit,
    onBackPressedDispatcher: OnBackPressedDispatcher,
) {
    // System back closes an open consent form first, whereas the toolbar arrow always sends Back,
    // even while the form is open.
    BackHandler(onBackPressedDispatcher) { onAction(if (panelUi is BankingPanelState.Consent) BankingAction.ClosePanel else BankingAction.Back) }
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(AppStrings.connections_banking_title)) },
            navigationIcon = { IconButton(onClick = { onAction(BankingAction.Back) }) { Icon(Icons.Filled.ArrowBack, stringResource(AppStrings.connections_back)) } },
        )
        // The Consent check comes first, so the form hides the dashboard, the spinner or the error
        // whatever the main state is.
        when {
            panelUi is BankingPanelState.Consent -> ConsentPanel(panelUi, onEvent, onAction)
            uiState == BankingUiState.Loading -> CircularProgressIndicator(Modifier.padding(24.dp))
            uiState == BankingUiState.Error -> Text(stringResource(AppStrings.connections_error), Modifier.padding(24.dp))
            uiState is BankingUiState.Loaded -> Dashboard(uiState, onEvent, onAction)
        }
    }
    // Connected gets the success text and Failed gets the failure text. Both dismissing the dialog
    // and tapping OK send DismissDialog.
    if (dialogUi != BankingDialogState.None) {
        AlertDialog(
            onDismissRequest = { onAction(BankingAction.DismissDialog) },
            text = { Text(stringResource(if (dialogUi == BankingDialogState.Connected) AppStrings.connections_banking_connected else AppStrings.connections_banking_failed)) },
            confirmButton = { TextButton(onClick = { onAction(BankingAction.DismissDialog) }) { Text(stringResource(AppStrings.connections_ok)) } },
        )
    }
}

@Composable
private fun Dashboard(state: BankingUiState.Loaded, onEvent: (BankingEvent) -> Unit, onAction: (BankingAction) -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Passes the title, when present, followed by the description lines; a null description
        // adds no lines.
        item { StyledTexts(listOfNotNull(state.dashboard.title) + state.dashboard.description.orEmpty()) }
        // The overview line is shown only when the response has an overview, and a missing count
        // shows as 0.
        state.connections.overview?.let { overview ->
            item { Text(stringResource(AppStrings.connections_banking_overview, overview.activeAccountsCount ?: 0, overview.dailyPoints ?: 0)) }
        }
        // Each bundle is one item: each bubble's title comes before its comment lines, and Dismiss
        // removes the whole bundle.
        state.notifications.forEach { bundle ->
            item {
                Column {
                    bundle.bubbles.forEach { bubble ->
                        (listOfNotNull(bubble.primaryTitle) + bubble.primaryComments.orEmpty()).forEach { Text(it) }
                    }
                    TextButton(onClick = { onAction(BankingAction.DismissNotifications(bundle)) }) { Text(stringResource(AppStrings.connections_dismiss)) }
                }
            }
        }
        // Each connection shows its name and state through a format string, followed by its
        // accounts' display names. A null account list shows no accounts.
        state.connections.connections.forEach { connection ->
            item {
                Column {
                    Text(stringResource(AppStrings.connections_banking_connection, connection.name, connection.state), style = MaterialTheme.typography.subtitle1)
                    connection.accounts.orEmpty().forEach { Text(it.displayName) }
                }
            }
        }
        item {
            // Tracks the tap first, then asks the view model to load the consent form.
            Button(onClick = { onEvent(BankingEvent.ConnectTapped); onAction(BankingAction.Connect) }) { Text(stringResource(AppStrings.connections_banking_connect)) }
        }
        state.dashboard.links.orEmpty().forEach { link ->
            item { TextButton(onClick = { onAction(BankingAction.OpenLink(link.link)) }) { Text(link.label.annotated()) } }
        }
    }
}

@Composable
private fun ConsentPanel(panel: BankingPanelState.Consent, onEvent: (BankingEvent) -> Unit, onAction: (BankingAction) -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { StyledTexts(listOfNotNull(panel.enable.title) + panel.enable.description.orEmpty()) }
        panel.consents.forEach { consent ->
            item {
                val checked = panel.values[consent.id] == true
                // The whole row is the toggle target. The checkbox has no handler of its own, so a
                // tap anywhere in the row sends one ToggleConsent with the new value. A consent
                // with no entry in values shows as unchecked.
                Row(Modifier.toggleable(checked) { onAction(BankingAction.ToggleConsent(consent.id, it)) }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = checked, onCheckedChange = null)
                    Column {
                        // Falls back to name when label is null.
                        Text(consent.label ?: consent.name)
                        consent.description.orEmpty().forEach { Text(it, style = MaterialTheme.typography.caption) }
                    }
                }
            }
        }
        item {
            // Stays disabled until every required consent is checked. The event is tracked before
            // Confirm is sent.
            Button(enabled = panel.canConfirm, onClick = { onEvent(BankingEvent.ConsentConfirmed); onAction(BankingAction.Confirm) }) {
                Text(stringResource(AppStrings.connections_banking_confirm))
            }
        }
    }
}
