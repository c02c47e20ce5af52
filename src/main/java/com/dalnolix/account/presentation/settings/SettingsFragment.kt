/*
 * Shows the account settings as a Compose screen inside a fragment view, feeding it the view
 * model's state and sending its callbacks back. Privacy-level and notification changes go to the
 * view model. The two system-settings actions open this package's details page or its notification
 * page. Dismissing the snackbar reloads the whole state.
 */
package com.dalnolix.account.presentation.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.dalnolix.account.presentation.settings.composable.AccountSettingsScreen

/**
 * The settings screen: privacy level and notification switches (SettingsViewModel). The
 * notification states are read again on resume, as the user may come back from the system
 * settings.
 */
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Created on first read and scoped to this fragment, so it keeps its state across
     * configuration changes while the view is rebuilt.
     */
    private val viewModel by viewModels<SettingsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the screen on each new uiState value for as long as
                // the ComposeView stays composed.
                val uiState by viewModel.uiState.collectAsState()
                // Dismissing the snackbar calls refresh, which reloads everything, whereas a
                // resume only rereads the notification states.
                AccountSettingsScreen(
                    uiState = uiState,
                    onBackButtonClick = { requireActivity().finish() },
                    onPrivacyLevelClick = { viewModel.updatePrivacyLevel(it) },
                    onNotificationClick = { id, checked -> viewModel.updateNotification(id, checked) },
                    onManageClicked = { openSystemSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS) },
                    goToSystemSettings = { openSystemSettings(Settings.ACTION_APP_NOTIFICATION_SETTINGS) },
                    onSnackbarDismissed = { viewModel.refresh() }
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so the notification states are read once
        // more right after the screen opens.
        viewModel.refreshNotifications()
    }

    private fun openSystemSettings(action: String) {
        val packageName = requireContext().packageName
        // Both actions get the package twice, as a package URI and as EXTRA_APP_PACKAGE, so one
        // builder serves the app details page and the notification page alike.
        startActivity(
            Intent(action)
                .setData(Uri.fromParts("package", packageName, null))
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        )
    }
}
