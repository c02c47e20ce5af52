/*
 * Builds the certificate step in Compose from a titled screen plus an optional dialog, whose
 * visibility comes from the view model's dialogVisibleFlow. The install button logs the tap and
 * then tries the installer intent. If no activity handles that intent, showDialog turns the flag
 * on, and the dialog's button hides it and opens the security settings. Skip is left to the view
 * model, and back finishes the whole activity rather than returning to a previous step.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppConfig
import com.dalnolix.passivetracking.presentation.composables.ResourceImageButton
import com.dalnolix.passivetracking.presentation.composables.TitledScreen
import javax.inject.Inject

/**
 * The certificate step: installs the usage monitor's certificate, or skips the step. Where the
 * device has no certificate installer, a dialog leads to the security settings instead.
 */
class CertificateFragment : HiltCertificateFragment() {

    @Inject
    lateinit var buildConfigProvider: AppConfig

    @Inject
    lateinit var certificateIntentProvider: CertificateIntentProvider

    /**
     * Logs the install tap before the intent starts, so the tap is counted even when no installer
     * is found.
     */
    @Inject
    lateinit var eventsTracker: CertificateEventsTracker

    @Inject
    lateinit var securitySettingsIntentProvider: SecuritySettingsIntentProvider

    private val viewModel: CertificateViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                // Collected as Compose state, so each change of the flag recomposes the screen and
                // adds or removes the dialog.
                val dialogVisible by viewModel.dialogVisibleFlow.collectAsState()
                TitledScreen(
                    title = stringResource(AppStrings.certificateTitle),
                    description = stringResource(AppStrings.certificateBody),
                    primaryLabel = stringResource(AppStrings.certificateInstallButton),
                    secondaryLabel = stringResource(AppStrings.skipLabel),
                    content = { ResourceImageButton(DrawableResources.certificateImage) },
                    onBackPressed = { requireActivity().finish() },
                    onSecondaryClick = { viewModel.skip() },
                    onPrimaryClick = {
                        eventsTracker.trackInstallCertificate()
                        try {
                            // Only ActivityNotFoundException is caught; any other failure from
                            // starting the installer propagates.
                            startActivity(certificateIntentProvider.createInstallIntent())
                        } catch (e: ActivityNotFoundException) {
                            viewModel.showDialog()
                        }
                    },
                )
                if (dialogVisible) {
                    // Tapping outside or pressing back closes the dialog through hideDialog.
                    // Confirm hides the dialog before it opens the settings screen.
                    AlertDialog(
                        onDismissRequest = viewModel::hideDialog,
                        text = { Text(stringResource(AppStrings.certificateDialogBody)) },
                        confirmButton = {
                            TextButton(onClick = {
                                viewModel.hideDialog()
                                startActivity(securitySettingsIntentProvider.createSecuritySettingsIntent())
                            }) { Text(stringResource(AppStrings.certificateDialogButton)) }
                        },
                    )
                }
            }
        }
}
