/*
 * Hosts the welcome onboarding screen in Compose and passes registration broadcasts to
 * WelcomeViewModel. While the fragment is resumed, a local broadcast receiver listens for three
 * registration actions and hands each intent to the view model. The receiver is unregistered on
 * pause. The screen renders the view model's state, and the primary button records a tracking
 * event before it asks the view model to register.
 */
package com.dalnolix.passivetracking.presentation.onboarding.welcome

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.AppStrings
import androidx.compose.runtime.Composable
import com.dalnolix.passivetracking.presentation.composables.TitledScreen
import com.dalnolix.passivetracking.presentation.onboarding.OnboardingState
import javax.inject.Inject

internal class WelcomeFragment : WelcomeHiltFragment() {
    @Inject lateinit var eventsTracker: WelcomeEventsTracker
    private val viewModel: WelcomeViewModel by viewModels()

    /**
     * Lazy so that onResume and onPause use the same receiver instance, because unregistering
     * needs the exact object that was registered.
     */
    private val broadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                viewModel.handleBroadcast(intent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            broadcastReceiver,
            IntentFilter().apply {
                addAction("ACTION_REGISTRATION_SUCCEEDED")
                addAction("ACTION_REGISTRATION_FAILED")
                addAction("ACTION_SELECT_CLIENT_IDENTIFIER")
            }
        )
        // Runs after the receiver is registered, so any unacknowledged broadcasts that the SDK
        // sends again reach it; handleBroadcast acknowledges each one.
        UMSDK.resendUnacknowledgedBroadcasts()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                // Starts from SuccessState, which matches the view model's initial value, so the
                // screen shows neither loading nor error before the first value is collected.
                val state by viewModel.state.collectAsState(initial = OnboardingState.SuccessState.INSTANCE)
                // The primary click tracks first and then starts registration. A successful
                // outcome arrives later as a broadcast, not from register itself.
                TitledScreen(
                    state = state,
                    title = stringResource(id = AppStrings.welcomeTitle),
                    description = stringResource(id = AppStrings.welcomeBody),
                    primaryLabel = stringResource(id = AppStrings.welcomeNextButton),
                    content = WelcomeComposableSingletons.lambda as @Composable () -> Unit,
                    onBackPressed = { requireActivity().onBackPressed() },
                    onPrimaryClick = {
                        eventsTracker.trackView()
                        viewModel.register()
                    }
                )
            }
        }
}
