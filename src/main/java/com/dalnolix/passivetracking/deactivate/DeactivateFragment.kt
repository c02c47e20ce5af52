/*
 * Shows the passive tracking deactivation screen, driven by two flows from DeactivateViewModel.
 * The events flow gives the deactivation state, and the state flow decides whether a confirm
 * dialog is shown. The positive button calls showDeactivated(). Confirming the dialog calls
 * deactivate() and logs the confirmation, while cancelling or dismissing calls resetState(). When
 * events reaches DeactivatedState, HomeActivity is started with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.dalnolix.passivetracking.deactivate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.DeactivationEventsTracker
import com.dalnolix.passivetracking.DeactivationState
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen
import com.dalnolix.passivetracking.composables.ConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeactivateFragment : ScreenFragment() {

    @Inject
    lateinit var eventsTracker: DeactivationEventsTracker

    /**
     * The view model is scoped to this fragment, so it outlives configuration changes and is
     * created lazily on its first read inside setContent.
     */
    private val viewModel by viewModels<DeactivateViewModel>()

    override fun onResume() {
        super.onResume()

        // The screen view is logged on every resume, so coming back from the background counts as
        // another view.
        eventsTracker.trackScreenView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            // Until the flow emits, the value is InitialState, which the when below ignores.
            val state by viewModel.events.collectAsState(DeactivationState.InitialState)
            // The dialog stays absent until the flow emits ShownDialog.
            val dialogState by viewModel.state.collectAsState(DeactivateViewModel.DialogState.HiddenDialog)

            when (state) {
                // Keying the effect on state makes navigation run once per entry into
                // DeactivatedState rather than on every recomposition, which would start
                // HomeActivity repeatedly.
                DeactivationState.DeactivatedState -> LaunchedEffect(state) {
                    // If HomeActivity already exists in the task, CLEAR_TOP removes the activities
                    // above it instead of stacking a new instance on top.
                    val intent = HomeActivity.newIntent(
                        requireContext(),
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    startActivity(intent)
                }
                else -> {
                    /* explicitly ignore other events */
                }
            }
            BatteryOptimizationScreen(
                state,
                title = stringResource(id = R.string.passive_tracking_deactivate_title),
                description = stringResource(id = R.string.passive_tracking_deactivate_description),
                positiveButtonLabel = stringResource(id = R.string.confirm),
                styles = Styles.defaultStyle(),
                dialog = {
                    if (dialogState == DeactivateViewModel.DialogState.ShownDialog) {
                        // The dialog is composed only while dialogState is ShownDialog. Cancel and
                        // outside dismissal both reset the state, and confirm calls deactivate()
                        // before logging.
                        ConfirmDialog(
                            message = stringResource(id = R.string.please_confirm),
                            cancelLabel = stringResource(id = R.string.cancel),
                            confirmLabel = stringResource(id = R.string.confirm),
                            styles = Styles.dialogStyle(),
                            onCancel = { viewModel.resetState() },
                            onDismiss = { viewModel.resetState() },
                            onConfirm = {
                                viewModel.deactivate()
                                eventsTracker.trackDeactivationConfirmed()
                            }
                        )
                    }
                },
                onGoBack = { requireActivity().finish() },
                onConfirmRetry = { viewModel.dismiss() },
                onPositiveClick = { viewModel.showDeactivated() }
            )
        }
    }
}
