/*
 * Shows a Compose prompt offering to continue to the VPN permission step or skip it. A continue
 * tap goes through the view model's continueSignal, which the subscription made in onCreate turns
 * into a call to UMSDK's VPN permission activity. The subscription is held in disposables until
 * onDestroy.
 */
package com.dalnolix.passivetracking.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.app.DisposableBag
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen

class VPNFragment : BaseFragment() {
    val viewModel: VPNViewModel by viewModels()
    private val disposables = DisposableBag()

    /**
     * Must be assigned before the user taps continue, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventsTracker: EventsTracker

    /**
     * Subscribing here rather than in onCreateView keeps one subscription per fragment, even when
     * its view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each continue signal opens the VPN permission screen on the main thread
        viewModel.continueSignal
            .b0(v0.a_2.a())
            .j0 { showVpnPermissionRequest() }
            .also { disposables.add(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the onCreate subscription, so no permission screen is opened for a destroyed
        // fragment.
        disposables.dispose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Skip finishes the whole host activity. Continue emits the signal before
                // recording the tracking event.
                BatteryOptimizationScreen(
                    headerText = stringResource(R.string.vpn_header),
                    bodyText = stringResource(R.string.vpn_description),
                    skipButtonText = stringResource(R.string.skip),
                    continueButtonText = stringResource(R.string.continue_text),
                    theme = AppTheme.ThemeValues.defaultValues(),
                    onSkip = { requireActivity().finish() },
                    onStepComplete = { viewModel.completeVpnStep() },
                    onContinue = {
                        viewModel.signalContinue()
                        eventsTracker.trackVPNStep()
                    }
                )
            }
        }
    }

    private fun showVpnPermissionRequest() {
        // Throws IllegalStateException if a signal arrives while the fragment is detached.
        val activity = requireActivity()
        UMSDK.showVPNPermissionActivity(activity)
    }
}
