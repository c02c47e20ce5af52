/*
 * Shows the passive tracking management screen as a Compose view inside this fragment, driven by
 * three view model flows: deactivation state, pause status and pause minute choices. The battery
 * icon asks the view model to resume or start a timer. A non-empty list of pause minutes opens a
 * dialog whose chosen index goes back through setPauseLength, or is cleared on cancel. The back
 * icon opens the deactivate screen and close finishes the host activity.
 */
package com.dalnolix.passivetracking.manage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.PassiveTrackingDeactivateActivity
import com.dalnolix.passivetracking.composables.BatteryIcon
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen
import com.dalnolix.passivetracking.composables.ConfirmDialog
import com.dalnolix.passivetracking.composables.ConfirmDialogItems
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ManageFragment : Fragment() {
	/**
	 * Scoped to this fragment, so the view model and its flows outlive configuration changes.
	 */
	private val viewModel by viewModels<ManageViewModel>()

	@Inject
	lateinit var eventsTracker: EventsTracker

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so coming back from the deactivate screen logs another impression.
		eventsTracker.manageScreenImpression()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): ComposeView {
		return ComposeView(requireContext()).apply {
			setContent {
				// Each flow emission recomposes the whole screen with its latest value.
				val deactivationState by viewModel.state.collectAsState()
				val pauseStatus by viewModel.pauseStatus.collectAsState()
				val pauseMinutes by viewModel.pauseMinutes.collectAsState()
				// Read once so the whole screen works with the same pause status.
				val status = pauseStatus
				// Until the view model emits a pause status, the view stays empty.
				if (status != null) {
					BatteryOptimizationScreen(
						passiveDeactivationState = deactivationState,
						title = stringResource(id = R.string.passive_tracking_manage_title_active),
						description = when (status) {
							is PauseStatus.NotPaused -> stringResource(id = R.string.passive_tracking_active_description)
							is PauseStatus.Paused -> stringResource(id = R.string.passive_tracking_inactive_description)
						},
						content = {
							BatteryIcon(
								Modifier
									.fillMaxWidth()
									.padding(top = 40.dp),
								status,
								{ viewModel.resumeOrStartTimer() }
							)
						},
						dialog = {
							if (pauseMinutes.isNotEmpty()) {
								// Starts at 0 and is remembered only while the dialog is shown, so
								// submitting without a tap picks the first entry and reopening
								// starts over.
								val selectedIndex = remember { mutableStateOf(0) }
								ConfirmDialog(
									title = stringResource(id = R.string.pause_tracking_dialog_title),
									buttonTitle = stringResource(id = R.string.ok),
									buttonOnClick = {
										ConfirmDialogItems(
											items = pauseMinutes
										) {
											// Stores the position in pauseMinutes, not the minute
											// value itself; setPauseLength receives that position.
											selectedIndex.value = it
										}
									},
									onCancel = { viewModel.clearPauseMinutes() },
									onSubmit = {
										viewModel.setPauseLength(selectedIndex.value)
									}
								)
							}
						},
						onBackButtonClick = {
							IconButton(onClick = { startDeactivateScreen() }) {
								BackButtonIcon()
							}
						},
						onCloseButtonClick = {
							requireActivity().finish()
						},
						onSnackbarShown = { viewModel.resetState() }
					)
				}
			}
		}
	}

	private fun startDeactivateScreen() {
		// This screen is not finished, so going back from the deactivate screen returns here.
		startActivity(
			Intent(context, PassiveTrackingDeactivateActivity::class.java),
		)
	}
}
