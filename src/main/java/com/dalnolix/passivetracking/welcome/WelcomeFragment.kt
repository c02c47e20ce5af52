/*
 * Hosts a Compose welcome screen in a fragment and links it to WelcomeViewModel. Registration
 * broadcasts go to the view model through a local receiver. The view model's uiState drives both
 * the screen and navigation. The receiver is registered in onResume and removed in onPause, so it
 * only hears broadcasts while the fragment is resumed.
 */
package com.dalnolix.passivetracking.welcome

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.DeactivationState
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen

class WelcomeFragment : GetPauseMinutesUseCase() {

    private val viewModel: WelcomeViewModel by viewModels()

    /**
     * Lazy creation keeps one receiver instance, so onPause unregisters the same object that
     * onResume registered.
     */
    private val broadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                viewModel.handleIntent(intent)
            }
        }
    }

    /**
     * This must be assigned before the primary button is clicked, or the lateinit access throws.
     */
    lateinit var eventsTracker: EventsTracker

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(broadcastReceiver, IntentFilter().apply {
                // Only intents whose action equals one of these two strings exactly reach the
                // receiver.
                addAction("ACTION_REGISTRATION_SUCCEEDED")
                addAction("ACTION_REGISTRATION_FAILED")
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(context = requireContext()).apply {
            setContent {
                LaunchedEffect(Unit) {
                    // The Unit key runs this once when the content enters composition, so the
                    // observer is added only once.
                    viewLifecycleOwner.lifecycle.addObserver(viewModel)
                }
                val uiState =
                    viewModel.uiState.collectAsState(initial = DeactivationState.DeactivatedState)
                // Keying on the state value restarts the effect only when the value changes, so an
                // equal PageChangedState does not navigate twice.
                LaunchedEffect(uiState.value) {
                    if (uiState.value is DeactivationState.PageChangedState) {
                        findNavController().navigate((uiState.value as DeactivationState.PageChangedState).navigationDirections())
                    }
                }
                BatteryOptimizationScreen(
                    pageState = uiState.value,
                    title = stringResource(R.string.welcome_dalnolix_pulse),
                    description = stringResource(R.string.welcome_description),
                    buttonText = stringResource(R.string.get_started),
                    colors = ScreenDefaults.defaultColors(),
                    onBackClick = {
                        requireActivity().onBackPressed()
                    },
                    onPrimaryButtonClick = {
                        viewModel.loadCredentials()
                        eventsTracker.logGetStarted()
                    }
                )
            }
        }
    }
}
