/*
 * Shows a Compose congratulations screen built from BatteryOptimizationScreen, where both the back
 * action and the finish button close the hosting activity. Only the finish button also reports a
 * tracking event. Once the view has been created, the fragment records terms acceptance with the
 * usage monitor SDK.
 */
package com.dalnolix.passivetracking.congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen
import com.dalnolix.passivetracking.deactivate.Styles
import javax.inject.Inject

/**
 * Final screen of the passive tracking setup.
 * Finishing closes the hosting activity.
 */
class CongratsFragment : BaseFragment() {
    /**
     * The field is accessed only inside the finish button's lambda, so it must be injected before
     * that button can be pressed or the lateinit read throws.
     */
    @Inject
    lateinit var eventsTracker: CongratsEventsTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            // In the finish handler, finish() only schedules the activity to close, so
            // trackFinished() still runs afterwards in the same lambda.
            BatteryOptimizationScreen(
                title = stringResource(R.string.congratulations),
                description = stringResource(R.string.congratulations_description),
                positiveButtonLabel = stringResource(R.string.finish),
                styles = Styles.defaultStyle(),
                onGoBack = { requireActivity().finish() },
                onPositiveClick = {
                    requireActivity().finish()
                    eventsTracker.trackFinished()
                }
            )
        }
    }

    /**
     * This runs on every view creation, so the acceptance call repeats whenever the view is
     * rebuilt, for example after a configuration change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tell the usage monitor SDK that the user accepted its terms
        UMSDK.acceptedTerms()
    }
}
